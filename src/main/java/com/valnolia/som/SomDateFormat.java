/*
 * Turns a Unix time in seconds into a day, short month and year string for the default locale.
 */
package com.valnolia.som;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SomDateFormat {

    private static final String FORMAT = "dd MMM, yyyy";

    // timestamp is in seconds
    public static String format(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT,
                Locale.getDefault());
        // Multiplying by 1000 gives the milliseconds that Date needs.
        return format.format(new Date(timestamp * 1000));
    }

}
