package com.calnonex.ezMobile.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calnonex.ezMobile.Android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "EZMobile";
  public static final int VERSION_CODE = 1109;
  public static final String VERSION_NAME = "8.2.9";
}
