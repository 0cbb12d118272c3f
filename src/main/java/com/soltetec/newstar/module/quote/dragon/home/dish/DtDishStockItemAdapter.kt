/*
 * Binds each FloatingItem row: its name, stock code view, change rate coloured by getQuoteColor,
 * and a net amount whose source field depends on the dataType given at construction.
 */
package com.soltetec.newstar.module.quote.dragon.home.dish

import app.ext.ColorUtils
import app.ext.NumberUtils
import app.stock.format.StockFormatter
import app.util.NumberFormatUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import evvitix.getQuoteColor

class DtDishStockItemAdapter(private val dataType: Int?) :
    BaseQuickAdapter<FloatingItem, BaseViewHolder>(R.layout.item_dt_dish_stock) {
    override fun convert(helper: BaseViewHolder, item: FloatingItem?) {
        // Null rows are left unbound and keep what the recycled view last showed.
        item ?: return
        helper.apply {
            setText(R.id.tvStockName, item.name ?: "--")
            getView<StockCodeView>(R.id.stockCode).bindStock(item.symbol, item.market)
            setText(R.id.tvUpDownRate, NumberUtils.formatPercentText(item.pxChangeRate))
            setTextColor(
                R.id.tvUpDownRate,
                ColorUtils.getColor(
                    mContext,
                    getQuoteColor(item.pxChangeRate)
                )
            )
            // dataType 0 selects netSum; any other value, including null, selects boNetSum.
            val jme = when (dataType) {
                0 -> item.netSum
                else -> item.boNetSum
            }
            setText(
                R.id.tvJme,
                jme?.run {
                    // A null amount shows "--"; otherwise it is formatted as a signed count.
                    NumberFormatUtils.formatSignedCount(jme)
                } ?: "--"
            )
            // The colour comes from the double value of the same amount, even when the text shows
            // "--".
            setTextColor(
                R.id.tvJme,
                StockFormatter.getChangeColor(itemView.context, NumberUtils.toDoubleValue(jme))
            )
        }
    }
}
