/*
 * Shows followed stocks with a code tag, name, price and change percent, and supports partial
 * refresh. refreshItemAt sends payloadMarker, and convertPayloads sees it and calls only
 * bindQuoteViews. As a result, the click listener and StockCodeWithTagView set by convert are not
 * rebound on quote updates.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter

import app.util2.colorForChange
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import format.NumberFormatUtil
import quote.StockColorUtils

/**
 * 股票关注适配器
 */
class FollowStockAdapter : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.item_follow_stock) {

    /**
     * Payload 标识：仅重新绑定名称与行情数据（价格、涨跌幅）。
     */
    @JvmField
    val payloadMarker = 1

    override fun convert(helper: BaseViewHolder, item: Stock) {
        helper.addOnClickListener(R.id.rl_container)
        (helper.getView(R.id.stock_id) as StockCodeWithTagView).setStockWithIcon(item)
        bindQuoteViews(helper, item)
    }

    /**
     * 支持局部刷新：当 [payloads] 为 [payloadMarker] 时，仅重新绑定名称与行情相关 View（价格、涨跌色、涨跌幅）。
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Stock, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else if (payloads[0] == payloadMarker) {
            bindQuoteViews(helper, item)
        }
    }

    /**
     * 仅刷新指定位置的行情（使用 Payload 局部刷新）。
     * @param position 列表位置
     */
    fun refreshItemAt(position: Int) {
        notifyItemChanged(position, payloadMarker)
    }

    /**
     * 绑定可变的行情数据（名称、价格、涨跌幅），供首次绘制与行情刷新共用。
     */
    fun bindQuoteViews(holder: BaseViewHolder, stock: Stock) {
        holder.setText(R.id.tv_name, stock.name)
        // A missing last price or previous close falls back to 0f, which then feeds the percent
        // formatting below.
        val price = stock.dynaQuotation?.lastPrice?.toFloat() ?: 0f
        val preClose = stock.statistics?.preClosePrice?.toFloat() ?: 0f
        // The color comes from StockColorUtils' change value rather than from price and preClose,
        // and it is applied to both the price and the percent.
        val color = colorForChange(StockColorUtils.getChangeValue(stock))
        holder.setText(
            R.id.tv_price,
            NumberFormatUtil.formatNumber(price.toDouble(), false, 2),
        )
        holder.setTextColor(R.id.tv_price, color)
        holder.setTextColor(R.id.tv_percent, color)
        holder.setText(R.id.tv_percent, NumberFormatUtil.formatChangePercent(price, preClose, 2))
    }

}
