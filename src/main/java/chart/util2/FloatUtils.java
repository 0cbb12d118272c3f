/*
 * Treats two floats as equal when they differ by at most 0.000001.
 */
package chart.util2;

public class FloatUtils {

    public static boolean floatsEqual(float f1, float f2) {
        return Math.abs(f1 - f2) <= 0.000001;
    }

}
