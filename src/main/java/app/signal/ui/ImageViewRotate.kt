/*
 * Adds an ImageView extension that spins the view about its centre between two angles over 300 ms;
 * fillAfter keeps the final angle instead of snapping back.
 */
package app.signal.ui

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView

/**
 * @param fromDegrees 开始角度
 * @param toDegrees   结束角度
 */
fun ImageView.rotate(
    fromDegrees: Float,
    toDegrees: Float,
) {
    val rotateAnimation = RotateAnimation(fromDegrees,
        toDegrees,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f)
    rotateAnimation.duration = 300
    rotateAnimation.fillAfter = true
    startAnimation(rotateAnimation)
}
