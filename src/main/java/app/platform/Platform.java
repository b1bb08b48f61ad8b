/*
 * Supplies the host-specific hooks an HTTP client uses around sockets, TLS and logging; this base
 * class is the plain fallback, and its TLS hooks do nothing. A single instance is picked once at
 * class load by probing candidate subclasses in a fixed order, then shared through getInstance.
 * Logging goes to a java.util.logging logger named after OkHttpClient. Leak reports attach an
 * allocation trace only when that logger is at FINE.
 */
package app.platform;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okio.Buffer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public class Platform {
  /**
   * Built during static initialization, so every caller sees the same object and the probing runs
   * once.
   */
  private static final Platform instance = findPlatform();

  public static Platform getInstance() {
    return instance;
  }

  public void configureTlsExtensions(
      SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
  }

  public void afterHandshake(SSLSocket sslSocket) {
  }

  public String getSelectedProtocol(SSLSocket socket) {
    return null;
  }

  public void connectSocket(Socket socket, InetSocketAddress address,
      int connectTimeout) throws IOException {
    socket.connect(address, connectTimeout);
  }

  private static final Logger logger = Logger.getLogger(OkHttpClient.class.getName());

  public void log(int level, String message, Throwable t) {
    // Level 5 is logged as a warning, everything else as info.
    Level logLevel = (level == 5) ? Level.WARNING : Level.INFO;
    logger.log(logLevel, message, t);
  }


  public boolean isCleartextTrafficPermitted(String hostname) {
    return true;
  }

  public Object createCallStackTrace(String message) {
    // Capturing a Throwable costs a stack walk, so it is done only when FINE output would show it;
    // the null returned otherwise makes logCloseableLeak append a hint instead.
    return logger.isLoggable(Level.FINE) ? new Throwable(message) : null;
  }

  public void logCloseableLeak(String message, Object callStackTrace) {
    if (callStackTrace == null) {
      message += " To see where this was allocated, set the OkHttpClient logger level to "
          + "FINE: Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);";
    }
    // Level 5 maps to WARNING in log, so leak reports come out as warnings.
    log(5, message, (Throwable) callStackTrace);
  }

  public static List<String> protocolNames(List<Protocol> protocols) {
    List<String> names = new ArrayList<>(protocols.size());
    for (int i = 0, size = protocols.size(); i < size; i++) {
      Protocol protocol = protocols.get(i);

      if (protocol == Protocol.HTTP_1_0) continue;
      names.add(protocol.toString());
    }
    return names;
  }

  public okhttp3.internal.tls.CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
    return new okhttp3.internal.tls.BasicCertificateChainCleaner(okhttp3.internal.tls.TrustRootIndex.get(trustManager));
  }

  /**
   * Probes Android, then JDK 9, then the JDK with Jetty's ALPN boot classes; a null from a
   * candidate moves on to the next, and the base class is used if all three give null.
   */
  private static Platform findPlatform() {
    Platform android = AndroidPlatform.buildIfSupported();
    if (android != null) return android;

    Platform jdk9 = Jdk9Platform.buildIfSupported();
    if (jdk9 != null) return jdk9;

    Platform jdkWithJettyBoot = JdkWithJettyBootPlatform.buildIfSupported();
    if (jdkWithJettyBoot != null) {
      return jdkWithJettyBoot;
    }

    return new Platform();
  }

  // Each protocol name is written with a one-byte length prefix; HTTP/1.0 is skipped.
  static byte[] encodeProtocols(List<Protocol> protocols) {
    // Example: [HTTP_1_1, HTTP_2] yields the byte 8, "http/1.1", the byte 2, "h2"; the prefix is
    // the name's char count, which matches its byte count for these ASCII names.
    Buffer out = new Buffer();
    for (int i = 0, size = protocols.size(); i < size; i++) {
      Protocol protocol = protocols.get(i);
      if (protocol == Protocol.HTTP_1_0) continue;
      out.writeByte(protocol.toString().length());
      out.writeUtf8(protocol.toString());
    }
    return out.readByteArray();
  }

}
