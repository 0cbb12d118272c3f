/*
 * Turns Unix timestamps in seconds into display strings, using the device's default locale and
 * time zone. Missing values are shown as "--" or as an empty string. The public formatters work
 * the same way: non-positive input counts as no data. Otherwise the seconds become milliseconds,
 * and a check against the current year decides whether the year is dropped.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormats {

    private static final ThreadLocal<SimpleDateFormat> formatterOnlyMinute = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMddHHmm");
        }
    };

    /**
     * Takes milliseconds, not seconds. Both calendars use the default time zone, so a moment near
     * New Year can fall in different years on devices set to different zones.
     */
    public static boolean isThisYear(long ts_milliseconds) {

        //传入的时间
        Date date = new Date(ts_milliseconds);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int yearTarget = calendar.get(Calendar.YEAR);
        boolean isThisYear = false;
        //和当前时间比较
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        if (yearNow == yearTarget) {
            isThisYear = true;
        }
        return isThisYear;
    }

    public static boolean isThisYearCalendar(Calendar calendar) {
        boolean isThisYear = false;
        //和当前时间比较
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int yearTarget = calendar.get(Calendar.YEAR);
        if (yearNow == yearTarget) {
            isThisYear = true;
        }
        return isThisYear;
    }

    public static String formatDate(long sec) {
        return formatDateOrDash(sec, false);
    }

    /**
     * Zero and negative seconds both count as no data, so a timestamp exactly at the epoch is
     * shown as the placeholder.
     */
    public static String formatDateOrDash(long sec, boolean useEmptyIfNoData) {
        if (sec <= 0L) {
            return useEmptyIfNoData ? "" : "--";
        } else {
            return formatDateMaybeShort(sec, false);
        }
    }

    public static String formatDateMaybeShort(long sec, boolean useShortByThisYear) {
        String date = "--";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date_ = new Date(sec * 1000L);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_);
            // The short month-day pattern is used only when the caller asks for it and the date
            // falls in the current calendar year. Any exception keeps the initial "--".
            sdf = isThisYear(calendar.getTimeInMillis()) && useShortByThisYear ? new SimpleDateFormat("MM-dd", Locale.getDefault()) : sdf;
            date = sdf.format(date_);
        } catch (Exception e) {
        }
        return date;
    }

    public static String formatShortDate(
            long sec,
            boolean useShortByThisYear,
            boolean useEmptyIfNoData
    ) {
        if (sec <= 0L) {
            return useEmptyIfNoData ? "" : "--";
        } else {
            String date = "--";
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
                Date date_ = new Date(sec * 1000L);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date_);
                // Makes the same choice as formatDateMaybeShort, but dates outside this year fall
                // back to a two-digit year, so they also stay compact.
                sdf = isThisYearCalendar(calendar) && useShortByThisYear ? new SimpleDateFormat("MM-dd", Locale.getDefault()) : sdf;
                date = sdf.format(date_);
            } catch (Exception e) {
            }
            return date;
        }
    }
}
