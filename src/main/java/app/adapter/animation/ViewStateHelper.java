package app.adapter.animation;

import android.view.View;

/**
 * Puts an item view back to its resting state (what the animators of AnimationAdapter change), so a
 * recycled row that is not animated again is not left faded, moved or scaled.
 */
public final class ViewStateHelper {

    private ViewStateHelper() {
    }

    public static void reset(View v) {
        v.setAlpha(1f);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setTranslationX(0f);
        v.setTranslationY(0f);
        v.setRotation(0f);
        v.setRotationX(0f);
        v.setRotationY(0f);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.animate().setInterpolator(null).setStartDelay(0);
    }
}
