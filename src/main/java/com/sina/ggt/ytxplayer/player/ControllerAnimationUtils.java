/*
 * Static helpers that slide controller views with TranslateAnimation, with offsets measured in
 * multiples of the view's own height. Top and bottom bars move linearly over 300 ms between their
 * place and one full height away, and the end listener sets visibility. The finger hint bounces
 * endlessly and leaves visibility alone. Each helper clears any running animation first, so a
 * quick repeated toggle restarts from its own start point.
 */
package com.sina.ggt.ytxplayer.player;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class ControllerAnimationUtils {

    public static void startTopAnimation(final View view, final boolean isShow) {
        // A null view is ignored, so callers may pass views that were never inflated.
        if (view == null)
            return;
        view.clearAnimation();
        // Fractions of the view's height: showing runs from -1 (one height above) to 0, and hiding
        // runs from 0 to -1.
        float startY = isShow ? -1.0F : 0.0F;
        float endY = isShow ? 0.0F : -1.0F;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, startY, Animation.RELATIVE_TO_SELF,
                endY);
        animation.setDuration(300);
        // The view snaps back to its layout position when the animation ends. Visibility is what
        // hides it: INVISIBLE keeps its layout space.
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible at the start so a show animation is seen sliding in.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    public static void startBottomAnimation(final View view, final boolean isShow) {
        if (view == null)
            return;
        view.clearAnimation();
        // Mirrors the top bar, using +1 (one height below) instead of -1.
        float startY = isShow ? 1.0F : 0.0F;
        float endY = isShow ? 0.0F : 1.0F;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, startY,
                Animation.RELATIVE_TO_SELF, endY);
        animation.setDuration(300);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    public static void startFingerAnimation(final View view, final boolean isShow) {
        if (view == null)
            return;
        view.clearAnimation();
        // Showing starts half a height above and hiding starts half a height below; both end at 0.
        // isShow therefore only picks the direction of the bounce.
        float startY = isShow ? -0.5f : 0.5f;
        float endY = 0.0f;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, startY, Animation.RELATIVE_TO_SELF,
                endY);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        // Each 1000 ms repeat jumps back to startY. The loop lasts until clearAnimation or another
        // animation on the view replaces it.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(animation);
    }

}
