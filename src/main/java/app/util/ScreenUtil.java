/*
 * Reads display metrics to give the screen width in dp, the pixel size, and dp-to-pixel
 * conversion.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final  class ScreenUtil {
    
    public static int getScreenWidthDp(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The cast truncates: 1080 px at density 3.0 gives 360 dp.
        return (int) (dm.widthPixels / dm.density);
    }

    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dpToPx(Context ctx, float dp) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 28
        // px.
        return (int) (dp * scale + 0.5f);
    }
}
