package io.itit.yixiang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.itit.yixiang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "buyer";
  public static final int VERSION_CODE = 307;
  public static final String VERSION_NAME = "v3.0.7";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
  public static final String WX_ID = "YOUR_WX_APP_ID";
  public static final boolean IS_BUYER = true;
}
