package app.ui.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Holds the activity and its layout listener weakly; unregister removes the listener from the
 * activity's content view (nothing happens once either is gone).
 */
public class WeakKeyboardRegistration implements KeyboardRegistration {
    private final WeakReference<Activity> activityRef;
    private final WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public WeakKeyboardRegistration(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activityRef = new WeakReference<>(activity);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void unregister() {
        Activity activity = activityRef.get();
        ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
        if (activity != null && listener != null) {
            View content = KeyboardVisibilityHelper.getContentRoot(activity);
            if (content != null) {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        }
        activityRef.clear();
        listenerRef.clear();
    }
}
