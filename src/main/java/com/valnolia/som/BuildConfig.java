package com.valnolia.som;

// Fields from build type: release
public final class  BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.gologo.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "0.0.0.16.09.08.15.54";
    // Fields from default config.
    public static final boolean IS_DEV_BUILD = false;
    public static final boolean USE_CRASHLYTICS = true;
}
