/*
 * Binds each stock of a hot topic with its name, symbol, a price taken from item.open and a
 * coloured change percentage, plus a detail link when relDesc is present. Taps on the row
 * container and on the detail link are registered as child clicks, so they reach the adapter's
 * item-child click listener instead of being handled here. updateStockRange lets a caller push in
 * a fresh quote: it rewrites the stored change and redraws only the rows that match.
 */
package com.soltetec.newstar.module.quote.hottopic.adapter

import android.text.TextUtils
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock
import org.jetbrains.anko.textColor
import format.NumberFormatUtils

class HotTopicStockListAdapter : BaseQuickAdapter<HotTopicStock, BaseViewHolder>(R.layout.item_hot_topic_detail_stock_list) {

    override fun convert(helper: BaseViewHolder, item: HotTopicStock) {
        val context = helper.itemView.context
        helper.addOnClickListener(com.hyphenate.im.R.id.ll_container)
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_stock_name).text = item.name
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_stock_symbol).text = item.symbol
        helper.getView<TextView>(com.nortevio.silver.R.id.tv_stock_price).text = String.format("%.2f", item.open)

        val tvStockRange = helper.getView<TextView>(com.nortevio.silver.R.id.tv_stock_range)
        // Positive values get a plus sign and red, negative values keep their minus and turn
        // green, and exactly zero shows 0.00% in grey. For example, 2.5 reads +2.50%.
        when {
            item.updown > 0 -> {
                val rangeRiseFall = String.format("%.2f", item.updown)
                tvStockRange.text = "+${rangeRiseFall}%"
                tvStockRange.textColor = context.resources.getColor(com.hyphenate.im.R.color.common_quote_red)
            }
            item.updown < 0 -> {
                val rangeRiseFall = String.format("%.2f", item.updown)
                tvStockRange.text = "${rangeRiseFall}%"
                tvStockRange.textColor = context.resources.getColor(com.hyphenate.im.R.color.common_quote_green)
            }
            else -> {
                tvStockRange.text = "0.00%"
                tvStockRange.textColor = context.resources.getColor(com.hyphenate.im.R.color.common_quote_gray)
            }
        }

        val tvDetail = helper.getView<TextView>(com.hyphenate.im.R.id.tv_detail)
        // Both branches set text and colour, and the empty branch also drops the listener and
        // clickability. A recycled view may still carry the link state from an earlier stock.
        if (TextUtils.isEmpty(item.relDesc)) {
            tvDetail.text = "- -"
            tvDetail.setOnClickListener(null)
            tvDetail.isClickable = false
            tvDetail.textColor = context.resources.getColor(com.hyphenate.im.R.color.common_sub_text_dark)
        } else {
            tvDetail.text = "查看"
            tvDetail.textColor = context.resources.getColor(com.hyphenate.im.R.color.common_brand_blue)
            helper.addOnClickListener(com.hyphenate.im.R.id.tv_detail)
        }
    }

    fun updateStockRange(stock: Stock){
        data.forEachIndexed { index, hotTopicStock ->
            if(hotTopicStock.symbol.equals(stock.symbol, true)){
                // The formatted percentage is parsed back into updown, so it must end in one
                // percent sign with a number before it. Otherwise toFloat throws
                // NumberFormatException.
                val range = NumberFormatUtils.formatUpDropPercent(stock)
                // drop the trailing percent sign before parsing
                hotTopicStock.updown = range.substring(0, range.length - 1).toFloat()
                notifyItemChanged(index)
            }
        }
    }
}
