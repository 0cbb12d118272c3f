/*
 * Binds history rows for stocks that matched a pattern. Each row shows the name, pattern,
 * appearance date, highest gain, latest price and change, plus an embedded K-line from startTime
 * to openTime. updateStockAt copies fresh quote fields into a row and notifies it with
 * NOTIFY_STOCK, so convertPayloads repaints only the price and change text. The first row gets its
 * own start margin, and that margin is undone when the view is reused at another position.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.adapter

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.sensorsdata.crashEvent
import stock.convert.getQuoteColorRes
import stock.convert.getSignPrefix
import stock.convert.historyItemToCategory
import app.base.arch.StackTraceFormatter
import app.util.DateFormatter
import app.ext.ColorUtils
import app.util.DensityUtils
import app.kline.PatternKlineDelegate
import format.NumberFormatUtil
import pattern.select.stockChangePercentZero
import pattern.select.stockPriceZero
import quote.StockColorUtils

class PatternHistoryAdapter : BaseQuickAdapter<HistoryStockItem, BaseViewHolder>(R.layout.history_stock_item) {

    override fun convert(helper: BaseViewHolder, bean: HistoryStockItem) {
        applyFirstItemMargin(helper)

        // 最新价
        bindPrice(helper, bean)

        // 股票名称
        helper.setText(R.id.tv_history_name, bean.prodName)
        // 加粗
        helper.getView<MediumBoldTextView>(R.id.tv_history_name).setStrockWidth(1.2F)
        // 出现时间
        val dateString = String.format(mContext.getString(R.string.tv_identify_select), DateFormatter.formatDate(bean.openTime))
        helper.setText(R.id.tv_pattern_time, dateString)
        // 形态
        helper.setText(R.id.tv_pattern, bean.shapeName)
        helper.addOnClickListener(R.id.shadow_history)
        // 最高涨幅
        val highestGainText = "${getSignPrefix(bean.highestGain)}" + NumberFormatUtil.formatNumber(bean.highestGain / 100, true, SUB_FORM_RATE) + "%"
        helper.setText(R.id.tv_pattern_increase, highestGainText)
        // 根据最高涨幅设置字体颜色
        helper.setTextColor(R.id.tv_pattern_increase, ColorUtils.getColor(mContext, getQuoteColorRes(bean.highestGain)))

        // k线图
        bindKLine(helper, bean)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: HistoryStockItem?, payloads: MutableList<Any>) {
        // Only the NOTIFY_STOCK payload with a non-null stock repaints the price, so a quote tick
        // does not rebuild the K-line.
        if (payloads[0] == NOTIFY_STOCK && item != null && item.stock != null) {
            bindPrice(helper, item)
        }
    }

    fun bindPrice(holder: BaseViewHolder, item: HistoryStockItem) { // 最新价
        holder.setText(R.id.tv_history_price, stockPriceZero(item.stock, SUB_FORM_RATE, false))

        // 幅度
        val up = stockChangePercentZero(item.stock, SUB_FORM_RATE)
        holder.setText(R.id.tv_history_up, up)

        // The price and the change text share one colour, taken from the change rate.
        setPriceColors(holder, StockColorUtils.getChangeRate(item.stock).toFloat(), R.id.tv_history_price, R.id.tv_history_up)
    }

    fun bindKLine(holder: BaseViewHolder, item: HistoryStockItem) {
        val rlKLine = holder.getView<RelativeLayout>(R.id.rl_k_line)
        // Without both market and symbol no K-line is attached and rl_k_line is cleared.
        if (item.market.isNotEmpty() && item.symbol.isNotEmpty()) {
            val category = historyItemToCategory(item)
            // A new delegate is built and bound into rl_k_line on every full bind.
            PatternKlineDelegate(category, mContext as Activity,
                "1", "1",
                item.startTime, item.openTime, 2
            ).bindToActivity(mContext, rlKLine)
        } else {
            rlKLine.removeAllViews()
        }
    }

    /**
     * 第一个item的阴影布局增加起始边距
     */
    fun applyFirstItemMargin(holder: BaseViewHolder) {
        // Only position 0 gets the 8dp start margin; other rows get their original start margin
        // back. A failed layout-params cast is reported through crashEvent, so binding carries on.
        try {
            val shadowLayout = holder.getView<View>(R.id.shadow_history)
            val lp = shadowLayout.layoutParams as RecyclerView.LayoutParams
            // The first margin ever read is kept in the view's tag. A view first bound at position
            // 3 with a 16px margin stores 16, shows 8dp when it is reused at position 0, and goes
            // back to 16 at any other position.
            val defaultStart = shadowLayout.getTag(R.id.shadow_history) as? Int
                ?: lp.marginStart.also { shadowLayout.setTag(R.id.shadow_history, it) }
            lp.marginStart = if (holder.adapterPosition == 0) DensityUtils.dp2px(8) else defaultStart
            shadowLayout.layoutParams = lp
        } catch (e: Exception) {
            crashEvent("PatternHistoryAdapter", StackTraceFormatter.format(e))
        }
    }

    fun setPriceColors(holder: BaseViewHolder, priceanUp: Float, vararg ids: Int) {
        for (id in ids) {
            holder.setTextColor(id, ColorUtils.getColor(mContext, getQuoteColorRes(priceanUp)))
        }
    }

    fun updateStockAt(position: Int, stock: Stock) {
        val current = data[position].stock
        // Rows are matched case-insensitively by marketCode; on a mismatch the row stays unchanged
        // and no notification is sent.
        if (current.marketCode.lowercase() == stock.marketCode.lowercase()) {
            current.statistics = stock.statistics
            current.dynaQuotation = stock.dynaQuotation
            notifyItemChanged(position, NOTIFY_STOCK)
        }
    }

    companion object {
        /**
         * SUB_FORM_RATE is the digit argument for the price, change and gain text, and
         * NOTIFY_STOCK is the partial-refresh payload.
         */
        private const val SUB_FORM_RATE = 2
        private const val NOTIFY_STOCK = "notify_stock"
    }
}
