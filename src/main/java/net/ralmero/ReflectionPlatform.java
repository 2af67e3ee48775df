/*
 * OkHttp Platform that sets and reads ALPN through two Method handles supplied by the caller. The
 * setter is invoked on the socket's SSLParameters, which are then applied back to the socket. The
 * getter is invoked on the socket itself.
 */
package net.ralmero;

import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.internal.platform.Platform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class ReflectionPlatform extends Platform {
  public final Method setProtocolsMethod;
  public final Method getProtocolMethod;

  /**
   * setProtocolsMethod must accept a String[] on SSLParameters, and getProtocolMethod must take no
   * arguments on an SSLSocket and return a String; any other shape fails at invoke.
   */
  public ReflectionPlatform(Method setProtocolsMethod, Method getProtocolMethod) {
    this.setProtocolsMethod = setProtocolsMethod;
    this.getProtocolMethod = getProtocolMethod;
  }


  @Override
  public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
    try {
      SSLParameters sslParameters = sslSocket.getSSLParameters();
      List<String> names = alpnProtocolNames(protocols);
      setProtocolsMethod.invoke(sslParameters, new Object[]{names.toArray(new String[names.size()])});
      // Changes to the fetched parameters only take effect once they are set back on the socket,
      // so this line is what applies the protocol list.
      sslSocket.setSSLParameters(sslParameters);
    } catch (IllegalAccessException | InvocationTargetException e) {
      // Reflection failures become an AssertionError, since these methods are expected to be
      // callable.
      throw Util.assertionError("unable to set ssl parameters", e);
    }
  }


  @Nullable
  @Override
  public final String getSelectedProtocol(SSLSocket socket) {
    try {
      String negotiatedProtocol = (String) getProtocolMethod.invoke(socket);
      // Both an empty string and null mean no protocol was negotiated, so both are returned as
      // null.
      return negotiatedProtocol == null || negotiatedProtocol.equals("") ? null : negotiatedProtocol;
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw Util.assertionError("unable to get selected protocols", e);
    }
  }
}
