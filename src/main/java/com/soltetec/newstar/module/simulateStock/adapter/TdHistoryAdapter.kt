/*
 * Fills rows of closed trades with the contract name (metal codes replaced by Chinese names),
 * direction, close date and time, lot count, open and close prices, and profit with its rate.
 * Prices of contracts whose name starts with Ag print with no decimals, and all others with two.
 * Profit and rate share one color, which ColorUtils picks from the profit value. A custom holder
 * caches every view once, so convert only sets text, size and color.
 */
package com.soltetec.newstar.module.simulateStock.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.simulateStock.TDHistory
import app.util.DateFormatter
import app.util2.ColorUtils
import com.soltetec.newstar.support.utils.StringUtils.checkStr
import app.util2.TextFormats.formatInt
import app.format.NumberFormatUtil.formatPercent
import app.format.NumberFormatUtil.formatPrice

class TdHistoryAdapter : BaseQuickAdapter<TDHistory, TdHistoryAdapter.TDHistoryHolder>(R.layout.item_td_history) {


    override fun convert(helper: TDHistoryHolder, item: TDHistory) {
        helper.nameView.text = replaceMetalNames(checkStr(item.contractName))
        // tradeWay 0 shows 多; every other value, not only 1, shows 空.
        helper.orientationView.text = if (item.tradeWay == 0) "多" else "空"
        helper.closeDateView.text = DateFormatter.formatMonthDayOrDefault(item.closeTime)
        helper.closeTimeView.text = DateFormatter.formatTimeOnly(item.closeTime)
        helper.numberView.text = formatInt(item.number)
        helper.closePriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        // The raw contractName is tested, not the displayed name, because replaceMetalNames has
        // already swapped the Ag prefix out of the text shown.
        if (!TextUtils.isEmpty(item.contractName) && item.contractName.startsWith("Ag")) {
            helper.openPriceView.text = formatPrice(item.openPrice, true, 0)
            helper.closePriceView.text = formatPrice(item.closePrice, true, 0)
        } else {
            helper.openPriceView.text = formatPrice(item.openPrice, true, 2)
            helper.closePriceView.text = formatPrice(item.closePrice, true, 2)
        }
        // Reapplies the view's current size in pixels, so openPriceView keeps whatever size it
        // already has.
        helper.openPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.openPriceView.textSize)
        helper.profitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        helper.profitView.text = formatPrice(item.profit.toDouble(), true, 2)
        helper.profitView.setTextColor(ColorUtils.getPriceColor(mContext, item.profit.toDouble()))
        // profitRate is multiplied by 100 before it is formatted as a percent, so 0.0525 becomes
        // 5.25. Its color follows profit, not the rate.
        helper.profitRateView.text = formatPercent(item.profitRate.toDouble() * 100, true, 2, true)
        helper.profitRateView.setTextColor(ColorUtils.getPriceColor(mContext, item.profit.toDouble()))
        // Copies profitView's size in pixels, which was just set to 15dp, so profit and rate
        // render at the same size.
        helper.profitRateView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            helper.profitView.textSize
        )
    }

    class TDHistoryHolder(item: View) : BaseViewHolder(item) {
        val nameView: TextView = item.findViewById(R.id.tv_contact_name)
        val orientationView: TextView = item.findViewById(R.id.tv_contact_orientation)
        val closeDateView: TextView = item.findViewById(R.id.tv_close_date)
        val closeTimeView: TextView = item.findViewById(R.id.tv_close_time)
        val numberView: TextView = item.findViewById(R.id.tv_contact_number)
        val openPriceView: TextView = item.findViewById(R.id.tv_contact_open_price)
        val closePriceView: TextView = item.findViewById(R.id.tv_contact_close_price)
        val profitView: TextView = item.findViewById(R.id.tv_contact_profit)
        val profitRateView: TextView = item.findViewById(R.id.tv_contact_profit_rate)

    }

    /**
     * Replaces every occurrence, not only a prefix, doing Au first and then Ag.
     */
    fun replaceMetalNames(s: String): String {
        return s.replace("Au", "黄金").replace("Ag", "白银")
    }

}
