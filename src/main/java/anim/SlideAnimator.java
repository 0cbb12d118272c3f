package anim;

import android.view.View;

/**
 * Moves a view vertically, e.g. a card following an upward drag; translate(v, 0) puts it back.
 */
public final class SlideAnimator {

    private SlideAnimator() {
    }

    /**
     * Offsets v by translationY pixels from its laid-out position (negative moves it up), ending
     * any running animation of the view first.
     */
    public static void translate(View v, float translationY) {
        if (v == null) {
            return;
        }
        v.animate().cancel();
        v.setTranslationY(translationY);
    }
}
