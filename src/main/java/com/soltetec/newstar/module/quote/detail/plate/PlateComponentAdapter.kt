/*
 * Binds industry member items into rows of item_plate_component, showing name, stock code, last
 * price and change percent, and a nested list of dragon labels. convert runs for each bound row:
 * it computes the change rate from last and previous close, formats the price by exchange, and
 * tints price and percent with the same change color. The nested RecyclerView keeps its tag
 * adapter across rebinds and only swaps the data. onItemClickListener is read at click time, so it
 * can be assigned after the adapter is attached, and refreshItem rebinds a single row.
 */
package com.soltetec.newstar.module.quote.detail.plate

import androidx.recyclerview.widget.RecyclerView
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setVisible
import format.NumberFormatUtil
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import com.sina.ggt.httpprovider.IndustryMemberInfoItem

class PlateComponentAdapter : BaseQuickAdapter<IndustryMemberInfoItem, BaseViewHolder>(
    R.layout.item_plate_component) {

    var onItemClickListener: ((IndustryMemberInfoItem) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: IndustryMemberInfoItem) {
        // The listener is set again on every bind so that a recycled holder reports the item it
        // currently shows, not an earlier one.
        helper.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
        helper.setText(R.id.tv_name, item.name)
        helper.getView<StockCodeWithTagView>(R.id.v_stock_code).setIndustryMember(item)
        helper.apply {
            val float = NumberUtils.toDouble(item.lastPx).toFloat()
            val double = NumberUtils.toDouble(item.preClosePx).toFloat()
            val change = NumberFormatUtil.calculateChangeRate(float, double)
            // With a null exchange tv_price is cleared here, and its color below is still set.
            item.exchange?.let { exchange ->
                val price = StockFormatter.formatByExchange(exchange, NumberUtils.toDouble(item.lastPx))
                setText(R.id.tv_price, price)
            } ?: setText(R.id.tv_price, "")
            setText(R.id.tv_percent, StockFormatter.formatPercentValue(change, 100.0))
            // One color is derived from the change rate and applied to both price and percent, so
            // the two always agree.
            val color = StockFormatter.getChangeColor(mContext, change)
            setTextColor(R.id.tv_price, color)
            setTextColor(R.id.tv_percent, color)
        }
        val view = helper.getView<RecyclerView>(R.id.rv_list)
        val dragonLabels = item.dragonLabels
        // A null or empty label list hides the nested RecyclerView entirely.
        if (dragonLabels.isNullOrEmpty()) {
            view.setGone()
        } else {
            view.setVisible()
            view.apply {
                // When a recycled row already holds the tag adapter, only its data is replaced;
                // otherwise a new adapter is created and attached.
                if (adapter != null && adapter is ItemPlateComponentTagAdapter) {
                    (adapter as ItemPlateComponentTagAdapter).setNewData(item.dragonLabels!!)
                } else {
                    ItemPlateComponentTagAdapter().apply {
                        setNewData(item.dragonLabels)
                    }.let { adapter = it }
                }
            }
        }
    }

    /**
     * Triggers convert again for that one position.
     */
    fun refreshItem(position: Int){
        notifyItemChanged(position)
    }

}
