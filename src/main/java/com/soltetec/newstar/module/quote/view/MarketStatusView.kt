/*
 * Shows a stock's formatted market status on a padded status background, renaming two status
 * strings, and marks the view selected only during trading.
 */
package com.soltetec.newstar.module.quote.view

import android.content.Context
import android.util.AttributeSet
import app.util.DensityUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import format.NumberFormatUtils

class MarketStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MediumBoldTextView(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.market_status_bg)
        includeFontPadding = false
        val padding = DensityUtils.defaultPadding()
        setPadding(padding, padding, padding, padding)
    }

    fun setStatus(stock: Stock?) {
        // An empty formatted status falls back to "--", which is shown as is.
        var temp = NumberFormatUtils.formatMarketStatus(stock).ifEmpty { "--" }
        // The selected flag is worked out before the rename, because afterwards temp no longer
        // equals "盘中". For example, "盘中" becomes "交易中" and is selected; "午间休市" becomes "休市中" and
        // is not selected.
        val isSelected = temp == "盘中"
        when (temp) {
            "盘中" -> {
                temp = "交易中"
            }
            "午间休市" -> {
                temp = "休市中"
            }
        }
        text = temp
        this.isSelected = isSelected
    }
}
