package util;

import android.content.Context;

/**
 * Density conversions of the chart and wheel views.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to pixels, unrounded (for text sizes and stroke widths).
     */
    public static float toPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
