/*
 * Binds SimpleQuote rows into the rank item layout: a tag view, the name, a price formatted for
 * the quote's exchange and a signed percent, with price and percent colored from the percent
 * change.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.starmarket.adapter

import app.stock.format.StockFormatter
import app.util2.TextFormats
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import quotes.SimpleQuote

class QuoteListKCPercentAdapter(sortConfig: RankSortConfig = defaultSortConfig) :
    BaseQuickAdapter<SimpleQuote, BaseViewHolder>(
        R.layout.item_quote_list_rank,
        mutableListOf()
    ) {
    companion object {
        val defaultSortConfig = RankSortConfig("涨幅榜", subTitle = "涨跌幅")
    }

    /**
     * Must be assigned before any row is tapped, since the click handler calls it directly and an
     * unset lateinit throws.
     */
    lateinit var clickListener: (quote: SimpleQuote, position: Int) -> Unit

    override fun convert(helper: BaseViewHolder, item: SimpleQuote) {
        val context = helper.itemView.context
        helper.getView<StockCodeWithTagView>(R.id.stock_id).setStockTag(item)

        // layoutPosition is read when the tap happens, not at bind time, so the reported position
        // stays current after rows shift.
        helper.itemView.setOnClickListener {
            clickListener.invoke(
                item, helper.layoutPosition
            )
        }
        helper.setText(R.id.tv_name, TextFormats.stringOrDash(item.name))
        helper.setText(com.hyphenate.im.R.id.tv_price, StockFormatter.formatByExchange(item.exchange, item.price))
        helper.setText(R.id.tv_percent, StockFormatter.formatSignedPercent(item.percent))
        // One color, derived from the percent, is shared by the price and percent cells so the two
        // always match.
        val textColor = StockFormatter.getChangeColor(context, item.percent)
        // 最新价
        helper.setTextColor(com.hyphenate.im.R.id.tv_price, textColor)
        // 幅度
        helper.setTextColor(R.id.tv_percent, textColor)
    }
}
