/*
 * Half-up rounding through BigDecimal, and pattern formatting through the default-locale
 * DecimalFormat.
 */
package com.nortevio.stock.vachart.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {
  /**
   * BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 at scale 2
   * gives "2.68"; NaN or infinity throws NumberFormatException.
   */
  public static String toFixedString(double number, int scale) {
    return BigDecimal.valueOf(number).setScale(scale, RoundingMode.HALF_UP).toString();
  }

  public static String formatWithPattern(double number, String pattern) {
    DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance();
    format.applyPattern(pattern);
    return format.format(number);
  }

    public static double roundDouble(double value, int scale) {
        BigDecimal decimal = BigDecimal.valueOf(value);
        return decimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
