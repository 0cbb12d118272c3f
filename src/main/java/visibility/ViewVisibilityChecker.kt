package visibility

import android.graphics.Rect
import android.view.View

/** Whether a view can be seen now: shown, attached, and with some part inside the screen. */
object ViewVisibilityChecker {

    @JvmStatic
    fun isVisible(view: View?): Boolean {
        if (view == null || !view.isShown || !view.isAttachedToWindow) return false
        return view.getGlobalVisibleRect(Rect())
    }
}
