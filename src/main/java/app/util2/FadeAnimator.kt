/*
 * Fades a view's alpha from 0 to 1 under WaveInterpolator and allows one running fade per view. A
 * weak map of animating views is filled when a fade starts and cleared in onAnimationEnd.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import java.util.WeakHashMap
import stock2.WaveInterpolator

object FadeAnimator {

    /**
     * Only the keys matter here, and weak keys do not keep a view alive.
     */
    private val animatedViews = WeakHashMap<View, String>()

    /**
     * 播放渐进动画
     */
    fun fadeIn(view: View, repeat: Int = 0, duration: Long = 2000L) {
        // A call while the view is still fading is ignored rather than restarted.
        if (animatedViews.containsKey(view)) return

        animatedViews[view] = ""
        val waveAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
        waveAnimator.setDuration(duration)
        waveAnimator.interpolator = WaveInterpolator()
        waveAnimator.repeatCount = repeat
        waveAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (animatedViews.containsKey(view)) {
                    animatedViews.remove(view)
                }
            }
        })
        waveAnimator.start()
    }
}
