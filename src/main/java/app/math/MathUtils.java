package app.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for quote values.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Rounds half-up to the given number of decimals and keeps trailing zeros, e.g. (1.005, 2)
     * gives "1.01" and (3, 2) gives "3.00". NaN and the infinities give "--".
     */
    public static String format(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return new BigDecimal(Double.toString(value))
                .setScale(Math.max(decimals, 0), RoundingMode.HALF_UP)
                .toPlainString();
    }
}
