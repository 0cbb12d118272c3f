package chart.util2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class ViewAnimations {
    // 取消动画
    public static void cancelAnimation(View animationView){
        Animation animation = animationView.getAnimation();
        if (animation != null){
            animation.cancel();
        }
    }

    public static void startBounceAnimation(View animationView){
        // Moves the view 20 px down and back every 2000 ms, linearly, repeating until the animator
        // is cancelled.
        ObjectAnimator anim = ObjectAnimator.ofFloat(animationView, "translationY", 0, 20, 0);
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.start();
    }
}
