package app.platform;

/**
 * The platform seen on Java 8 with Jetty's ALPN boot library on the boot class path.
 */
class JdkWithJettyBootPlatform extends Platform {

  private JdkWithJettyBootPlatform() {
  }

  /** Returns a platform only when Jetty's ALPN class can be loaded, else null. */
  static Platform buildIfSupported() {
    try {
      Class.forName("org.eclipse.jetty.alpn.ALPN");
      return new JdkWithJettyBootPlatform();
    } catch (ClassNotFoundException ignored) {
      return null;
    }
  }
}
