/*
 * setEnabled and setStatusBarColor store their value and, only while enabled, call apply, which
 * writes the flags and colour to the activity's window. A colour set while disabled is kept and
 * written on the next setEnabled(true); setEnabled(false) only clears the field, leaving what
 * apply already wrote on the window.
 */
package framework;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * Status bar of one activity. While enabled it owns the status bar colour; in immersive mode the
 * content is laid out behind the status bar as well.
 */
public class StatusBarHelper {

    private final Activity activity;
    private final boolean immersive;
    private boolean enabled;
    @ColorInt
    private int statusBarColor;

    public StatusBarHelper(Activity activity, boolean immersive) {
        this.activity = activity;
        this.immersive = immersive;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            apply();
        }
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(@ColorInt int statusBarColor) {
        this.statusBarColor = statusBarColor;
        if (enabled) {
            apply();
        }
    }

    private void apply() {
        // Window.setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist from API 21, so
        // older systems are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // The colour only shows once the translucent-status flag is off and the window draws the
        // system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (immersive) {
            View decor = window.getDecorView();
            // The layout flags are OR-ed into the existing visibility so other bits stay set;
            // content then extends under the status bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.setStatusBarColor(statusBarColor);
    }
}
