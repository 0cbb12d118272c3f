/*
 * Extends the quote title bar with left and right switch views, each enabled from whether a
 * previous or next item exists. It also ties the bar's enabled state and expand view to screen
 * orientation. On a configuration change, landscape enables the bar only when the hosting
 * QuotationDetailActivity reports several quotations, and portrait always disables it.
 */
package com.soltetec.newstar.module.quote.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import chart.util2.OrientationUtils
import app.ext.setVisibleWhen
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity

/**
 * 行情TitleBar--带切换功能
 */
class QuoteTitleBarSwitch(context: Context?, attrs: AttributeSet?) : QuoteTitleBar(context, attrs) {

    var switchLeft: View? = null
    var switchRight: View? = null

    /**
     * Looks up the switch views only after the parent has set up its own views, then removes any
     * click listener on the bar view itself.
     */
    override fun initViews() {
        super.initViews()
        switchLeft = findViewById(R.id.switch_left)
        switchRight = findViewById(R.id.switch_right)
        setOnClickListener(null)
    }

    fun setSwitchEnabled(hasPre: Boolean, hasNext: Boolean) {
        setSwitchLeftEnabled(hasPre)
        setSwitchRightEnabled(hasNext)
    }

    fun setSwitchLeftEnabled(enabled: Boolean) {
        switchLeft?.isEnabled = enabled
    }

    fun setSwitchRightEnabled(enabled: Boolean) {
        switchRight?.isEnabled = enabled
    }

    /**
     * The expand view is visible exactly when the bar is enabled.
     */
    fun setBarEnabled(enabled: Boolean) {
        quoteTitleLayout?.isEnabled = enabled
        expandView?.setVisibleWhen(enabled)
    }

    /**
     * Turns updates on, hides the price title and shows the market code view in its place.
     */
    fun showTitleMode() {
        updatesEnabled = true
        priceTitleLayout?.visibility = View.GONE
        marketCodeView?.visibility = View.VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Casts the context to QuotationDetailActivity only in landscape, so hosting this bar in
        // any other context throws only on a landscape change.
        val barEnabled = if (OrientationUtils.isLandscape()) {
            (context as QuotationDetailActivity).hasMultipleQuotations()
        } else {
            false
        }
        setBarEnabled(barEnabled)

    }
}
