/*
 * Shows a list of quotes where each row has a name, a tagged code, a price and a signed percent,
 * with price and percent tinted by the same change color. Tapping a row builds a Stock from that
 * row's quote and passes it to the listener. setItems stores the list and displays it. sortBy
 * records the sort direction and key, then re-sorts the stored list and displays it again. The two
 * comparators read sortType when they run, so sortBy must assign it before sorting.
 */
package com.soltetec.newstar.module.quote.list

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.QuoteSortType
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import format.NumberFormatUtil
import quotes.comparePercent as quoteComparePercent
import quotes.comparePrice as quoteComparePrice
import quotes.SimpleQuote
import app.util2.TextFormats
import app.util2.stockChangeColor
import app.stock.format.StockFormatter

class QuoteListAdapter : BaseQuickAdapter<SimpleQuote, QuoteListAdapter.QuoteListViewHolder>(R.layout.item_quote_list_plate) {
    var listener: StockClickListener? = null

    /**
     * Kept apart from the adapter's data so that sortBy always re-sorts from this list. It stays
     * null until setItems is called.
     */
    private var items: List<SimpleQuote>? = null

    /**
     * Only the value "price" sorts by price in sortBy. Every other value, including this default,
     * sorts by percent.
     */
    var orderType: String = "rise"
    var sortType: QuoteSortType = QuoteSortType.HighDown
        set(value) {
            field = value
        }

    override fun createBaseViewHolder(view: View): QuoteListViewHolder {
        return QuoteListViewHolder(view)
    }

    inner class QuoteListViewHolder(itemView: View) : BaseViewHolder(itemView) {

        // Declared before the init block so ButterKnife's bindings are not reset afterwards
        @JvmField
        @BindView(R.id.tv_name)
        var stockName: TextView? = null

        @JvmField
        @BindView(R.id.tv_code)
        var stockId: StockCodeWithTagView? = null

        @JvmField
        @BindView(com.hyphenate.im.R.id.tv_price)
        var lastedQuotedPriced: TextView? = null

        @JvmField
        @BindView(R.id.tv_percent)
        var raiseDownsData: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
            // A click does nothing when no listener is set or when adapterPosition is -1, which
            // means the row has no current position.
            itemView.setOnClickListener bv@{
                listener ?: return@bv
                adapterPosition.takeIf { it != -1 }?.let { index ->
                    getItem(index)!!.let {
                        // The quote's code becomes the Stock's symbol, and only name, market and
                        // symbol are filled.
                        val stock = Stock().apply {
                            name = it.name
                            market = it.market
                            symbol = it.code
                        }
                        listener!!.onStockClick(stock)
                    }
                }
            }
        }
    }

    /**
     * HighDown swaps the arguments to give descending order, while DownHigh keeps ascending order.
     * Any other type returns 0, and because sortedWith is stable, the current order is kept.
     */
    private fun comparePrice(a: SimpleQuote, b: SimpleQuote): Int {
        return when (sortType) {
            QuoteSortType.HighDown -> quoteComparePrice(b, a)
            QuoteSortType.DownHigh -> quoteComparePrice(a, b)
            else -> 0
        }
    }

    private fun comparePercent(a: SimpleQuote, b: SimpleQuote): Int {
        return when (sortType) {
            QuoteSortType.HighDown -> quoteComparePercent(b, a)
            QuoteSortType.DownHigh -> quoteComparePercent(a, b)
            else -> 0
        }
    }

    override fun convert(viewHolder: QuoteListViewHolder, stock: SimpleQuote?) {
        viewHolder.stockName?.text = TextFormats.stringOrDash(stock!!.name)
        viewHolder.stockId?.setStockTag(stock)
        val lastedPrice = stock!!.price
        val percent = stock.percent

        // One color is computed from percent and applied to both the price and the percent text.
        val changeColor = stockChangeColor(NBApplication.from(), percent)

        viewHolder.lastedQuotedPriced?.apply {
            // The price is shown with 2 decimal places.
            text = NumberFormatUtil.formatPrice(lastedPrice.toFloat(), false, 2)
            setTextColor(changeColor)
        }
        viewHolder.raiseDownsData?.apply {
            setTextColor(changeColor)
            text = StockFormatter.formatSignedPercent(percent)
        }
    }

    fun setItems(items: List<SimpleQuote>?) {
        this.items = items
        setNewData(items!!)

    }

    fun sortBy(type: QuoteSortType, oderType: String) {
        this.sortType = type
        this.orderType = oderType
        // With no list stored yet, only the sort settings are saved. setItems does not apply them
        // later.
        items ?: return
        if (oderType == "price") {
            this.items = items?.sortedWith(Comparator(::comparePrice))
        } else {
            this.items = items?.sortedWith(Comparator(::comparePercent))
        }
        setNewData(items)
        notifyDataSetChanged()
    }

    interface StockClickListener {
        fun onStockClick(stock: Stock?)
    }

    companion object

}
