/*
 * Formats times by pattern, and formats signed price changes to a given precision.
 */
package app.util2;

import app.util.DateUtil;
import chart.util.DecimalMath;

public class PriceFormatter {
    public static String formatTime(String pattern, long millis) {
        return DateUtil.formatWithPattern(millis, pattern);
    }

    public static String formatChange(double value, boolean isHS, int precision) {
        // A zero change shows "--" unless isHS is true; positive values gain a "+" prefix.
        if (!isHS && value == 0) {
            return "--";
        }

        return value > 0 ? "+" + DecimalMath.formatFixed(value, precision)
                : DecimalMath.formatFixed(value, precision);
    }
}
