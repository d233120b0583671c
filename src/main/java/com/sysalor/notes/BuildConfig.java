package com.sysalor.notes;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";

  public static final String APP_TYPE = "37";

  public static final String APPLICATION_ID = "com.twitter.videodownload.videodownloaderfortwitter";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "3.5.4.0";

  public static final String AI_BASE_URL = "https://ai.service.example/";
  public static final String BASE_URL = "https://api.service.example/";
}
