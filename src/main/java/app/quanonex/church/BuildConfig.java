package app.quanonex.church;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "app.quanonex.pknhghg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pknhghg";
  public static final int VERSION_CODE = 121;
  public static final String VERSION_NAME = "2.22.0";
  public static final String CDN_ENDPOINT = "https://cdn.church-app.example";
  public static final String ENVIRONMENT = "production";
}
