/*
 * Converts density-independent pixels to pixels and reads the default display's width in pixels.
 */
package chart.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {
    public static float dpToPx(Resources resources, float dp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adds half a pixel so that truncating to int rounds, but the float itself is returned: 10
        // dp at density 2 gives 20.5.
        return dp * metrics.density + 0.5f;
    }
    
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }
}
