package com.soltetec.newstar.support.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times (milliseconds since the epoch) as the lists show them, in the device's time zone.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    private static String pattern(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A message time: "HH:mm" today, "MM-dd HH:mm" earlier this year, "yyyy-MM-dd HH:mm" before.
     */
    public static String format(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return pattern("yyyy-MM-dd HH:mm", millis);
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return pattern("MM-dd HH:mm", millis);
        }
        return pattern("HH:mm", millis);
    }

    /** A news time: "MM-dd HH:mm". */
    public static String formatTime(long millis) {
        return pattern("MM-dd HH:mm", millis);
    }

    /** A date: "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return pattern("yyyy-MM-dd", millis);
    }

    /** Today's date: "yyyy-MM-dd". */
    public static String today() {
        return formatDate(System.currentTimeMillis());
    }
}
