package com.synoria.myfmg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.synoria.mydistricom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "districomGms";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "1.43";
  // Fields from product flavor: districomGms
  public static final String FLAVOR_services = "gms";
  public static final String FLAVOR_societe = "districom";
  public static final String SERVICE_USED = "g";
}
