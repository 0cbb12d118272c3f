/*
 * Animates a container from the rectangle described by ViewAttr into its laid-out place. The work
 * runs in a pre-draw listener because measured size and screen position are known only then, and
 * the listener removes itself on its first call so the animation starts once.
 */
package app.shortvideo3

import android.view.View
import android.view.ViewTreeObserver
import com.tencent.liteav.demo.play.transition.ViewAttr

/**
 * 视频跳转进入的动画
 */
object ViewTransitionHelper {

    fun playEnterAnimation(container: View, viewAttr: ViewAttr) {
        container.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                container.viewTreeObserver.removeOnPreDrawListener(this)
                val location = IntArray(2)
                container.getLocationOnScreen(location)
                // Offsets center to center. With viewAttr x=0, width=200 and the container at 0
                // with width 1000, translationX is 100 - 500 = -400 and scaleX is 0.2. The
                // animation then returns both to identity over 300 ms.
                container.setTranslationX(
                        (viewAttr.width / 2 + viewAttr.x * 1F - (location[0] + container.measuredWidth / 2)))
                container.translationY = (viewAttr.height / 2 + viewAttr.y * 1F - (location[1] + container.measuredHeight / 2))
                container.scaleX = viewAttr.width * 1F / container.measuredWidth
                container.scaleY = viewAttr.height * 1F / container.measuredHeight
                container.animate()
                        .translationX(0f)
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(300)
                // Returning true lets this frame draw, already in the starting pose.
                return true
            }
        })
    }
}
