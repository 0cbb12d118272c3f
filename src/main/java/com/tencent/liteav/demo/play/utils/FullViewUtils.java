/*
 * Makes a view full screen by moving it into a black container that is added over the activity's
 * decor view, and undoes this later. The view's former parent, index and layout params are kept in
 * static fields so removeFromFullScreenContainer can put it back where it was, or into a new
 * parent. Only one view is remembered at a time, and each removal clears that state.
 */
package com.tencent.liteav.demo.play.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full screen for a player that sits inside a list row: the player view is moved out of its row
 * into a black container over the activity's content, and moved back on exit (into its row at
 * the same index, or into the given parent).
 */
public final class FullViewUtils {

    /**
     * Generated once per process; it is how later calls find the container again in the decor
     * view.
     */
    private static final int CONTAINER_ID = View.generateViewId();

    /**
     * Static, so only one full-screen view is tracked across all activities.
     */
    private static View fullView;
    private static ViewGroup originalParent;
    private static int originalIndex = -1;
    private static ViewGroup.LayoutParams originalParams;

    private FullViewUtils() {
    }

    public static void addToFullScreenContainer(Context context, View view) {
        Activity activity = findActivity(context);
        if (activity == null || view == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Reused if already present, so repeated calls do not stack containers.
        FrameLayout container = decor.findViewById(CONTAINER_ID);
        if (container == null) {
            container = new FrameLayout(activity);
            container.setId(CONTAINER_ID);
            container.setBackgroundColor(Color.BLACK);
            decor.addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Returning here keeps a second call from recording the container itself as the view's
        // original parent.
        if (view.getParent() == container) {
            return;
        }
        // A view with no parent leaves the saved position from any earlier call in place.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            originalParent = parent;
            originalIndex = parent.indexOfChild(view);
            originalParams = view.getLayoutParams();
            parent.removeView(view);
        }
        fullView = view;
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the player out of the full-screen container; it goes into newParent when given, else
     * back where it was taken from.
     */
    public static void removeFromFullScreenContainer(Context context, ViewGroup newParent) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup container = decor.findViewById(CONTAINER_ID);
        View view = fullView;
        if (container != null) {
            container.removeAllViews();
            decor.removeView(container);
        }
        // The view is put back only if removeAllViews actually detached it; a view already placed
        // somewhere else is left alone.
        if (view != null && view.getParent() == null) {
            if (newParent != null) {
                // No index or params are given, so the view is appended with newParent's default
                // layout params.
                newParent.addView(view);
            } else if (originalParent != null) {
                // Clamped because the row may have changed. For example, a saved index of 3 in a
                // row that now has 2 children becomes 2 (append), and -1 becomes 0.
                int index = Math.min(Math.max(originalIndex, 0), originalParent.getChildCount());
                if (originalParams != null) {
                    originalParent.addView(view, index, originalParams);
                } else {
                    originalParent.addView(view, index);
                }
            }
        }
        // State is cleared even when nothing was restored, so a later call does not reuse stale
        // references.
        fullView = null;
        originalParent = null;
        originalIndex = -1;
        originalParams = null;
    }

    /**
     * Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until it reaches
     * an Activity. It returns null for an application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
