// Stands in for the Baidu map SDK's initializer. The stand-in map needs no native engine, so there
// is nothing to initialize.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
