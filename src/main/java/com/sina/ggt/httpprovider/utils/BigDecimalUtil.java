package com.sina.ggt.httpprovider.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal formatting without binary floating-point surprises.
 */
public class BigDecimalUtil {

    private BigDecimalUtil() {
    }

    /**
     * Rounds value half-up to scale decimal places and keeps trailing zeros, e.g. (1.005, 2)
     * gives "1.01" and (2, 2) gives "2.00".
     */
    public static String format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
