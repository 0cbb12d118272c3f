package app.quote.util;

/**
 * Time parameter of the quote HTTP requests (starttime / endtime): whole seconds since the epoch.
 */
public class TimeParamFormatter {

    /**
     * A value given in milliseconds is brought down to seconds; a value in seconds is kept.
     */
    public static long format(long time) {
        return time > 100_000_000_000L ? time / 1000 : time;
    }
}
