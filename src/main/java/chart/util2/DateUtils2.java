/*
 * Converts between epoch milliseconds, strings and Joda DateTime values, and compares instants by
 * day, minute or year. The shared SimpleDateFormat fields and every Calendar-based method use the
 * device's default time zone. parseDate and parseDateTimeSeconds instead pin their Joda formatters
 * to Asia/Shanghai, so one instant can fall on different days depending on which method reads it.
 */
package chart.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 时间转换类
 */

public class DateUtils2 {
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * True when input moved forward by day calendar days in the default zone is strictly earlier
     * than timeMillis. For example, input at 10:00 with day 3 gives 10:00 three days later: a
     * timeMillis one millisecond after that returns true, and an equal one returns false. A
     * negative day moves input backwards.
     */
    public static boolean isBeforeAddedDays(long timeMillis, long input, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(input);
        calendar.add(Calendar.DATE, day);
        return calendar.getTime().getTime() < timeMillis;
    }

    public static String formatDate(long millis) {
        // Zero and negative millis, and any formatting failure, give an empty string instead of a
        // formatted date.
        if (millis <= 0) {
            return "";
        }
        String date = "";
        try {
            date = dateFormat.format(millis);
        } catch (Exception e) {
        }
        return date;
    }

    public static DateTime toDateTime(long timeMillis) {
        return new DateTime(timeMillis);
    }

    /**
     * Clears hour, minute, second and millisecond in the default zone, which gives local midnight
     * of the same day.
     */
    public static long startOfDayMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeMillis));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Before parsing, commas are removed, every "T" becomes a space and "+08:00" is dropped, so
     * text shaped yyyy-MM-ddTHH:mm:ss+08:00 parses with the seconds pattern in the default zone. A
     * ParseException is printed and 0 is returned; a null dateStr is not caught.
     */
    public static Long parseMillis(String dateStr) {
        Long millis = 0L;
        try {
            if (dateStr.contains(",")) {
                dateStr = dateStr.replace(",", "")
                        .replace("T", " ")
                        .replace("+08:00", "");
            } else {
                dateStr = dateStr.replace("T", " ")
                        .replace("+08:00", "");
            }
            millis = dateTimeSecondFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Returns today's date in the default zone at hour:minute:00.000. Calendar is lenient by
     * default, so an hour of 24 rolls into the next day.
     */
    public static Long timeOfDayMillis(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Compares the fields each DateTime reports in its own zone, so two values in different zones
     * can differ even at the same instant.
     */
    public static boolean isSameDay(DateTime left, DateTime right) {
        return (left.getYear() == right.getYear() &&
                left.getMonthOfYear() == right.getMonthOfYear() &&
                left.getDayOfMonth() == right.getDayOfMonth());
    }

    /**
     * 判断两个时间是否为同一分钟
     */
    public static boolean isSameMinute(DateTime left, DateTime right) {
        // Both values are rendered as yyyy-MM-dd HH:mm in the default zone, so seconds and millis
        // are ignored. A null on either side gives false.
        if (left != null && right != null) {
            String leftStr = dateTimeFormat.format(left.getMillis());
            String rightStr = dateTimeFormat.format(right.getMillis());

            return leftStr.equals(rightStr);
        }
        return false;
    }

    public static boolean isSameYear(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        calendar.setTime(new Date(timeMillis));
        int year = calendar.get(Calendar.YEAR);

        return currentYear == year;
    }

    public static DateTime parseDate(String dateString) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        formatter = formatter.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Shanghai")));
        return DateTime.parse(dateString, formatter);
    }

    public static DateTime parseDateTimeSeconds(String dateString) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        formatter = formatter.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Shanghai")));
        return DateTime.parse(dateString, formatter);
    }

    public static DateTime parseCompactDate(String dateString) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMdd");
        formatter.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("asia/shanghai")));
        return DateTime.parse(dateString, formatter);
    }

    /**
     * millis formatted with the given SimpleDateFormat pattern in the default time zone; "" for a
     * pattern SimpleDateFormat rejects.
     */
    public static String format(long millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
