package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of prices and amounts to text (half up, fixed number of decimals). Open so that
 * calculators (app.text.decimal.DecimalCalculator) can build on it.
 */
public class MathUtils {

    /** 12.345 with scale 2 gives "12.35"; NaN and infinities give "0". */
    public static String format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Same as format(value, scale). */
    public static String formatDecimal(double value, int scale) {
        return format(value, scale);
    }

    public static String format(float value, int scale) {
        return format(Double.parseDouble(Float.toString(value)), scale);
    }

    /** value / divisor rounded to scale decimals; a zero divisor gives "0". */
    public static String formatDivide(double value, double divisor, int scale) {
        if (divisor == 0) {
            return format(0d, scale);
        }
        BigDecimal result = new BigDecimal(Double.toString(value))
                .divide(new BigDecimal(Double.toString(divisor)), scale, RoundingMode.HALF_UP);
        return result.toPlainString();
    }
}
