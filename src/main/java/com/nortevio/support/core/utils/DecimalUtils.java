package com.nortevio.support.core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic and formatting without binary floating-point surprises (0.8734 * 100 gives 87.34, not
 * 87.33999999999999).
 */
public final class DecimalUtils {
    private DecimalUtils() {
    }

    /** The exact decimal product of the two values' decimal forms. NaN or infinite inputs fall back to plain multiplication. */
    public static double multiply(double v1, double v2) {
        if (Double.isNaN(v1) || Double.isNaN(v2) || Double.isInfinite(v1) || Double.isInfinite(v2)) {
            return v1 * v2;
        }
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** The value with exactly {@code scale} decimals, rounded half up, e.g. format(87.345, 2) is "87.35". */
    public static String format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(0, scale), RoundingMode.HALF_UP).toPlainString();
    }
}
