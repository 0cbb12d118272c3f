package com.tencent.liteav.demo.play.utils;

import java.util.Locale;

/**
 * Play positions and durations (in seconds) as clock texts.
 */
public final class TCTimeUtils {

    private TCTimeUtils() {
    }

    /** 75 gives "01:15"; from one hour on the hours are added, 3725 gives "01:02:05". */
    public static String formattedTime(long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        if (hours > 0) {
            return formatHHMMSS(s);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Always with hours: 75 gives "00:01:15". */
    public static String formatHHMMSS(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }
}
