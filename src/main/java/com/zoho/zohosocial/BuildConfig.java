package com.zoho.zohosocial;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.zoho.zohosocial";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "idc";

  public static final int VERSION_CODE = 161;

  public static final String VERSION_NAME = "8.2.3";

}
