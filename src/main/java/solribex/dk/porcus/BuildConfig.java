package solribex.dk.porcus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dk.porcus.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1612268315;
  public static final String VERSION_NAME = "1.7";
  public static final String SEND_GRID_API_KEY = "YOUR_SENDGRID_API_KEY";
  public static final String LOKALISE_PROJECT_ID = "YOUR_LOKALISE_PROJECT_ID";
  public static final String LOKALISE_SDK_TOKEN = "YOUR_LOKALISE_SDK_TOKEN";
}
