/*
 * Starts and stops an endless vertical bounce on views, keeping the bounce animator started by
 * this class for each view in a WeakHashMap. A view therefore runs at most one such bounce, and
 * its entry can go once nothing else references the view.
 */
package chart.util2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewAnimations {
    private static final Map<View, ObjectAnimator> BOUNCE_ANIMATORS = new WeakHashMap<>();

    // 取消动画
    public static void cancelAnimation(View animationView){
        // Stops both a view Animation and any bounce ObjectAnimator started here, removing the map
        // entry.
        Animation animation = animationView.getAnimation();
        if (animation != null){
            animation.cancel();
        }
        ObjectAnimator bounce = BOUNCE_ANIMATORS.remove(animationView);
        if (bounce != null){
            bounce.cancel();
        }
    }

    public static void startBounceAnimation(View animationView){
        // Each 2-second cycle moves the view 20 pixels down and back at constant speed, restarting
        // until cancelled.
        ObjectAnimator anim = ObjectAnimator.ofFloat(animationView, "translationY", 0, 20, 0);
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        // Replacing the map entry and cancelling the previous animator keeps repeated starts from
        // stacking bounces on one view.
        ObjectAnimator previous = BOUNCE_ANIMATORS.put(animationView, anim);
        if (previous != null){
            previous.cancel();
        }
        anim.start();
    }
}
