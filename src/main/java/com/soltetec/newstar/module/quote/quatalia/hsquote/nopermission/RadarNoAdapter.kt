/*
 * Binds each BulletinInfo to one grid cell, filling a label image chosen by order side, signal
 * date, stock name, shape name and price change. The change text and its colour both come from
 * priceChangeRate, but only the text is scaled to a percentage.
 */
package com.soltetec.newstar.module.quote.quatalia.hsquote.nopermission

import ai.radar.getLabelResource
import app.ext.orDashes
import app.ext.toSafeDouble
import app.ext.toSafeLong
import app.stock.format.StockFormatter
import app.util.DateFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo

class RadarNoAdapter : BaseQuickAdapter<BulletinInfo, BaseViewHolder>(R.layout.layout_ai_radar_hs_no_permission_item_view){

    override fun convert(helper: BaseViewHolder, item: BulletinInfo?) {
        // A null item leaves the holder unchanged, so a recycled holder keeps its previous
        // content.
        if (item == null) {
            return
        }

        helper.setImageResource(R.id.radar_item_label, getLabelResource(item.orderSide))
        // A null or zero signalTime shows an empty string; otherwise it is scaled by 1000 before
        // formatting, so 1,200 becomes 1,200,000.
        helper.setText(R.id.radar_item_time, item.signalTime?.takeIf { it != 0L }?.let { DateFormatter.formatMonthDayOrDash(it.toSafeLong() * 1000) } ?: "")
        helper.setText(R.id.radar_stock_name, item.name ?: "")
        helper.setText(R.id.radar_shape_name, item.shapeName.orDashes())
        // The rate is multiplied by 100 before formatting, so 0.0523 becomes 5.23; a null rate
        // shows "- -".
        helper.setText(R.id.radar_stock_changed, item.priceChangeRate?.let { StockFormatter.formatSignedPercent(it.toSafeDouble() * 100) } ?: "- -")


        helper.itemView.context.also {
            // The colour is computed from the unscaled rate.
            helper.setTextColor(R.id.radar_stock_changed, StockFormatter.getChangeColor(it, item.priceChangeRate.toSafeDouble()))
        }
    }
}
