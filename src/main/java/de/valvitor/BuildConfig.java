package de.valvitor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "instantTest";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.0-test";
  public static final String API_BASE_URL = "https://club-api.example/";
  public static final String APPLICATION_ID = "de.valvitor.test";
  public static final String SENTRY_DSN = "";
  public static final String ENVIRONMENT_NAME = "TEST";
}
