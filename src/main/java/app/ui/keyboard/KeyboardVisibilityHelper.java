package app.ui.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import event.ActivityLifecycleAdapter;

/**
 * Watches an activity's content for the soft keyboard: the keyboard counts as shown when the
 * visible frame is more than 100dp shorter than the content root. Listeners hear only changes.
 */
public final class KeyboardVisibilityHelper {
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    private KeyboardVisibilityHelper() {
    }

    static View getContentRoot(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return content;
    }

    /** Starts watching; the caller stops it with the returned registration. Null without an activity or content view. */
    public static KeyboardRegistration observeKeyboard(Activity activity, final KeyboardVisibilityListener listener) {
        if (activity == null || listener == null) {
            return null;
        }
        final View root = getContentRoot(activity);
        if (root == null) {
            return null;
        }
        final int threshold = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                KEYBOARD_MIN_HEIGHT_DP, activity.getResources().getDisplayMetrics()));
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(frame);
                int hidden = root.getRootView().getHeight() - frame.height();
                boolean nowVisible = hidden > threshold;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onVisibilityChanged(nowVisible);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return new WeakKeyboardRegistration(activity, layoutListener);
    }

    /** Starts watching and stops by itself when the activity is destroyed. */
    public static void unregisterOnActivityDestroy(Activity activity, KeyboardVisibilityListener listener) {
        final KeyboardRegistration registration = observeKeyboard(activity, listener);
        if (registration == null) {
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter(activity) {
            @Override
            public void onActivityDestroyed() {
                registration.unregister();
            }
        });
    }

    /** Same as unregisterOnActivityDestroy. */
    public static void setEventListener(Activity activity, KeyboardVisibilityListener listener) {
        unregisterOnActivityDestroy(activity, listener);
    }
}
