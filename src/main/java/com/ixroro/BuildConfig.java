package com.ixroro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixroro.sampleevent.single";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "single";
  public static final int VERSION_CODE = 1004002034;
  public static final String VERSION_NAME = "1.4.2-single";
}
