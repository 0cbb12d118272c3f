/*
 * Binds home-screen index quotes. Each adapter item is a list of StockQuote objects shown side by
 * side in one row, and convert fills one child view per quote and sends its click to
 * clickListener. updateQuote later changes matching quotes in place and redraws every row, so live
 * price updates reuse the same objects instead of rebuilding the list.
 */
package com.soltetec.newstar.module.home

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.quote.quotelist.model.StockQuote
import com.soltetec.newstar.module.quote.quote.quotelist.utils.QuoteFormatter

class IndexAdapter : BaseQuickAdapter<List<StockQuote>, BaseViewHolder>(R.layout.item_home_index_stock, mutableListOf()) {

    /**
     * Must be assigned before any quote view is clicked, because reading an unset lateinit throws.
     */
    lateinit var clickListener: ((item: StockQuote) -> Unit)

    override fun convert(helper: BaseViewHolder, item: List<StockQuote>) {
        val context = helper.itemView.context
        // The row layout must hold a child for every quote in the list; for example, the third
        // quote (index 2) reads child 4.
        item.forEachIndexed { index, stockQuote ->
            val quoteContainer = helper.getView<LinearLayout>(R.id.ll_item_container)
            // quote items sit at even positions of the container
            val quoteItemView = quoteContainer.getChildAt(index * 2)
            val nameView = quoteItemView.findViewById<TextView>(R.id.tv_stock_name)
            val priceView = quoteItemView.findViewById<TextView>(R.id.tv_stock_price)
            val profitView = quoteItemView.findViewById<TextView>(R.id.tv_stock_profit)

            quoteItemView.setOnClickListener {
                clickListener.invoke(stockQuote)
            }

            nameView.text = stockQuote.name.take(2)
            priceView.text = QuoteFormatter.formatPrice(stockQuote.price, stockQuote.change)
            profitView.text = QuoteFormatter.formatRate(stockQuote.percent)

            // The sign of percent picks the left icon: up above zero, down below zero, and 0
            // removes any icon when the change is exactly zero.
            priceView.setCompoundDrawablesWithIntrinsicBounds(when {
                stockQuote.percent > 0 -> R.mipmap.ic_index_quote_up
                stockQuote.percent < 0 -> R.mipmap.ic_index_quote_down
                else -> 0
            }, 0, 0, 0)
            val color = QuoteFormatter.colorOf(context, stockQuote.percent)
            priceView.setTextColor(color)
            profitView.setTextColor(color)
        }
    }

    fun updateQuote(quote: StockQuote) {
        data.forEach {
            it.forEach {
                // Codes match ignoring case, and every matching entry across all rows is
                // overwritten, so duplicate quotes stay in step.
                if (it.code.equals(quote.code, true)) {
                    it.change = quote.change
                    it.price = quote.price
                    it.percent = quote.percent
                }
            }
        }
        notifyDataSetChanged()
    }
}
