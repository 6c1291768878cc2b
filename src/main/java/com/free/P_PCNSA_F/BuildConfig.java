package com.free.P_PCNSA_F;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.free.P_PCNSA_F";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.0";
    public static final int VERSION_CODE = 3;
}
