/*
 * Binds rows of index quotes, where each adapter item is a whole list of quotes laid out in one
 * row's container. Each quote fills a child cell with a two-character name, an exchange-formatted
 * price, a signed percent, an up or down arrow and a change colour. Cell taps go to clickListener.
 */
package com.soltetec.newstar.module.home.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import quotes.SimpleQuote
import app.stock.format.StockFormatter

class IndexAdapter : BaseQuickAdapter<List<SimpleQuote>, BaseViewHolder>(R.layout.item_home_index_stock, ArrayList()) {

    /**
     * Must be assigned before any cell is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (SimpleQuote) -> Unit

    override fun convert(helper: BaseViewHolder, item: List<SimpleQuote>) {
        val context = helper.itemView.context
        item.forEachIndexed { index, simpleQuote ->
            val view = helper.getView<LinearLayout>(R.id.ll_item_container).getChildAt((index) * 2)
            val tvName = view.findViewById<TextView>(R.id.tv_stock_name)
            val tvValue = view.findViewById<TextView>(R.id.tv_stock_price)
            val tvPerCent = view.findViewById<TextView>(R.id.tv_stock_profit)
            view.setOnClickListener {
                clickListener(simpleQuote)
            }
            // take(2) keeps at most the first two characters, and a shorter name is shown whole.
            tvName.text = simpleQuote.name.take(2)
            tvValue.text = StockFormatter.formatByExchange(simpleQuote.market, simpleQuote.price)
            tvPerCent.text = StockFormatter.formatSignedPercent(simpleQuote.percent)
            tvValue.setCompoundDrawablesWithIntrinsicBounds(
                when {
                    simpleQuote.percent > 0 -> R.mipmap.ic_index_quote_up
                    simpleQuote.percent < 0 -> R.mipmap.ic_index_quote_down
                    else -> 0
                }, 0, 0, 0
            )
            // One colour, derived from the percent, serves both the price and the percent text.
            val changeColor = StockFormatter.getChangeColor(context, simpleQuote.percent)
            tvValue.setTextColor(changeColor)
            tvPerCent.setTextColor(changeColor)
        }
    }
}
