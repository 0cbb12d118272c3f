package app.view;

import android.view.View;

/**
 * Looks up views under a root view by id, typed as the caller needs them.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view with the id under root, or null when root is null or holds no such view. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        if (root == null) {
            return null;
        }
        return (T) root.findViewById(id);
    }

    /** Same as {@link #find(View, int)}. */
    public static <T extends View> T findView(View root, int id) {
        return find(root, id);
    }
}
