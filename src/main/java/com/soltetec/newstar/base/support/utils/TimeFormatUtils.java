package com.soltetec.newstar.base.support.utils;

import java.util.Calendar;

/**
 * Time helpers of the live and quote screens, in the device's time zone.
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /** Clock time of {@code millis}, e.g. "09:35" (a live comment's send time). */
    public static String formatTime(long millis) {
        return TimeUtils.longToDate(millis, "HH:mm");
    }

    /** The last millisecond (23:59:59.999) of the day that holds {@code millis}. */
    public static long getEndTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
