package app.platform;

import javax.net.ssl.SSLParameters;

/**
 * The platform seen on Java 9 and later, recognised by ALPN support in SSLParameters.
 */
class Jdk9Platform extends Platform {

  private Jdk9Platform() {
  }

  /** Returns a platform only when SSLParameters.setApplicationProtocols exists, else null. */
  static Platform buildIfSupported() {
    try {
      SSLParameters.class.getMethod("setApplicationProtocols", String[].class);
      return new Jdk9Platform();
    } catch (NoSuchMethodException ignored) {
      return null;
    }
  }
}
