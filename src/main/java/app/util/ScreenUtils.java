package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Screen and system bar sizes in pixels, and the fitting of a quote chart container to the
 * current orientation.
 */
public final class ScreenUtils {

    /** Layout heights of the containers fitted so far, to restore in portrait. */
    private static final Map<View, Integer> LAYOUT_HEIGHTS = new WeakHashMap<>();

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    /** The window hides the status bar (FLAG_FULLSCREEN). */
    public static boolean isFullScreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp2px(context.getResources(), (float) dp));
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * In landscape the container takes the whole screen height (the chart is shown full screen);
     * in portrait it gets back the height its layout gave it (remembered on the first call).
     */
    public static void fitContainer(Activity activity, View container) {
        if (activity == null || container == null) {
            return;
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params == null) {
            return;
        }
        Integer saved = LAYOUT_HEIGHTS.get(container);
        if (saved == null) {
            saved = params.height;
            LAYOUT_HEIGHTS.put(container, saved);
        }
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        params.height = landscape ? getScreenHeight(activity) : saved;
        container.setLayoutParams(params);
    }

    private static DisplayMetrics metrics(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics();
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
