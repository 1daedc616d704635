package com.sylevia.teleprompter;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "com.sylevia.teleprompter";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 1041;

  public static final String VERSION_NAME = "1.0.4.1";
}
