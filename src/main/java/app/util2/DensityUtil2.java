/*
 * Supplies screen metrics and dp-to-pixel conversion. Some of it is in static helpers that take
 * Resources, and some in a lazily created singleton that keeps the application context and the
 * screen's shorter side. initInstance must run before getInstance, which checks for the instance
 * first. The shorter side is measured once, when the singleton is built.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import checks.Asserts;

/**
 * 工具类
 */
public class DensityUtil2 {
    public static DensityUtil2 instance;
    public Context context;
    /**
     * 当前屏幕最小的一边
     */
    public int screenMinSize;

    /**
     * Cached height in pixels; 0 means it has not been read yet. Once it is set, getScreenHeight
     * never rereads it, so later changes to the display metrics are not reflected.
     */
    public volatile static float screenHeight = 0;

    public static float dpToPxFloat(Resources resources, float dp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (metrics.density * dp);
    }

    public static float getScreenHeight(Resources resources) {
        if (screenHeight == 0) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            screenHeight = metrics.heightPixels;
        }
        return screenHeight;
    }

    public void onSizeChanged(int w, int h) {
    }

    public static DensityUtil2 initInstance(Context context) {
        if (instance == null) {
            synchronized (DensityUtil2.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls return the existing
                    // instance whatever context they pass.
                    instance = new DensityUtil2(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public static void checkInitialized() {
        Asserts.notNull("DensityUtil no init", instance);
    }

    public static DensityUtil2 getInstance() {
        checkInitialized();
        return instance;
    }

    public DensityUtil2(Context context) {
        this.context = context;
        computeScreenMinSize(context);
    }

    public final void computeScreenMinSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        if (widthPixels > heightPixels) {
            screenMinSize = heightPixels;
        } else {
            screenMinSize = widthPixels;
        }
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public int getScreenMinSize() {
        return screenMinSize;
    }
}
