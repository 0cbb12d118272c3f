/*
 * Date helpers for chart code: shared SimpleDateFormat instances for date, date-time and
 * clock-time patterns, truncation of a millisecond timestamp to local midnight, and Joda-Time
 * parsing of date or date-time text fixed to the Asia/Shanghai zone.
 */
package com.nortevio.stock.vachart.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils2 {

  static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
  public static SimpleDateFormat dateTimeFormat =
          new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

  public static SimpleDateFormat timeFormat =
          new SimpleDateFormat("HH:mm",
                  Locale.getDefault());

  static SimpleDateFormat dateTimeFormat2 =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Calendar.getInstance uses the JVM default zone, so the result is midnight in that zone, not in
   * Asia/Shanghai as the parsers use; a timestamp at 14:35:20.123 local time returns the millis of
   * 00:00:00.000 on that same day.
   */
  public static long startOfDay(long timestamp) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  public static DateTime parseDate(String dateString) {
    DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
    format = format.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Shanghai")));
    return DateTime.parse(dateString, format);
  }

  /**
   * Seconds are required here, so text such as "yyyy-MM-dd HH:mm" without them makes
   * DateTime.parse throw IllegalArgumentException.
   */
  public static DateTime parseDateTime(String dateString) {
    DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    format = format.withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Asia/Shanghai")));
    return DateTime.parse(dateString, format);
  }

}
