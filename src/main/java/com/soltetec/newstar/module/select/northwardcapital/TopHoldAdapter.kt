/*
 * Binds each top-holding row: stock name, total increase and hold change ratio, with each value
 * colored by its sign.
 */
package com.soltetec.newstar.module.select.northwardcapital

import app.ext.orDashes
import ext.sign
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.StockTopHoldInfo

class TopHoldAdapter : BaseQuickAdapter<StockTopHoldInfo, BaseViewHolder>(R.layout.item_top_increase_view) {
    override fun convert(helper: BaseViewHolder, info: StockTopHoldInfo?) {
        // Null items bind nothing.
        info ?: return

        // Clicks on this layout reach the adapter's item-child click listener, not the item click
        // listener.
        helper.addOnClickListener(R.id.ll_increase_layout)
        helper.setText(R.id.tv_stock_name, info.name.orDashes())
        // totalIncrease is passed a scale of 100.0, while holdChangeRatio below uses the
        // formatter's default scale.
        helper.setText(R.id.tv_stock_percent, StockFormatter.formatScaled(info.totalIncrease, 100.0))
        helper.setTextColor(R.id.tv_stock_percent, StockFormatter.getChangeColor(mContext, info.totalIncrease.sign()))
        helper.setText(R.id.tv_stock_ratio, StockFormatter.formatScaled(info.holdChangeRatio))
        helper.setTextColor(R.id.tv_stock_ratio, StockFormatter.getChangeColor(mContext, info.holdChangeRatio.sign()))
    }
}
