// Stand-in for cangol mobile-sdk (not served by any registry): utils.TimeUtils, local-time dates
// as "yyyy-MM-dd" and times as "yyyy-MM-dd HH:mm:ss".
package mobi.cangol.mobile.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat(YMD, Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat(YMD_HMS, Locale.US).format(new Date());
    }

    public static String formatYmdHms(long time) {
        return new SimpleDateFormat(YMD_HMS, Locale.US).format(new Date(time));
    }

    public static Date convertToDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(YMD, Locale.US).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String addDay(String date, int days) {
        Date d = convertToDate(date);
        if (d == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(YMD, Locale.US).format(calendar.getTime());
    }
}
