/*
 * Binds hot-stock rows with name, price, signed change and signed change percent, formatted per
 * exchange, and passes the clicked item to clickListener.
 */
package app.quote.bkrank

import app.ext.setDebouncedClick
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.GMWelmeVan

/**
 * function: 热门个股列表adapter
 */
class GMWelmeVanAdapter : BaseQuickAdapter<GMWelmeVan, BaseViewHolder>(R.layout.item_quote_list_gm_stock, mutableListOf()) {

    /**
     * Must be assigned before the first click, or reading the lateinit property throws.
     */
    lateinit var clickListener: (GMWelmeVan) -> Unit

    override fun convert(helper: BaseViewHolder, item: GMWelmeVan) {
        val context = helper.itemView.context

        helper.itemView.setDebouncedClick {
            clickListener.invoke(item)
        }

        helper.setText(R.id.tv_stock_name, if (item.name.isEmpty()) "--" else item.name)
        helper.setText(R.id.tv_stock_price, StockFormatter.formatByExchange(item.exchange, item.price))
        helper.setText(R.id.tv_stock_diff, StockFormatter.formatSignedByExchange(item.exchange, item.diff))
        helper.setText(R.id.tv_stock_profit, StockFormatter.formatSignedPercent(item.getFormatProfit()))

        // One color from item.profit is applied to price, change and percent alike, so the three
        // fields always share a color.
        val color = StockFormatter.getChangeColor(context, item.profit)
        helper.setTextColor(R.id.tv_stock_price, color)
        helper.setTextColor(R.id.tv_stock_diff, color)
        helper.setTextColor(R.id.tv_stock_profit, color)
    }

}
