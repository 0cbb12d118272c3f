/*
 * Slides a view vertically by a shared dp-converted distance over 300 ms: slideIn drops it from
 * above into place, slideOut lifts it back up.
 */
package animation

import android.animation.ObjectAnimator
import android.view.View
import app.util.DensityUtils

@JvmField
val translationDistance = DensityUtils.dp2px(385)

fun slideIn(view: View) {
    ObjectAnimator.ofFloat(
        view, "translationY",
        -translationDistance.toFloat(), 0f
    )
        .setDuration(300).start()

}

fun slideOut(view: View) {
    //向上移动
    ObjectAnimator.ofFloat(
        view, "translationY",
        0f, -translationDistance.toFloat()
    )
        .setDuration(300).start()
}
