/*
 * OkHttp Platform that routes TLS through Conscrypt. SSL contexts come from an OpenSSLProvider. On
 * Conscrypt sockets it enables session tickets and SNI when a host name is given, advertises the
 * ALPN protocol list, and later reads back the negotiated protocol. Sockets from any other
 * provider are not configured and report no negotiated protocol.
 */
package net.ralmero;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;
import org.conscrypt.OpenSSLProvider;

public final class ConscryptPlatform extends Platform {
  @Override public final SSLContext getSSLContext() {
    try {
      // The provider is passed directly to this call rather than installed globally, so only
      // contexts made here use it.
      return SSLContext.getInstance("TLS", new OpenSSLProvider());
    } catch (NoSuchAlgorithmException e) {
      // This failure is fatal because no TLS context can be built at all.
      throw new IllegalStateException("No TLS provider", e);
    }
  }

  @Override public final void configureTlsExtensions(
      SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
    if (Conscrypt.isConscrypt(sslSocket)) {
      // Enable SNI and session tickets.
      if (hostname != null) {
        Conscrypt.setUseSessionTickets(sslSocket, true);
        Conscrypt.setHostname(sslSocket, hostname);
      }

      // Enable ALPN.
      Conscrypt.setApplicationProtocols(sslSocket,
          (String[]) alpnProtocolNames(protocols).toArray(new String[0]));
    }
  }

  @Override public final @Nullable String getSelectedProtocol(SSLSocket socket) {
    if (Conscrypt.isConscrypt(socket)) {
      return Conscrypt.getApplicationProtocol(socket);
    }
    return null;
  }
}
