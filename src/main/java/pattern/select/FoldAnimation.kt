/*
 * Animates a frame's height between two pixel values over 300 ms, writing each step into its
 * layout params. Expanding shows the frame and hides the triangle as the animation starts.
 * Collapsing hides the frame and restores the triangle only when it ends, so the shrink stays
 * visible. A cancelled animation changes no visibility.
 */
package pattern.select

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import app.ext.setGone
import app.ext.setVisible

/**
 * 控件折叠/展开效果
 */
fun animateFold(
    expand: Boolean,
    container: FrameLayout,
    triangle: View,
    startHeight: Int,
    endHeight: Int
) {
    val animator = ValueAnimator.ofInt(startHeight, endHeight).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (!expand) {
                    container.setGone()
                    triangle.setVisible()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                if (expand) {
                    container.setVisible()
                    triangle.setGone()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        duration = 300L
        addUpdateListener { updateFrameHeight(container, this) }
    }
    animator.start()
}

private fun updateFrameHeight(container: FrameLayout, animator: ValueAnimator) {
    // Setting the height alone does not re-measure; requestLayout applies it.
    container.layoutParams.height = animator.animatedValue as Int
    container.requestLayout()
}
