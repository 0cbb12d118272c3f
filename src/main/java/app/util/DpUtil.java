/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel.
 */
package app.util;

import android.content.res.Resources;

public class DpUtil {

    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
