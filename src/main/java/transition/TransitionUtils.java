package transition;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for shared-element transitions.
 */
public final class TransitionUtils {

    private TransitionUtils() {
    }

    /** Removes the transition name from view and its descendants wherever it equals name. */
    public static void clearTransitionName(View view, String name) {
        if (view == null || name == null) {
            return;
        }
        if (name.equals(view.getTransitionName())) {
            view.setTransitionName(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearTransitionName(group.getChildAt(i), name);
            }
        }
    }
}
