@file:JvmName("EnterAnimation")

package transition

import android.view.View
import com.tencent.liteav.demo.play.transition.TransitionUtil
import com.tencent.liteav.demo.play.transition.ViewAttr

/**
 * Animates this view from the screen rectangle `from` (where the player was) back to its own
 * place and size. A view that has no size yet is left as it is.
 */
fun View.playEnterAnimation(from: ViewAttr) {
    if (width == 0 || height == 0) {
        return
    }
    val to = TransitionUtil.getViewAttr(this)
    pivotX = 0f
    pivotY = 0f
    scaleX = from.width / width.toFloat()
    scaleY = from.height / height.toFloat()
    translationX = (from.x - to.x).toFloat()
    translationY = (from.y - to.y).toFloat()
    animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(300L).start()
}
