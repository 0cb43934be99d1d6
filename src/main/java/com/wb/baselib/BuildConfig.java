package com.wb.baselib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wb.baselib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_URL = com.wb.baselib.appconfig.BaseAppConfig.host("https://www.app.example/");
  public static final String PACKAGE = "ly.rrnjnx.com.newzby";
  public static final String BASE_h5_URL = com.wb.baselib.appconfig.BaseAppConfig.host("https://h5.app.example/");
}
