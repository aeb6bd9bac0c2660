package air.net.yvant.domination;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "air.net.yvant.domination";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4010128;
  public static final String VERSION_NAME = "4.10.128";
}
