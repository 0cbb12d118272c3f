/*
 * Turns epoch-millisecond timestamps and date strings into display text: mostly Chinese relative
 * labels ("just now", "N minutes ago", today, yesterday) or clock and date patterns chosen by how
 * close the time is to now. Shared static SimpleDateFormat fields do most of the formatting.
 * isToday and isSameYear compare a time against the device clock to pick which field applies,
 * while the Joda-based methods use Android DateUtils.isToday instead. Many formatters catch errors
 * and return a placeholder such as "--", "- -" or an empty string, and many treat a non-positive
 * time as missing. Calendar helpers compute day boundaries and elapsed spans in the default time
 * zone.
 */
package app.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DateFormatter {
    /**
     * Apart from isoFormat, which isoToGmt8Format reads in UTC, none of these shared formatters
     * sets a time zone, so they format in the device's default zone.
     */
    public static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat shortMonthDayFormat = new SimpleDateFormat("MM/dd");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
    public static SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    public static SimpleDateFormat monthDayHourMinuteFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Same pattern as monthDayHourMinuteFormat but a separate instance, read by
     * formatTimeOrMonthDay, formatTimeOrDateTime, formatMonthDayTime and formatSmartMonthDay, so
     * editing one pattern changes only its own callers.
     */
    public static SimpleDateFormat monthDayHourMinuteAltFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Same pattern as dateTimeMinuteFormat; this instance backs the full-date branches of
     * formatDateWithWeekday, formatRelativeAgo, formatRelativeMonthDay, formatTimeOrDateTime and
     * formatMonthDayTime.
     */
    public static SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Same pattern as dateFormat; getDateOnlyFormat hands out this very instance, so every caller
     * shares it and any setting one of them changes on it.
     */
    public static SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Two spaces separate the date from the time; only formatRelativeSpaced reads this field.
     */
    public static final SimpleDateFormat monthDayTimeSpacedFormat = new SimpleDateFormat("MM-dd  HH:mm");

    static {
        new SimpleDateFormat("yyyy.MM.dd");
        new SimpleDateFormat("MM月dd日 HH:mm");
    }

    /**
     * 获取格式化日期 格式为 MM-dd （异常返回 --）
     */
    public static String formatMonthDayOrDash(long time) {
        // A zero or negative timestamp is treated as missing and shown as the placeholder without
        // being formatted.
        if (time <= 0) return "--";
        try {
            return monthDayFormat.format(time);
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 获取格式化日期 （异常返回 --）
     */
    public static String formatRelativeString(String dateString) {
        // Parses a "yyyy-MM-dd HH:mm:ss" string in the default zone, then picks a label by age:
        // under a minute "刚刚", under an hour whole minutes ago, otherwise HH:mm for today, MM-dd
        // HH:mm for this year, or yyyy-MM-dd.
        try {
            //这里得到的格式化日期是时间戳（毫秒数）
            long dateTime = dateTimeFormat.parse(dateString).getTime();
            //得到手机当前的时间戳（毫秒数）
            long nowTime = System.currentTimeMillis();
            long goneTime = nowTime - dateTime;
            // Example: a time 150000 ms ago fails this test and passes the next one, where 150000
            // / 60000 = 2 gives "2分钟前"; a future time has a negative age and also lands here.
            if (goneTime < 60000) {
                return "刚刚";
            } else if (goneTime < 3600000) {
                return (goneTime / 60000) + "分钟前";
            } else if (isToday(dateTime)) {
                return hourMinuteFormat.format(dateTime);
            } else if (isSameYear(dateTime)) {
                return monthDayHourMinuteFormat.format(dateTime);
            } else {
                return dateFormat.format(dateTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException; no other exception is caught in this method.
        return "--";
    }

    /**
     * 获取格式化日期 yyyy-MM-dd
     */
    public static String formatDate(long time) {
        // Formats with Joda in the default zone, so the day shown depends on the device's zone.
        DateTime pharmacyDateTime = new DateTime(time);
        return pharmacyDateTime.toString("yyyy-MM-dd");
    }

    /**
     * 获取格式化日期 （异常返回 empty）
     */
    public static String formatDateOrEmpty(long time) {
        if (time <= 0) return "";
        try {
            return dateFormat.format(time);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取格式化日期 （异常返回 --）
     */
    public static String formatHourMinute(long time) {
        if (time <= 0) return "--";
        try {
            return hourMinuteFormat.format(time);
        } catch (Exception e) {
            return "--";
        }
    }

    public static String formatTodayOrTime(long time) {
        DateTime dateTime = new DateTime(time);
        // For a time today only the label "今天 " with a trailing space is returned, without the
        // clock time; any other day gives HH:mm alone.
        if (DateUtils.isToday(dateTime.getMillis())) {
            return "今天 ";
        }
        return dateTime.toString("HH:mm");
    }


    public static String formatRelativeDay(DateTime dateTime) {
        String dateString = "";
        if (TextUtils.isEmpty(dateString)) {
            // Adding one or two days and asking whether the result falls today identifies
            // yesterday and the day before; any other day, including future days, gets the
            // month-day form.
            if (DateUtils.isToday(dateTime.getMillis())) { //今天
                dateString = "今天 " + dateTime.toString("HH:mm");
            } else if (DateUtils.isToday(dateTime.plusDays(1).getMillis())) { //昨天
                dateString = "昨天 " + dateTime.toString("HH:mm");
            } else if (DateUtils.isToday(dateTime.plusDays(2).getMillis())) { //前天
                dateString = "前天 " + dateTime.toString("HH:mm");
            } else {
                dateString = dateTime.toString("MM月dd日 HH:mm");
            }
        }
        return dateString;
    }

    public static String formatTimestampDayOrDate(String timestamp) {
        // Long.parseLong sits outside the try, so a non-numeric string throws
        // NumberFormatException to the caller instead of returning "--".
        long createdAt = Long.parseLong(timestamp);
        try {
            // The string holds epoch milliseconds; a time in the current year drops the year
            // (MM-dd), and every other year keeps it.
            return isSameYear(createdAt) ? monthDayFormat.format(createdAt) : dateFormat.format(createdAt);
        } catch (Exception e) {}
        return "--";
    }

    /**
     * Same logic as formatTimestampDayOrDate, including the uncaught parse of the input string.
     */
    public static String formatTimestampDayOrDateAlt(String timestamp) {
        long createdAt = Long.parseLong(timestamp);
        try {
            return isSameYear(createdAt) ? monthDayFormat.format(createdAt) : dateFormat.format(createdAt);
        } catch (Exception e) {}
        return "--";
    }

    public static String formatDateSafe(long date) {
        try {
            return dateFormat.format(date);
        } catch (Exception e) {}
        return "--";
    }

    public static String formatDateWithWeekday(long date) {
        try {
            // Appends "星期" plus the Chinese weekday numeral, so a Wednesday time reads "yyyy-MM-dd
            // HH:mm 星期三" filled with its actual date and time.
            return fullDateTimeFormat.format(date) + " 星期" + weekdayChinese(date);
        } catch (Exception e) {}
        return "--";
    }

    public static String formatMonthDayHourMinute(long date) {
        try {
            return monthDayHourMinuteFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }

    public static String formatTimeOrMonthDay(long date) {
        try {
            // Today shows only HH:mm; any other day, even in another year, shows MM-dd HH:mm with
            // no year.
            return isToday(date) ? hourMinuteFormat.format(date): monthDayHourMinuteAltFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }

    public static String formatRelativeAgo(long time) {
        try {
            long nowTime = System.currentTimeMillis();
            long goneTime = nowTime - time;
            // Anything younger than one minute, including a time in the future, is shown as "1分钟前"
            // rather than "刚刚".
            if (goneTime < 60000) {
                return "1分钟前";
            } else if (goneTime < 3600000) {
                return (goneTime / 60000) + "分钟前";
            } else if (goneTime > 3600000 && isToday(time)) { //今天
                return hourMinuteFormat.format(time);
            } else if (isSameYear(time)) {
                return monthDayHourMinuteFormat.format(time);
            } else {
                // Times from other years keep the year but drop the seconds.
                return fullDateTimeFormat.format(time);
            }
        } catch (Exception e) {}
        return "--";
    }

    public static String formatRelativeSpaced(long time) {
        try {
            long nowTime = System.currentTimeMillis();
            long goneTime = nowTime - time;
            if (goneTime < 60000) {
                return "1分钟前";
            } else if (goneTime < 3600000) {
                return (goneTime / 60000) + "分钟前";
            } else if (isToday(time)) { //今天
                return hourMinuteFormat.format(time);
            } else if (isSameYear(time)) {
                // This-year times use the double-spaced MM-dd  HH:mm pattern; other years fall
                // back to the date alone.
                return monthDayTimeSpacedFormat.format(time);
            } else {
                return dateFormat.format(time);
            }
        } catch (Exception e) {}
        return "--";
    }

    public static String formatRelativeMinute(long time) {
        try {
            long nowTime = System.currentTimeMillis();
            long goneTime = nowTime - time;
            if (goneTime < 60000) {
                return "1分钟前";
            } else if (goneTime < 3600000) {
                return (goneTime / 60000) + "分钟前";
            } else if (isToday(time)) { //今天
                return hourMinuteFormat.format(time);
            } else if (isSameYear(time)) {
                return monthDayHourMinuteFormat.format(time);
            } else {
                // Unlike formatRelativeSpaced, other years keep the time of day, as yyyy-MM-dd
                // HH:mm.
                return dateTimeMinuteFormat.format(time);
            }
        } catch (Exception e) {}
        return "--";
    }

    public static String formatDateLocale(long time) {
        try {
            // A fresh formatter with the default locale is built on each call, so this method
            // shares no formatter state; its failure placeholder is "- -" with a space.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return dateFormat.format(new Date(time));
        } catch (Exception e) {}
        return "- -";
    }

    public static String formatCompactDate(long time) {
        try {
            Date date = new Date(time);
            return compactDateFormat.format(date);
        } catch (Exception e) {}
        return "--";
    }

    public static String formatMinuteOrEmpty(long time) {
        // Non-positive input yields an empty string rather than a dash, for fields that should
        // stay blank.
        if (time <= 0) return "";
        try {
            return dateTimeMinuteFormat.format(time);
        } catch (Exception e) {}
        return "";
    }

    public static String formatHhMmSs(long ss) {
        // Splits a count of seconds into two-digit fields: 3725 gives hh = 1, middle = 125, mm =
        // 2, ss = 5, so "01:02:05". Hours are not wrapped at 24, so 360000 seconds gives
        // "100:00:00".
        long hh = ss / 3600;
        long middle = ss % 3600;
        long mm = middle / 60;
        ss = middle % 60;
        String hhStr = hh < 10 ? "0" + hh : "" + hh;
        String mmStr = mm < 10 ? "0" + mm : "" + mm;
        String ssStr = ss < 10 ? "0" + ss : "" + ss;
        return hhStr + ":" + mmStr + ":" + ssStr;
    }


    public static long endOfDay(long timeInMillis) {
        // Keeps the calendar day of the input in the default zone and moves to its last
        // millisecond, 23:59:59.999; together with startOfDay this bounds a whole day.
        Calendar cal = Calendar.getInstance();
        Date dayTime = new Date(timeInMillis);
        cal.setTime(dayTime);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    public static long startOfDay(long timeInMillis) {
        // Same calendar day in the default zone, reset to 00:00:00.000.
        Calendar cal = Calendar.getInstance();
        Date dayTime = new Date(timeInMillis);
        cal.setTime(dayTime);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static Long parseDayMillis(String dayStr) {
        // Any failure, including a null or malformed string, returns 0L, which the methods here
        // that test time <= 0 treat as missing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return dateFormat.parse(dayStr).getTime();
        } catch (Exception e) {
        }
        return 0L;
    }

    public static String formatBoxedDate(Long time) {
        // Same output as formatDate, but takes a boxed Long.
        DateTime pharmacyDateTime = new DateTime(time);
        return pharmacyDateTime.toString("yyyy-MM-dd");
    }

    public static String formatElapsedHms(long ms) {
        // Example: 3725000 ms gives ss = 3725, mm = 62, hh = 1; after the remainders mm = 2 and ss
        // = 5, so "01:02:05". Hours above 23 are printed in full.
        long ss = ms / 1000;
        long mm = ss / 60;
        long hh = mm / 60;

        mm = mm % 60;
        ss = ss % 60;
        long hourOfDay = hh % 24;

        return (hh >= 10 ? hh + ":" : "0" + hh + ":")
                + (mm >= 10 ? mm + ":" : "0" + mm + ":")
                + (ss >= 10 ? "" + ss : "0" + ss);
    }

    public static String convertIsoToDefault(String originalIsoFormat) {
        // Reads a UTC ISO string and returns its HH:mm:ss clock time in GMT+8, or null when
        // parsing fails.
        return isoToGmt8Format(originalIsoFormat, new SimpleDateFormat("HH:mm:ss"));
    }

    public static long millisDaysAgo(int days) {
        // Multiplying by 24L first makes the whole product long, so large day counts do not
        // overflow int; 3 days subtracts 259200000 ms.
        return System.currentTimeMillis() - ((days * 24L) * 60L * 60L * 1000L);
    }

    /**
     * The quoted 'Z' in isoFormat is matched as a literal character, so the input is read in UTC
     * by setting isoFormat's zone. Returns null when parsing fails.
     */
    public static String isoToGmt8Format(String originalIsoFormat, SimpleDateFormat sdfOutput) {
        try {
            // The zone is set on the shared isoFormat on every call, before parsing.
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = isoFormat.parse(originalIsoFormat);
            // This changes the zone of the caller's formatter, which stays GMT+8 after the call
            // returns.
            sdfOutput.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return sdfOutput.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String formatMinuteOrDayOrDate(long time) {
        if (time <= 0) return "--";
        try {
            // Today gives HH:mm, this year MM-dd HH:mm, and other years yyyy-MM-dd HH:mm.
            return isToday(time) ? hourMinuteFormat.format(time) : (isSameYear(time) ? monthDayHourMinuteFormat.format(time) : dateTimeMinuteFormat.format(time));
        } catch (Exception e) {}
        return "--";
    }

    public static Long truncateToDay(Long time){
        DateTime pharmacyDateTime = new DateTime(time);
        // Formatting to yyyy-MM-dd and parsing the result back drops the time of day, yielding
        // local midnight of the same calendar day in millis.
        String ymdHmsStr = pharmacyDateTime.toString("yyyy-MM-dd");
        DateTime ymdDate = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(ymdHmsStr);
        return ymdDate.getMillis();
    }


    public static String formatRelativeMonthDay(long time) {
        try {
            // Same ladder as formatRelativeMinute, except that other years use fullDateTimeFormat
            // and exceptions are printed before "--" is returned.
            long nowTime = System.currentTimeMillis();
            long goneTime = nowTime - time;
            if (goneTime < 60000) {
                return "1分钟前";
            } else if (goneTime < 3600000) {
                return (goneTime / 60000) + "分钟前";
            } else if (isToday(time)) { //今天
                return hourMinuteFormat.format(time);
            } else if (isSameYear(time)) {
                return monthDayHourMinuteFormat.format(time);
            } else {
                return fullDateTimeFormat.format(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    public static Long todayAtTime(int hh, int mm) {
        // Builds today's date at hh:mm:00.000 in the default zone; because Calendar is lenient by
        // default, hh = 24 rolls over to midnight at the start of tomorrow.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DATE, 0);
        calendar1.set(Calendar.HOUR_OF_DAY, hh);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MINUTE, mm);
        calendar1.set(Calendar.MILLISECOND, 0);
        return calendar1.getTimeInMillis();
    }


    public static long parseDateTimeToMillis(String dateTimeString) {
        // Parses "yyyy-MM-dd HH:mm:ss" in the default zone with a fresh formatter and returns the
        // epoch millis.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formater.parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    public static String formatElapsedYearsDays(long startTime) {
        // Counts the span from startTime to now as whole years plus leftover days, comparing
        // day-of-year and year in the default zone rather than subtracting millis.
        Date date = new Date(startTime);
        Date date2 = new Date(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);

        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        int year2 = calendar2.get(Calendar.YEAR);

        String result;

        if (year2 == year) {
            // Same year: a plain day difference, e.g. day 40 to day 100 gives "60天".
            result = (day2 - day ) + "天";
        } else if (day2 > day) {
            // Later day-of-year in a later year: e.g. day 100 to day 150 two years on gives
            // "2年又50天".
            int day3 = day2 - day;
            if (day3 > 0){
                int diff = day3;
                result = (year2 - year) + "年又"+ diff + "天";
            } else {
                result = (year2 - year ) + "年";
            }
        } else if (day2 == day) {
            // Same day-of-year in a later year: whole years only, e.g. "3年".
            result = (year2 - year) + "年";
        }
        else {
            // Earlier day-of-year: one year is borrowed and the length of the previous year is
            // added back. E.g. day 300 to day 50 of the next year, with a 365-day previous year,
            // gives 50 + 365 - 300 = 115, so "0年又115天".
            if (isLeapYear(year2 - 1)) {
                int days = day2 + 366;
                int diff = days - day;
                result = (year2 - year - 1 ) + "年又"+ diff + "天";
            } else {
                int days = day2 + 365;
                int diff = days - day;
                result = (year2 - year - 1) + "年又"+ diff + "天";
            }
        }

        return result;
    }

    public static boolean isLeapYear(int year) {
        Calendar calendar = Calendar.getInstance();
        // March 1 minus one day lands on the last day of February, which is the 29th only in a
        // leap year.
        calendar.set(year, Calendar.MARCH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return (calendar.get(Calendar.DAY_OF_MONTH) == 29);
    }

    public static String formatRelativeGeneric(long time) {
        try {
            long nowTime = System.currentTimeMillis();
            long goneTime = nowTime - time;
            if (goneTime < 60000) {
                return "1分钟前";
            } else if (goneTime < 3600000) {
                return (goneTime / 60000) + "分钟前";
            } else if (isToday(time)) { //今天
                return hourMinuteFormat.format(time);
            } else if (isSameYear(time)) {
                // This ladder drops the time for earlier days of this year, showing only MM-dd.
                return monthDayFormat.format(time);
            } else {
                return dateFormat.format(time);
            }
        } catch (Exception e) {}
        return "--";
    }


    public static String formatTodayCompact() {
        // Today's date in the default zone as yyyyMMdd; the Calendar round trip returns the same
        // instant.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        date = calendar.getTime();

        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
    }

    public static String formatTimeOrDateTime(long date) {
        if (date <= 0) return "--";
        try {
            // Today gives HH:mm, this year MM-dd HH:mm, and other years yyyy-MM-dd HH:mm;
            // non-positive input is screened out first.
            return isToday(date) ? hourMinuteFormat.format(date): (isSameYear(date) ? monthDayHourMinuteAltFormat.format(date) : fullDateTimeFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    public static long toMinutes(long seconds) {
        // Integer division truncates, so 119 seconds gives 1.
        return seconds / 60;
    }

    public static String formatMonthDayTime(long date) {
        try {
            // There is no today branch, so a time today still shows as MM-dd HH:mm.
            return  isSameYear(date) ?  monthDayHourMinuteAltFormat.format(date) : fullDateTimeFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    public static String weekdayChinese(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Maps Calendar.DAY_OF_WEEK to a Chinese numeral, with Sunday as "日"; the empty string at
        // the end is reached only for a value outside the seven constants.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "一";
            case Calendar.TUESDAY:
                return "二";
            case Calendar.WEDNESDAY:
                return "三";
            case Calendar.THURSDAY:
                return "四";
            case Calendar.FRIDAY:
                return "五";
            case Calendar.SATURDAY:
                return "六";
            case Calendar.SUNDAY:
                return "日";
        }
        return "";
    }


    public static String formatAdaptive(long time) {
        if (time <= 0) return "--";
        try {
            // Today gives HH:mm, this year MM-dd HH:mm, and other years the date alone.
            return isToday(time) ? hourMinuteFormat.format(time) : (isSameYear(time) ? monthDayHourMinuteFormat.format(time) : dateFormat.format(time));
        } catch (Exception e) {}
        return "--";
    }


    public static String formatMinuteOrDay(long time) {
        try {
            // Same choice as formatAdaptive, but days earlier this year lose the time (MM-dd) and
            // non-positive times are not screened out.
            return isToday(time) ? hourMinuteFormat.format(time) : (isSameYear(time) ? monthDayFormat.format(time) : dateFormat.format(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    public static SimpleDateFormat getDateOnlyFormat() {
        // Returns the shared instance itself, so changes a caller makes to it affect every later
        // use.
        return dateOnlyFormat;
    }

    public static String formatShortDate(long millis) {
        try {
            return isSameYear(millis) ? monthDayFormat.format(millis) : dateFormat.format(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    public static boolean isSameDay(long someTime, long anotherTime) {
        Calendar calendar = Calendar.getInstance();
        Calendar anotherCalendar = Calendar.getInstance();
        Date someDate = new Date(someTime);
        Date anotherDate = new Date(anotherTime);
        calendar.setTime(someDate);
        anotherCalendar.setTime(anotherDate);
        // Same day means equal year and day-of-year in the default zone, so 23:59 and 00:01 of the
        // next day differ.
        return calendar.get(Calendar.YEAR) == anotherCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == anotherCalendar.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatWith(long time, SimpleDateFormat format) {
        // Formats with a pattern supplied by the caller; non-positive or failing input yields an
        // empty string.
        if (time <= 0) return "";
        try {
            return format.format(time);
        } catch (Exception e) {}
        return "";
    }

    public static boolean isSameYear(long someTime) {
        Calendar calendar = Calendar.getInstance();
        // The current year is read before setTime reuses the same Calendar for the input; swapping
        // these steps would compare the input with itself.
        int year = calendar.get(Calendar.YEAR);
        Date date = new Date(someTime);
        calendar.setTime(date);
        return year == calendar.get(Calendar.YEAR);
    }

    public static String formatSmartDateTime(DateTime pharmacyDateTime) {
        String dateString = "";
        // Decides today with Android DateUtils and the year with Joda: today gives HH:mm, this
        // year MM-dd HH:mm, otherwise the date alone.
        DateTime nowDateTime = DateTime.now();
        if (TextUtils.isEmpty(dateString)) {
            if (DateUtils.isToday(pharmacyDateTime.getMillis())) { //今天
                dateString = pharmacyDateTime.toString("HH:mm");
            } else if (nowDateTime.getYear() == pharmacyDateTime.getYear()) {
                dateString = pharmacyDateTime.toString("MM-dd HH:mm");
            } else {
                dateString = pharmacyDateTime.toString("yyyy-MM-dd");
            }
        }
        return dateString;
    }

    public static boolean isToday(long someTime) {
        Calendar calendar = Calendar.getInstance();
        // Today's day-of-year and year are captured before the calendar moves to the input; both
        // must match, so the same day-of-year in another year is not today.
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        Date date = new Date(someTime);
        calendar.setTime(date);
        return day == calendar.get(Calendar.DAY_OF_YEAR) && year == calendar.get(Calendar.YEAR);
    }

    public static String formatPublishTime(String timeString, boolean showTime) {
        String pubTime = "";
        try {
            // showTime chooses both the parse pattern and the output style; a string that fails to
            // parse leaves pubTime empty, and that empty string is returned.
            SimpleDateFormat sdf = showTime ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") : new SimpleDateFormat("yyyy-MM-dd");
            DateTime pubDateTime = new DateTime(sdf.parse(timeString).getTime());
            long pubTimeMillis = pubDateTime.toDate().getTime();
            DateTime nowDateTime = DateTime.now();
            long nowTimeMillis = nowDateTime.toDate().getTime();
            if (showTime) {
                // Searches one-minute windows and matches at i when now - i minutes <= pub < now -
                // (i - 1) minutes. E.g. pub 150 s ago matches i = 3 and gives "3分钟前"; under a
                // minute gives "刚刚"; a future time matches no window.
                for (int i = 1; i <= 59; i++) {
                    long minutesAgoMillis = nowDateTime.plusMinutes(-i).toDate().getTime();
                    if (nowTimeMillis - 60 * 1000 * (i - 1) > pubTimeMillis && pubTimeMillis >= minutesAgoMillis) {
                        pubTime = i == 1 ? "刚刚" : i + "分钟前";
                        break;
                    }
                }
                // Older than 59 minutes: today gives HH:mm, this year MM-dd HH:mm, otherwise the
                // date alone.
                if (TextUtils.isEmpty(pubTime)) {
                    if (DateUtils.isToday(pubDateTime.getMillis())) { //今天
                        pubTime = pubDateTime.toString("HH:mm");
                    } else if (nowDateTime.getYear() == pubDateTime.getYear()) {
                        pubTime = pubDateTime.toString("MM-dd HH:mm");
                    } else {
                        pubTime = pubDateTime.toString("yyyy-MM-dd");
                    }
                }
            } else {
                if (TextUtils.isEmpty(pubTime)) {
                    // Without the time the input is a bare date, so only the year decides between
                    // MM-dd and yyyy-MM-dd.
                    if (nowDateTime.getYear() == pubDateTime.getYear()) {
                        pubTime = pubDateTime.toString("MM-dd");
                    } else {
                        pubTime = pubDateTime.toString("yyyy-MM-dd");
                    }
                }
            }
        } catch (Exception e) {}
        return pubTime;
    }

    public static String formatMonthDayTimeOrDash(long dateTime) {
        // Only exactly zero is treated as missing; negative values are still formatted.
        if (dateTime == 0) return "--";
        return new DateTime(dateTime).toString("MM-dd HH:mm");
    }

    public static String formatTodayOrTomorrow(long time) {
        DateTime dateTime = new DateTime(time);
        if (DateUtils.isToday(dateTime.getMillis())) {
            return "今天 " + dateTime.toString("HH:mm");
        }

        // If subtracting a day lands on today, the time is tomorrow and gets "明天"; other days,
        // earlier or later, show MM-dd HH:mm.
        if (DateUtils.isToday(dateTime.plusDays(-1).getMillis())) {
            return "明天 " + dateTime.toString("HH:mm");
        }
        return dateTime.toString("MM-dd HH:mm");
    }

    public static String formatSmartDate(DateTime pharmacyOffDateTime) {
        String dateString = "";
        // Same decision as formatSmartDateTime, but dates earlier this year drop the time (MM-dd).
        DateTime nowDateTime = DateTime.now();
        if (TextUtils.isEmpty(dateString)) {
            if (DateUtils.isToday(pharmacyOffDateTime.getMillis())) {
                dateString = pharmacyOffDateTime.toString("HH:mm");
            } else if (nowDateTime.getYear() == pharmacyOffDateTime.getYear()) {
                dateString = pharmacyOffDateTime.toString("MM-dd");
            } else {
                dateString = pharmacyOffDateTime.toString("yyyy-MM-dd");
            }
        }
        return dateString;
    }


    /**
     * 获取格式化日期 - 小时（异常返回 --）
     */
    public static String formatHourOnly(long time) {
        try {
            Date date = new Date(time);
            return hourFormat.format(date);

        } catch (Exception e) {
        }
        return "--";
    }

    /**
     * 获取格式化日期 - 时间（异常返回 --）
     */
    public static String formatTimeOnly(long time) {
        try {
            return timeFormat.format(time);

        } catch (Exception e) {
        }
        return "--";
    }

    public static String formatHourMinuteOrDash(long time) {
        if (time <= 0) return "--";
        try {
            return hourMinuteFormat.format(time);
        } catch (Exception e) {}
        return "--";
    }

    public static String compactToDate(String compact) {
        // Converts a compact yyyyMMdd string to yyyy-MM-dd, returning "--" when it does not parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = format.parse(compact);
            return dateFormat.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "--";
    }

    public static String formatMonthDayOrDefault(long time) {
        if (time <= 0) return "--";
        try {
            return monthDayFormat.format(time);
        } catch (Exception e) {}
        return "--";
    }


    public static String formatSmartMonthDay(long time) {
        if (time <= 0) return "--";
        try {
            return isToday(time) ? hourMinuteFormat.format(time): (isSameYear(time) ? monthDayHourMinuteAltFormat.format(time) : dateFormat.format(time));
        } catch (Exception e) {}
        return "--";
    }

    public static String formatTimeOrDashes(long time) {
        // "- -" with a space is this method's placeholder, as in formatDateLocale.
        if (time <= 0) return "- -";
        try {
            return timeFormat.format(time);
        } catch (Exception e) {}
        return "- -";
    }


    public static String formatMinuteSecond(long time) {
        if (time <= 0) return "--";
        try {
            // Formats the minute and second fields of the instant in the default zone, so a
            // duration such as 90000 ms reads "01:30" only where the zone offset is a whole number
            // of hours.
            return minuteSecondFormat.format(time);
        } catch (Exception e) {}
        return "--";
    }


    public static String formatTimeSmart(long time) {
        DateTime dateTime = new DateTime(time);
        // isSameYear is checked first, so the today label appears only within the current year;
        // other years include both the year and the time.
        if (DateFormatter.isSameYear(time)) {
           if (DateUtils.isToday(dateTime.getMillis())) {
               return "今天 " + dateTime.toString("HH:mm");
           } else {
               return dateTime.toString("MM-dd HH:mm");
           }
        }
        return dateTime.toString("yyyy-MM-dd HH:mm");
    }


    public static String formatTimeFromSeconds(long seconds) {
        // The input is in seconds; the 1000L factor converts it to millis in long arithmetic.
        long milliseconds = seconds *  1000L;
        DateTime dateTime = new DateTime(milliseconds);
        if (DateFormatter.isSameYear(milliseconds)) {
            return dateTime.toString("MM-dd HH:mm");
        }
        return dateTime.toString("yyyy-MM-dd HH:mm");
    }

    public static String formatMonthDayQuiet(long date) {
        try {
            // There is no non-positive check here, so 0 is formatted as a real instant rather than
            // "--".
            return monthDayFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }
}
