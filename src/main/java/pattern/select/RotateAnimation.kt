/*
 * Spins one ImageView at a time through a shared top-level animator: a full turn every 3 s,
 * linear, repeating forever. Starting again ends the previous spin, and stopRotation ends the
 * current one.
 */
package pattern.select

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

var rotateAnimator: ObjectAnimator? = null

fun startRotation(view: ImageView?) {
    view ?: return
    rotateAnimator?.end()
    rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        .apply { duration = 3000 }
        .apply { interpolator = LinearInterpolator() }
        .apply { repeatCount = ObjectAnimator.INFINITE }
        .apply { repeatMode = ObjectAnimator.RESTART }
    rotateAnimator?.start()
}

fun stopRotation() {
    rotateAnimator?.end()
}
