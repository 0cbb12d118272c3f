package com.nortevio.stock.vachart.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Decimal formatting for indicator labels, rounding half-up on the decimal value (not the binary
 * one), so 1.005 with two places gives "1.01".
 */
public class BigDecimalUtil {

    private BigDecimalUtil() {
    }

    /**
     * Rounds to scale places and keeps trailing zeros, e.g. (2, 2) gives "2.00". NaN and the
     * infinities are returned as Java prints them.
     */
    public static String format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Formats with a DecimalFormat pattern such as "0.00", rounding half-up.
     */
    public static String format(double value, String pattern) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(new BigDecimal(Double.toString(value)));
    }

    public static String format(float value, String pattern) {
        return format(Double.parseDouble(Float.toString(value)), pattern);
    }
}
