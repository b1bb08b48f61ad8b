package app.platform;

/**
 * The platform seen on Android, recognised by its bundled Conscrypt TLS provider.
 */
class AndroidPlatform extends Platform {

  private AndroidPlatform() {
  }

  /** Returns a platform only when Android's Conscrypt classes are present, else null. */
  static Platform buildIfSupported() {
    try {
      Class.forName("com.android.org.conscrypt.SSLParametersImpl");
      return new AndroidPlatform();
    } catch (ClassNotFoundException ignored) {
      return null;
    }
  }
}
