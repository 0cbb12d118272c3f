/*
 * Converts between epoch milliseconds and display text. Most formatters build a fresh
 * SimpleDateFormat on each call and pin it to a fixed GMT+08:00 zone. parseDateTime,
 * currentDateTime, currentDate, formatCompactDateAsMonthDay, isSameDay, safeFormat and the week
 * branch of formatRelativeTime use the JVM default zone instead. Parse or pattern failures are
 * logged or swallowed and mapped to a sentinel (-1, the input text, or "--") rather than thrown.
 * formatTime(String) sends numeric server strings through formatTime(long) and formatWithPattern,
 * so both overloads give the same GMT+8 "yyyy-MM-dd HH:mm" shape.
 */
package app.util;

import com.nortevio.logutil.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Parses in the default time zone and returns epoch millis; text that does not match is logged
     * at debug level and yields -1, which callers must treat as failure.
     */
    public static long parseDateTime(String datetime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long date = -1;
        try {
            date = simpleDateFormat.parse(datetime).getTime();
        } catch (ParseException e) {
            Logger.debug(e.getMessage());
        }
        return date;
    }

    /**
     * 使用8时区
     */
    public static String formatWithPattern(long date, String pattern) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        // %02d turns 8 into the zone id "GMT+08:00", a fixed offset with no daylight saving; each
        // GMT+8 formatter below repeats this construction.
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(date));
    }

    /**
     * 取时分
     */
    public static String formatHourMinute(long data) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(data));
    }

    /**
     * 取月日
     */
    public static String formatMonthDay(long date) {
        SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(date));
    }

    /**
     * 取月日
     */
    public static String formatSlashMonthDay(long date) {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd");
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(date));
    }

    public static String formatChineseMonthDayTime(long date) {
        SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm");
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(date));
    }

    public static String formatMonthDayTime(long date) {
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(date));
    }

    /**
     * Produces exactly the same text as formatMonthDay.
     */
    public static String formatShortMonthDay(long date) {
        SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(date));
    }


    /**
     * 毫秒转时分秒
     */
    public static String formatDuration(long seconds, boolean isShowDay) {
        // The argument is treated as milliseconds and divided down to whole seconds; e.g.
        // 3,725,000 becomes 3725 s, so h=1, m=2, s=5 and the result is "01:02:05". Hours are not
        // capped at 24, so 90,000,000 gives "25:00:00" when isShowDay is false.
        long durations = seconds / 1000;
        long h = durations / (60 * 60);
        long m = (durations - h * 60 * 60) / 60;
        long s = durations - h * 60 * 60 - m * 60;
        long d = h / 24;
        StringBuilder sb = new StringBuilder();

        // With isShowDay set and 24 hours or more, only the bare day count is returned, with no
        // unit or time part; 90,000,000 ms gives "1".
        if (d > 0 && isShowDay) {
            return sb.append(d).toString();
        }

        // Each field is padded to two digits; hours of 100 or more print all their digits.
        if (h < 10) {
            sb.append("0");
            sb.append(h);
        } else {
            sb.append(h);
        }
        sb.append(":");

        if (m < 10) {
            sb.append("0");
            sb.append(m);
        } else {
            sb.append(m);
        }
        sb.append(":");

        if (s < 10) {
            sb.append("0");
            sb.append(s);
        } else {
            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * Subtracts the given millis from the current clock and picks the largest band that applies:
     * plain date past seven days, then whole days, hours or minutes, each rounded down with a
     * Chinese suffix. A 90-minute gap lands in the hour branch as "1小时前"; a gap under a minute
     * gives 0 minutes, which the ternary turns into "1分钟前".
     */
    public static String formatRelativeTime(long DateTime) {
        Date currentTime;
        try {
            currentTime = Calendar.getInstance().getTime();
        } catch (Exception ex) {
            Logger.debug(ex.getMessage());
            return null;
        }
        long datetimeDiff = currentTime.getTime() - DateTime;
        if (datetimeDiff > 1000 * 60 * 60 * 24 * 7) { //一个星期以上
            Date d = new Date(DateTime);
            // This date is formatted in the default time zone, not the fixed GMT+8 of formatDate.
            return new SimpleDateFormat("yyyy-MM-dd").format(d);
        }

        if (datetimeDiff > 1000 * 60 * 60 * 24) { //一天以上
            long days = datetimeDiff / (1000 * 60 * 60 * 24);
            return new StringBuffer().append(String.valueOf(days != 0 ? days : 1)).append("天前").toString();
        }

        if (datetimeDiff > 1000 * 60 * 60) {  //一小时以上
            long hours = datetimeDiff / (1000 * 60 * 60);
            return new StringBuffer().append(String.valueOf(hours != 0 ? hours : 1)).append("小时前").toString();
        }

        long minutes = datetimeDiff / (1000 * 60);
        return new StringBuffer().append(String.valueOf(minutes != 0 ? minutes : 1)).append("分钟前").toString();
    }

    /**
     * 指定时间戳转换为yyyy-MM-dd格式字符串
     */
    public static String formatDate(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss格式字符串
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone tz = TimeZone.getTimeZone(String.format("GMT+%02d:00", 8));
        df.setTimeZone(tz);
        return df.format(new Date(time));
    }

    /**
     * 当前yyyy-MM-dd HH:mm:ss格式字符串
     */
    public static String currentDateTime() {
        Date now = new Date();
        // Unlike formatDateTime, no zone is set here, so the text follows the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(now);
    }

    /**
     * 当前yyyy-MM-dd格式字符串
     */
    public static String currentDate() {
        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(now);
    }

    /**
     * yyyyMMdd格式字符串转MM-dd
     */
    public static String formatCompactDateAsMonthDay(String date) {

        // If parsing fails, the stack trace is printed and the input is returned unchanged, so
        // callers get either "MM-dd" or their own string back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        Date date2 = null;
        try {
            date2 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        // Parsing and formatting both use the default zone, so the parsed midnight stays on the
        // same calendar day.
        return new SimpleDateFormat("MM-dd").format(date2);
    }


    /**
     * Year, month and day-of-month are read in the default time zone, so two instants minutes
     * apart on either side of midnight there count as different days.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static String safeFormat(long time, String format) {
        // An invalid or null pattern makes the SimpleDateFormat constructor throw; the exception
        // is swallowed and this placeholder is returned. No zone is set, so the default one
        // applies.
        String timeStr = "--";
        try {
            Date date = new Date(time);
            SimpleDateFormat format1 = new SimpleDateFormat(format);
            timeStr = format1.format(date);
        } catch (Exception e) {
            // catch bad format
        }
        return timeStr;
    }

    /**
     * "yyyy-MM-dd HH:mm" in GMT+8, as the other formatters here.
     */
    public static String formatTime(long millis) {
        return formatWithPattern(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * A server time as text: digits are epoch millis, otherwise "yyyy-MM-dd HH:mm:ss" (or
     * "yyyy-MM-dd HH:mm") is shortened to "yyyy-MM-dd HH:mm"; other text is shown as is, and null or
     * empty text as "--".
     */
    public static String formatTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "--";
        }
        String text = time.trim();
        // A digits-only string is read as epoch millis; one too long for a long makes parseLong
        // throw and is returned as typed.
        if (text.matches("\\d+")) {
            try {
                return formatTime(Long.parseLong(text));
            } catch (NumberFormatException e) {
                return text;
            }
        }
        // Both accepted shapes start with the 16-character "yyyy-MM-dd HH:mm" prefix, so cutting
        // at 16 removes only a trailing ":ss".
        if (text.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?")) {
            return text.substring(0, 16);
        }
        return text;
    }
}
