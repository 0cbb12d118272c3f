package util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixels for the display of a context or resources.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** Rounded pixels, e.g. 6dp at density 3 is 18. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dpToPxFloat(context.getResources(), dp));
    }

    public static float dpToPxFloat(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
