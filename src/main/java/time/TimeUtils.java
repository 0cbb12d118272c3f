package time;

import app.quote.util.TimeParamFormatter;

/**
 * Times sent to the quote server.
 */
public class TimeUtils {

    /**
     * The server takes whole seconds since the epoch, as the requests' start times are sent.
     */
    public static long toServerTime(long utcTime) {
        return TimeParamFormatter.format(utcTime);
    }
}
