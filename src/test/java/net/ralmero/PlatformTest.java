/*
 * Checks that two Platform implementations offer ALPN protocols on a client TLS socket and read
 * back the protocol the server chose. A local TLS server thread answers every handshake and picks
 * h2 whenever the client offers it. connect() opens a socket to that server, applies the
 * platform's TLS extensions, then handshakes, so the port field must be set before any connect
 * call.
 */
package net.ralmero;

import java.io.File;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.List;
import javax.net.ssl.*;
import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import org.conscrypt.Conscrypt;
import org.junit.Test;

import static java.util.Arrays.asList;
import static okhttp3.Protocol.*;
import static org.junit.Assert.*;

public class PlatformTest {
    private int port;

    /**
     * Extensions are configured before startHandshake because ALPN and the host name are sent in
     * the opening handshake message.
     */
    private SSLSocket connect(SSLContext ctx, Platform p, List<Protocol> protocols) throws Exception {
        SSLSocket s = (SSLSocket) ctx.getSocketFactory().createSocket("localhost", port);
        p.configureTlsExtensions(s, "elreria.example.com", protocols);
        s.startHandshake();
        return s;
    }

    @Test
    public void platformsSetAlpnAndReadTheChoice() throws Exception {
        // A local TLS server (the stand-in's key) that picks h2 when offered, else no ALPN.
        char[] pw = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX");
        kmf.init(KeyStore.getInstance(new File("stubs/server/keystore.p12"), pw), pw);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which is read back on the next line.
        ServerSocket ss = tls.getServerSocketFactory().createServerSocket(0);
        port = ss.getLocalPort();
        Thread server = new Thread(() -> {
            try {
                while (true) {
                    SSLSocket s = (SSLSocket) ss.accept();
                    // Returning "" makes the JDK server negotiate no ALPN protocol, so an offer
                    // without h2 ends with nothing selected.
                    s.setHandshakeApplicationProtocolSelector((x, offered) -> offered.contains("h2") ? "h2" : "");
                    s.startHandshake();
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread keeps the endless accept loop from holding the JVM open after the test.
        server.setDaemon(true);
        server.start();

        Platform reflection = new ReflectionPlatform(SSLParameters.class.getMethod("setApplicationProtocols", String[].class),
                SSLSocket.class.getMethod("getApplicationProtocol"));
        SSLContext jdk = SSLContext.getDefault();
        SSLSocket s = connect(jdk, reflection, asList(HTTP_1_0, HTTP_2, HTTP_1_1));
        assertEquals("h2", reflection.getSelectedProtocol(s));
        s = connect(jdk, reflection, asList(HTTP_1_1));
        assertEquals("", s.getApplicationProtocol());
        // The JDK reports the empty negotiation as "", while the platform turns it into null.
        assertNull(reflection.getSelectedProtocol(s));

        Platform conscrypt = new ConscryptPlatform();
        SSLContext ctx = conscrypt.getSSLContext();
        assertEquals("Conscrypt", ctx.getProvider().getName());
        // Null arguments make the context fall back to the provider's default key and trust
        // managers.
        ctx.init(null, null, null);
        s = connect(ctx, conscrypt, asList(HTTP_2, HTTP_1_1));
        assertEquals("h2", conscrypt.getSelectedProtocol(s));
        assertEquals("elreria.example.com", Conscrypt.getHostname(s));
        s = connect(jdk, conscrypt, asList(HTTP_2)); // another provider's socket: left alone
        // An empty protocol array shows that no ALPN list was set on the JDK socket.
        assertEquals(0, s.getSSLParameters().getApplicationProtocols().length);
        assertNull(conscrypt.getSelectedProtocol(s));
    }
}
