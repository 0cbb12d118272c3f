/*
 * Shows index quotes in rows of cards: each adapter item is a list of SimpleQuote, and the quote
 * at position i fills the i-th CardView inside ll_item_container. Card colour and background
 * follow the sign of the change, and the text size depends on columnCount. updateQuote copies
 * fresh values into matching quotes in place and then redraws every row.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.stock.format.StockFormatter
import quotes.SimpleQuote
import app.util2.StockUtils

/**
 * 0 gives 14dip diff and percent text; any other value gives 12dip.
 */
class QuoteListIndexAdapter(val columnCount: Int = 0) :
    BaseQuickAdapter<List<SimpleQuote>, BaseViewHolder>(R.layout.item_quote_list_index, mutableListOf()) {
    /**
     * Must be set before any card is tapped, or reading this lateinit property throws.
     */
    lateinit var clickListener: (SimpleQuote) -> Unit

    override fun convert(helper: BaseViewHolder, item: List<SimpleQuote>) {
        val context = helper.itemView.context
        item.forEachIndexed { index, quote ->
            val cardView = helper.getView<LinearLayout>(R.id.ll_item_container)
                .getChildAt(index) as CardView
            val tvStock = cardView.findViewById<TextView>(R.id.tv_stock_name)
            val tvPrice = cardView.findViewById<TextView>(R.id.tv_stock_price)
            cardView.setDebouncedClick {
                clickListener.invoke(quote)
            }

            tvStock.text = quote.name
            tvPrice.text = StockFormatter.formatByExchange(quote.market, quote.price)

            var textColor = ColorUtils.getColor(context, R.color.ggt_stock_gray_color)
            var background = R.drawable.item_quote_other_bg
            // A change of exactly zero keeps the grey text and the neutral background. For
            // example, -0.5 gives the down background with green text, and +0.5 gives the up
            // background with red text.
            when {
                quote.change < 0.0 -> {
                    background = R.drawable.item_quote_down_bg
                    textColor = ColorUtils.getColor(context, R.color.ggt_stock_green_color)
                }
                quote.change > 0.0 -> {
                    background = R.drawable.item_quote_up_bg
                    textColor = ColorUtils.getColor(context, R.color.ggt_stock_red_color)
                }
            }
            tvPrice.setTextColor(textColor)
            cardView.setBackgroundResource(background)
            val textSize = if (columnCount == 0) {
                14f
            } else {
                12f
            }
            //设置涨跌数
            val tvStockDiff = cardView.findViewById<DinMediumCompatTextView>(R.id.tv_stock_diff)
            tvStockDiff.setTextColor(textColor)
            tvStockDiff.text = StockFormatter.formatSignedByExchange(quote.market, quote.change)
            tvStockDiff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            //设置涨跌比
            val tvStockProfit = cardView.findViewById<DinMediumCompatTextView>(R.id.tv_stock_profit)
            tvStockProfit.setTextColor(textColor)
            tvStockProfit.text = StockFormatter.formatSignedPercent(quote.percent)
            tvStockProfit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        }
    }

    fun updateQuote(quote: SimpleQuote) {
        // Searches every row, so a stock listed in several rows is updated everywhere. Matching
        // uses StockUtils.isSameStock, and the adapter's own objects are changed in place.
        data.forEach {
            it.forEach { rowQuote ->
                if (StockUtils.isSameStock(rowQuote, quote)) {
                    rowQuote.price = quote.price
                    rowQuote.name = quote.name
                    rowQuote.change = quote.change
                    rowQuote.percent = quote.percent
                }
            }
        }
        // Redraws all rows even if no quote matched.
        notifyDataSetChanged()
    }
}
