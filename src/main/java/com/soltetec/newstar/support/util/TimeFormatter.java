package com.soltetec.newstar.support.util;

import app.util.DateFormatter;

/**
 * Times of live comments and research reports: "N分钟前" within the hour, the clock time today,
 * month-day this year, else the date.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** A time in ms. */
    public static String format(long time) {
        return DateFormatter.formatRelativeGeneric(time);
    }

    /** A time as the server sends it (e.g. "2020-05-06 10:30:00"). */
    public static String formatTime(String dateTime) {
        return DateFormatter.formatRelativeString(dateTime);
    }
}
