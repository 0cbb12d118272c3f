package display;

import android.content.res.Resources;
import android.util.TypedValue;

/** dp to px with the system display metrics (no context needed). */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
