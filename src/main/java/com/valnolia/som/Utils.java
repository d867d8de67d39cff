/*
 * Static helpers that turn nullable Float values into truncated numbers, decode an image file at a
 * reduced sample size, and read the app's version code.
 */
package com.valnolia.som;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {


    /**
     * Truncates toward zero and gives 0 for null, so 2.9 gives 2.
     */
    public static long roundTo0(Float val) {
        long result = 0;
        if (val!=null) {
            result = val.longValue();
        }
        return result;
    }

    /**
     * Cuts to one decimal toward zero and gives 0 for null. For 2.37, dist is 23 and the result is
     * 2.3.
     */
    public static float roundTo1(Float val) {
        float result = 0;
        if (val!=null) {
            long dist = (long) (val * 10);
            result = (float) (dist / 10.0);
        }
        return result;
    }

    /**
     * Decodes an image file with the given options, sampled down so that its shorter side keeps
     * at least size pixels. Gives null when the file cannot be decoded.
     */
    public static Bitmap decodeFile(String path, BitmapFactory.Options options, int size) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Size must be non-zero. For a 4000x3000 image and a size of 500, 3000/500 gives a sample
        // of 6. A failed bounds read leaves negative dimensions, so max yields 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
