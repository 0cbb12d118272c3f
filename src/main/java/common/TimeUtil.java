package common;

import org.joda.time.DateTime;

/**
 * Times of the quote protocol: it sends seconds since the epoch (some fields milliseconds), and
 * trading days as yyyyMMdd numbers.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** The current time in seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * A quote time as a DateTime: an 8-digit value is a yyyyMMdd day (start of that day), a value
     * of more than 10 digits is milliseconds, anything else seconds.
     */
    public static DateTime toTime(long value) {
        if (value >= 19000101L && value <= 99991231L) {
            int year = (int) (value / 10000);
            int month = (int) (value / 100 % 100);
            int day = (int) (value % 100);
            if (month >= 1 && month <= 12 && day >= 1 && day <= 31) {
                return new DateTime(year, month, day, 0, 0);
            }
        }
        if (String.valueOf(Math.abs(value)).length() > 10) {
            return new DateTime(value);
        }
        return new DateTime(value * 1000);
    }
}
