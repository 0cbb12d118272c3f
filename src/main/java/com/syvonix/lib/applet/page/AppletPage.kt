// Written from its callers (the host's page, keyboard and scroll APIs): one open page of the applet.
package com.syvonix.lib.applet.page

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import com.syvonix.lib.applet.core.AppletPageView

@SuppressLint("ViewConstructor")
class AppletPage(context: Context, viewId: Int, val url: String) : FrameLayout(context) {

    val currentPageCore = AppletPageView(context, viewId)

    val viewId: Int
        get() = currentPageCore.pageWebView.viewId

    /**
     * The selection (start, end) of the page's focused native input; null when none has focus.
     */
    val selectedTextRange: Pair<Int, Int>?
        get() = (findFocus() as? EditText)?.let { Pair(it.selectionStart, it.selectionEnd) }

    init {
        addView(currentPageCore, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        currentPageCore.loadPage(url)
    }

    /**
     * Scrolls the page's web view to scrollTop (pixels) over duration milliseconds.
     */
    fun animateScrollTo(scrollTop: Int, duration: Int) {
        ObjectAnimator.ofInt(currentPageCore.pageWebView, "scrollY", scrollTop)
            .setDuration(duration.coerceAtLeast(0).toLong())
            .start()
    }
}
