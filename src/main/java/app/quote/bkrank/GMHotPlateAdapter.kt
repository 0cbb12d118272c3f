/*
 * Binds hot-sector rows. Each row shows the sector name and change percent, plus its top-rising
 * stock's name, price and change, each colored by its change. Row clicks go to clickListener.
 */
package app.quote.bkrank

import app.ext.setDebouncedClick
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.GMHotPlate

/**
 * function: 热门板块列表adapter
 */
class GMHotPlateAdapter : BaseQuickAdapter<GMHotPlate, BaseViewHolder>(R.layout.item_quote_list_gm_plate, mutableListOf()) {

    /**
     * Must be set before any row is clicked; reading the lateinit property unset throws.
     */
    lateinit var clickListener: (GMHotPlate, Int) -> Unit

    override fun convert(helper: BaseViewHolder, item: GMHotPlate) {
        val context = helper.itemView.context

        helper.itemView.setDebouncedClick {
            // layoutPosition is read when the click happens, not when the row was bound.
            clickListener.invoke(item, helper.layoutPosition)
        }

        helper.setText(R.id.tv_plate_name, if (item.name.isNullOrEmpty()) "--" else item.name)
        helper.setText(R.id.tv_plate_profit, StockFormatter.formatSignedPercent(item.getFormatProfit()))
        helper.setText(R.id.tv_top_name, if (item.maxUp.maxUpInstruName.isNullOrEmpty()) "--" else item.maxUp.maxUpInstruName)
        helper.setText(R.id.tv_top_price, StockFormatter.formatByExchange(item.exchange, item.maxUp.maxUpLastPrice))
        helper.setText(R.id.tv_top_profit, StockFormatter.formatSignedPercent(item.maxUp.getFormatProfit()))

        helper.setTextColor(R.id.tv_plate_profit, StockFormatter.getChangeColor(context, item.profit))
        // The top stock's price and change share one color from maxUp parsed as a number; a null
        // or non-numeric value counts as 0.0.
        val upColor = StockFormatter.getChangeColor(context, item.maxUp.maxUp?.toDoubleOrNull() ?: 0.0)
        helper.setTextColor(R.id.tv_top_price, upColor)
        helper.setTextColor(R.id.tv_top_profit, upColor)
    }

}
