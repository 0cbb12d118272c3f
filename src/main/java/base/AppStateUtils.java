package base;

import android.content.Context;

import appstate.TaskChecker;

/**
 * Whether the app as a whole (not one screen) is in the foreground.
 */
public final class AppStateUtils {

    private AppStateUtils() {
    }

    /** True while at least one of the app's screens is started (visible). */
    public static boolean isAppOnForeground(Context context) {
        return TaskChecker.isAppForeground(context);
    }
}
