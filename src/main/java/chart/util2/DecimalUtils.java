/*
 * Rounds doubles to a fixed number of decimal places with half-up rounding, returned as text or as
 * a double, and subtracts two doubles through their decimal string forms.
 */
package chart.util2;

import java.math.BigDecimal;

public class DecimalUtils {

    public static String formatScale(double value,int digit){
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(digit, BigDecimal.ROUND_HALF_UP).toString();
    }
    public static double roundScale(double value,int digit){
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Converting through String.valueOf keeps the short decimal form, so 0.3 minus 0.1 gives 0.2
     * rather than 0.19999999999999998.
     */
    public static double subtractExact(double d1,double d2){
        BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(d1));

        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(d2));

        return bigDecimal1.subtract(bigDecimal2).doubleValue();
    }
}
