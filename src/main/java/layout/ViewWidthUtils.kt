package layout

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs code once a view has been laid out, when its size is known.
 */
object ViewWidthUtils {

    /**
     * The block runs once, at the next global layout pass after this call.
     */
    @JvmStatic
    fun afterLayout(view: View, block: (View) -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                block(view)
            }
        })
    }
}
