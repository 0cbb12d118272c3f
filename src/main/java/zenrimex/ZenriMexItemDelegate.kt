/*
 * Binds one quote-ranking row from a SimpleQuote: the code tag view, the name, a price formatted
 * for the quote's exchange and a signed percent. StockFormatter produces every formatted value and
 * the percent's color.
 */
package zenrimex

import android.content.Context
import android.graphics.Color
import app.dialog8.ViewHolder
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import delegate.BaseQuoteDelegate
import quotes.SimpleQuote

/**
 * @desc 行情排行item
 */
class ZenriMexItemDelegate : BaseQuoteDelegate<SimpleQuote>() {
    override fun convert(helper: ViewHolder, item: SimpleQuote) {
        val context: Context = helper.itemView.context
        val stockCodeView = helper.getView<StockCodeWithTagView>(R.id.stock_id)

        stockCodeView.setStockTag(item)

        helper.setText2(R.id.tv_name, item.name)
        // Price formatting takes the exchange as well as the value.
        helper.setText2(R.id.tv_price, StockFormatter.formatByExchange(item.exchange, item.price))
        helper.setText2(R.id.tv_percent, StockFormatter.formatSignedPercent(item.percent))

        // Price text always uses one fixed color, while the percent's color is computed for each
        // row from item.percent.
        helper.setTextColor2(R.id.tv_price, Color.parseColor("#091428"))
        helper.setTextColor2(R.id.tv_percent, StockFormatter.getChangeColor(context, item.percent))
    }

    override fun getLayoutId(): Int = R.layout.item_quote_list_rank
}
