package com.soltetec.newstar.base.support.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds as text in the device's time zone.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Formats {@code millis} with the SimpleDateFormat {@code pattern}, e.g. "HH:mm".
     */
    public static String longToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Formats {@code millis} as "yyyy-MM-dd HH:mm"; null gives "--".
     */
    public static String formatTime(Long millis) {
        if (millis == null) {
            return "--";
        }
        return longToDate(millis, "yyyy-MM-dd HH:mm");
    }
}
