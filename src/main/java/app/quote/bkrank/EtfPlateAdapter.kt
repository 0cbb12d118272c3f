/*
 * Binds one ETFPlate per row. The row shows the plate name, or "--" when it is blank, and shows
 * the first entry of maxUp.list as the top gainer. Its price and percent are formatted by
 * StockFormatter and both take the colour StockFormatter derives from the entry's profit.
 */
package app.quote.bkrank

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.ETFPlate
import app.stock.format.StockFormatter

class EtfPlateAdapter :
    BaseQuickAdapter<ETFPlate, BaseViewHolder>(R.layout.item_quote_list_mg_etf, mutableListOf()) {

    /**
     * Must be set before any row is tapped; it receives the item and its adapter position.
     */
    lateinit var clickListener: ((ETFPlate, Int) -> Unit)

    override fun convert(helper: BaseViewHolder, item: ETFPlate) {
        val context = helper.itemView.context

        // Set on every bind, so a recycled holder reports the item it currently shows;
        // layoutPosition is read when the tap happens.
        helper.itemView.setOnClickListener {
            clickListener.invoke(item, helper.layoutPosition)
        }

        helper.setText(R.id.tv_plate_name, if (item.name.isNotEmpty()) item.name else "--")
        // If the list is null or empty, the three top-gainer views show "--".
        if (item.maxUp.list != null && item.maxUp.list!!.isNotEmpty()) {
            val up = item.maxUp.list?.first()
            // Keeps the text before the first dash, e.g. "ABC-X" becomes "ABC"; a name without a
            // dash stays whole.
            helper.setText(R.id.tv_top_name, up!!.name.substringBefore("-"))
            helper.setText(R.id.tv_top_price, StockFormatter.formatByExchange(up.exchange, up.diff))
            helper.setText(R.id.tv_top_profit, StockFormatter.formatSignedPercent(up.formatProfit))
            val color = StockFormatter.getChangeColor(context, up.profit)
            helper.setTextColor(R.id.tv_top_price, color)
            helper.setTextColor(R.id.tv_top_profit, color)
        } else {
            helper.setText(R.id.tv_top_name, "--")
            helper.setText(R.id.tv_top_price, "--")
            helper.setText(R.id.tv_top_profit, "--")
        }

    }
}
