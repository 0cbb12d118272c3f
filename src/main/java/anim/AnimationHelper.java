package anim;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations, e.g. turning an expand arrow.
 */
public final class AnimationHelper {

    private static final long DURATION = 200L;

    private AnimationHelper() {
    }

    /**
     * Turns the view from one angle to another (degrees); it keeps the end angle.
     */
    public static void rotate(View view, float fromDegrees, float toDegrees) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, fromDegrees, toDegrees);
        animator.setDuration(DURATION);
        animator.start();
    }
}
