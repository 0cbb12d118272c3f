/*
 * Binds one stock row of a rank list: the code tag, the name, the price formatted for its exchange
 * and the signed change percent. Price and percent share one color taken from the percent. Row
 * taps go to clickListener, which must be assigned before any tap, because reading an unset
 * lateinit throws.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import quotes.SimpleQuote

/**
 * 个股rank
 */
class ZenriMexAdapter : BaseZenriMexAdapter<SimpleQuote>(R.layout.item_quote_rank) {
    lateinit var clickListener: (SimpleQuote) -> Unit
    override fun convert(helper: BaseViewHolder, item: SimpleQuote) {
        val context = helper.itemView.context
        helper.itemView.setOnClickListener {
            clickListener(item)
        }
        helper.getView<StockCodeWithTagView>(R.id.tv_code).setStockTag(item)
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_price, StockFormatter.formatByExchange(item.exchange, item.price))
        helper.setText(R.id.tv_percent, StockFormatter.formatSignedPercent(item.percent))
        val color = StockFormatter.getChangeColor(context, item.percent)
        helper.setTextColor(R.id.tv_percent, color)
        helper.setTextColor(R.id.tv_price, color)
    }
}
