package util;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers for popups that dim the screen behind them.
 */
public class WindowUtils {

    /**
     * Sets the whole window's alpha (0.7f while a popup shows, 1.0f to restore). A null window is
     * ignored.
     */
    public static void setBackgroundAlpha(Window window, float alpha) {
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
