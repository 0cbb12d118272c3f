/*
 * Builds a white refresh header with a spinner and a one-line tip centred in a wrap-content box,
 * and implements RefreshHeader2 by changing the tip text and starting or stopping the spinner. The
 * callbacks drive it: onReset and onPrepare show the pulling tip, onRefresh starts the spinner and
 * shows the refreshing tip, and onComplete stops the spinner. In between, onScroll switches the
 * tip between pulling and will-refresh as degree crosses 1. The readyToRefresh field remembers
 * which of those two tips is showing.
 */
package com.syvonix.lib.applet.page.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.utils.extensions.dipToPx
import com.syvonix.lib.applet.utils.extensions.pxToSp

class DefaultRefreshHeader(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader2 {

    private val loadingView: ChrysanthemumView
    private val titleView: TextView

    init {
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.white
            )
        )

        // The wrapper is wrap-content with centre gravity, so the spinner and tip stay centred
        // horizontally and vertically whatever height the header is given.
        val content = FrameLayout(context)
        addView(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val contentParams = content.layoutParams as LayoutParams
        contentParams.gravity = Gravity.CENTER

        val contentContent = RelativeLayout(context)
        content.addView(
            contentContent, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // These margins, plus the content, make up the header's own height, which
                // getHeaderHeight and getTriggerDistance both read.
                topMargin = dipToPx(32)
                bottomMargin = dipToPx(40)
            }
        )

        loadingView = ChrysanthemumView(context)
        // The id is required because the title's END_OF rule below refers to this view by id.
        loadingView.id = R.id.refresh_header_chrysanthemum_view
        contentContent.addView(
            loadingView, RelativeLayout.LayoutParams(
                dipToPx(20),
                dipToPx(20)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
        )

        titleView = TextView(context)
        // setTextSize takes sp, so the 36px size is converted to sp first.
        titleView.setTextSize(pxToSp(36))
        titleView.setText(R.string.fin_applet_pull_down_pulling_tip)
        titleView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_888888
            )
        )
        contentContent.addView(
            titleView, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.END_OF, loadingView.id)
                leftMargin = dipToPx(7)
            }
        )
    }

    override fun getHeaderHeight(): Int {
        // This is the view's laid-out height, so it reads 0 until the header has been through
        // layout.
        return height
    }

    override fun getTriggerDistance(): Int {
        // The pull needed to trigger is four header heights. For example, a 100px header gives
        // 400px.
        return height * 4
    }

    override fun onReset(refreshLayout: RefreshLayout) {
        FinAppTrace.d("DefaultHeader", "onReset")
        titleView.setText(R.string.fin_applet_pull_down_pulling_tip)
    }

    override fun onPrepare(refreshLayout: RefreshLayout) {
        FinAppTrace.d("DefaultHeader", "onPrepare")
        titleView.setText(R.string.fin_applet_pull_down_pulling_tip)
    }

    override fun getShowDelay(): Long {
        return 0
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        FinAppTrace.d("DefaultHeader", "onRefresh")
        loadingView.start()
        titleView.setText(R.string.fin_applet_pull_down_refreshing_tip)
    }

    override fun onComplete(refreshLayout: RefreshLayout, success: Boolean) {
        FinAppTrace.d("DefaultHeader", "onComplete")
        loadingView.stop()
    }

    override fun getHideDelay(): Long {
        return 0
    }

    /**
     * Tracks whether the will-refresh tip is showing, so the text changes only when degree crosses
     * 1 and not on every scroll event.
     */
    private var readyToRefresh = false

    override fun onScroll(
        refreshLayout: RefreshLayout,
        scrollY: Int,
        degree: Float,
        refreshing: Boolean
    ) {
        FinAppTrace.d(
            "DefaultHeader",
            "onScroll $scrollY $degree $refreshing $readyToRefresh"
        )
        // While refreshing, the tip is left alone so the refreshing text set by onRefresh stays.
        // Otherwise, degree 0.8 then 1.0 switches to will-refresh once, 1.3 changes nothing, and
        // 0.9 switches back to pulling.
        if (!refreshing) {
            if (degree >= 1 && !readyToRefresh) {
                readyToRefresh = true
                titleView.setText(R.string.fin_applet_pull_down_will_refresh_tip)
            } else if (degree < 1 && readyToRefresh) {
                readyToRefresh = false
                titleView.setText(R.string.fin_applet_pull_down_pulling_tip)
            }
        }
    }

    companion object
}
