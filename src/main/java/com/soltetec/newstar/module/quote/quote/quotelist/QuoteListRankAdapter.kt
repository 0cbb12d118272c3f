/*
 * Binds SimpleQuote rows for a ranking list: code tag, name, price formatted by exchange and
 * coloured by percent change, plus a third column chosen by sortConfig.subTitle. The list starts
 * empty and is filled through BaseQuickAdapter's data methods.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import numberformat.PercentFormatter
import quotes.SimpleQuote
import app.stock.format.StockFormatter

/**
 * 榜单 Adapter
 */
class QuoteListRankAdapter(
    sortConfig: RankSortConfig = DEFAULT_SORT_CONFIG
) : BaseQuickAdapter<SimpleQuote, BaseViewHolder>(R.layout.item_quote_list_rank, ArrayList()) {

    /**
     * Must be assigned before any row is clicked, since the debounced click in convert calls it
     * directly.
     */
    lateinit var clickListener: (quote: SimpleQuote, position: Int) -> Unit

    /**
     * Mutable so the third column can switch without a new adapter. A change only affects rows
     * bound afterwards unless the list is redrawn.
     */
    var sortConfig: RankSortConfig = sortConfig

    override fun convert(helper: BaseViewHolder, item: SimpleQuote) {
        val context = helper.itemView.context
        helper.getView<StockCodeWithTagView>(R.id.stock_id).setStockTag(item)
        helper.itemView.setDebouncedClick {
            // layoutPosition is read when the click happens, so it reflects the row's current
            // place rather than its place at bind time.
            clickListener(item, helper.layoutPosition)
        }
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_price, StockFormatter.formatByExchange(item.exchange, item.price))
        // The change colour comes from percent and is shared by the price and the default third
        // column, so both match.
        val averageColor = StockFormatter.getChangeColor(context, item.percent)
        helper.setTextColor(R.id.tv_price, averageColor)
        // "成交量" shows total volume and "市值" shows total share, both in deep black. Any other
        // subtitle, including the default "涨跌幅", shows the signed percent in the change colour.
        when (sortConfig.subTitle) {
            "成交量" -> {
                helper.setText(R.id.tv_percent, PercentFormatter.format(item.totalVolume))
                helper.setTextColor(R.id.tv_percent, ColorUtils.getColor(context, R.color.common_text_deep_black))
            }
            "市值" -> {
                helper.setText(R.id.tv_percent, PercentFormatter.format(item.totalShare))
                helper.setTextColor(R.id.tv_percent, ColorUtils.getColor(context, R.color.common_text_deep_black))
            }
            else -> {
                helper.setText(R.id.tv_percent, StockFormatter.formatSignedPercent(item.percent))
                helper.setTextColor(R.id.tv_percent, averageColor)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SORT_CONFIG = RankSortConfig("涨幅榜", subTitle = "涨跌幅")
    }
}
