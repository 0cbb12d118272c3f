package floatwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Content shown in the global float window (e.g. the audio bar). The window host asks it for its
 * view, its position and whether it should show; the defaults map the host's questions onto them.
 */
public interface FloatWindowView {

    /** Whether the content wants to be shown (again) once the window can be shown. */
    boolean shouldShow();

    /** The content view, built inside parent on first use. */
    View getView(ViewGroup parent);

    /** Window position {x, y} in px. */
    int[] getOffsets(Context context);

    void setOffsets(int x, int y);

    /** Rebuilds state after the view was created again. */
    void rebuild();

    /** Whether getView has built the content. */
    boolean isInitialized();

    /** Lets go of the player the content follows. */
    void detachPlayer();

    void show();

    void hide();

    default int[] getInitialPosition(Context context) {
        return getOffsets(context);
    }

    default View createContentView(ViewGroup parent) {
        return getView(parent);
    }

    default void onContentViewAdded() {
    }

    default boolean isDraggable() {
        return true;
    }

    default boolean isPendingShow() {
        return shouldShow();
    }
}
