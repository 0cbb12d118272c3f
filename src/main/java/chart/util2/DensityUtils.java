/*
 * Converts dp to pixels with the system display density, so no Context is needed.
 */
package chart.util2;

import android.content.res.Resources;

public class DensityUtils {
    public static float dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (dpValue * scale + 0.5f);
    }
}
