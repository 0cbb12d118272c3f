/*
 * Fits a quote-detail fragment's layout to the device orientation. Portrait shows the bottom
 * panels and the ad slot and gives the chart a fixed height, while landscape hides them and
 * stretches the chart to fill the screen. The layout is applied after a configuration change and
 * whenever the fragment becomes visible, but the visibility path skips portrait.
 */
package com.soltetec.newstar.module.quote.detail

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import chart.ChartContainerUtils
import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.view.QuoteTitleBarSwitch
import display.ScreenUtils
import app.util.DensityUtils
import app.ext.DeviceOrientationUtils
import app.ext.setGone
import app.ext.setVisible
import app.base.arch.BaseRxPresenter

abstract class BaseHKUSIndexFragment : BaseQuotationFragment<BaseRxPresenter<*, *>>() {

    /**
     * Resolved lazily on first read by casting the host activity, so the fragment must be hosted
     * by QuotationDetailActivity when this is first read.
     */
    val titleBarSwitch: QuoteTitleBarSwitch by lazy {
        (requireActivity() as QuotationDetailActivity).titleBar3
    }

    private fun updateLayoutForOrientation(isOnUserVisible: Boolean) {
        // Called from onUserVisible in portrait, nothing changes; a configuration change
        // re-applies the layout for either orientation.
        if (isOnUserVisible && DeviceOrientationUtils.isPortrait(requireActivity())) {
            return
        }
        if (DeviceOrientationUtils.isPortrait(requireActivity())) { // 竖屏
            view?.findViewById<LinearLayout>(R.id.ll_bottom_container)?.setVisible()
            view?.findViewById<ConstraintLayout>(R.id.ll_view_page_container)?.setVisible()
            view?.findViewById<View>(R.id.space)?.setVisible()
            view?.findViewById<FrameLayout>(R.id.lanrivan_container)?.setVisible()
            view?.findViewById<FrameLayout>(R.id.fl_chart_container)?.layoutParams?.height =
                resources.getDimensionPixelSize(com.nortevio.silver.R.dimen.quote_chart_height)
            //显示广告位
            view?.findViewById<LinearLayout>(R.id.ll_quote_ad)?.setVisible()
            view?.findViewById<View>(R.id.v_horizontal_bottom_block)?.setGone()
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_quote_ad)?.setGone()
            (view?.findViewById<LinearLayout>(R.id.ll_bottom_container))?.setGone()
            view?.findViewById<ConstraintLayout>(R.id.ll_view_page_container)?.setGone()
            view?.findViewById<View>(R.id.space)?.setGone()
            view?.findViewById<FrameLayout>(R.id.lanrivan_container)?.setGone()
            view?.findViewById<View>(R.id.v_horizontal_bottom_block)?.setVisible()
            val screenHeight = ScreenUtils.getScreenHeight(requireContext())
            val flChartContainer = view?.findViewById<FrameLayout>(R.id.fl_chart_container)
            flChartContainer?.apply {
                val layoutParams = layoutParams
                // The landscape chart height is the screen height minus the landscape title bar
                // dimension and the navigation bar height; for example, a 1080 px screen with a
                // 120 px bar and a 0 px navigation bar gives 960 px.
                layoutParams.height = screenHeight - this@BaseHKUSIndexFragment.resources.getDimensionPixelSize(com.nortevio.silver.R.dimen.quote_chart_title_bar_land_height) - DensityUtils.getNavigationBarHeight()
                flChartContainer.layoutParams = layoutParams
            }
        }
        // Runs after either branch, so the chart container is adjusted once its new height has
        // been set.
        ChartContainerUtils.adjustChartContainer(activity, view?.findViewById<FrameLayout>(R.id.fl_chart_container))
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(false)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        updateLayoutForOrientation(true)
    }
}
