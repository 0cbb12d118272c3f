package statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.view.WindowManager;

/**
 * Status bar of the window a screen lives in: its colour, whether the content is laid out under
 * it (overlay) and whether its icons are dark (light mode). Built for an activity, or for a view
 * (a fragment's root) whose activity's window is used. Nothing is changed until setEnabled(true).
 */
public class StatusBarHelper {

    private final Window window;
    private final boolean overlay;
    private boolean enabled;
    private final View content;
    private View wrapper;
    private View bar;

    public StatusBarHelper(Activity activity, boolean overlay) {
        this.window = activity == null ? null : activity.getWindow();
        this.overlay = overlay;
        this.content = null;
    }

    public StatusBarHelper(View view, boolean overlay) {
        Activity activity = view == null ? null : activityOf(view.getContext());
        this.window = activity == null ? null : activity.getWindow();
        this.overlay = overlay;
        this.content = view;
    }

    /**
     * The view to show in place of the content view given to the constructor: without overlay,
     * the content under a view of the status bar's height that takes the bar's colour; with
     * overlay, the content itself.
     */
    public View getWrapperView() {
        if (wrapper == null) {
            wrapper = content;
            if (content != null && !overlay) {
                Context context = content.getContext();
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                bar = new View(context);
                int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
                layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                wrapper = layout;
            }
        }
        return wrapper;
    }

    /** A status bar colour can be set from Lollipop on. */
    public boolean isSupported() {
        return window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Enabled and able to change the bar. */
    public boolean isActive() {
        return enabled && isSupported();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && isSupported()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (overlay) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /** In overlay mode the bar stays transparent, so the colour is only used without overlay. */
    public void setColor(int color) {
        if (isSupported() && !overlay) {
            window.setStatusBarColor(color);
        }
        if (bar != null) {
            bar.setBackgroundColor(color);
        }
    }

    public void setStatusBarColor(int color) {
        setColor(color);
    }

    /** Dark icons and text on the bar (for a light bar colour). */
    public void setLightStatusBar(boolean light) {
        if (window != null) {
            setLightMode(window.getDecorView(), light);
        }
    }

    public void setDarkFont(boolean dark) {
        setLightStatusBar(dark);
    }

    /** Switches dark status bar icons on or off for the window of decorView (Marshmallow on). */
    public static void setLightMode(View decorView, boolean light) {
        if (decorView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /** Transparent bar with light icons over the screen's own (dark or image) header. */
    public static void applyStyle(Activity activity) {
        StatusBarHelper helper = new StatusBarHelper(activity, true);
        helper.setEnabled(true);
        helper.setLightStatusBar(false);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
