/*
 * Binds hot-stock entries to cards showing name, change rate and net buy amount. The percent and
 * amount are tinted by getQuoteColor on their own values. Tapping a card builds a Stock from the
 * item's name, symbol and market and opens the individual ranking screen with source "main_page".
 */
package com.soltetec.newstar.module.quote.dragon

import android.view.View
import android.widget.TextView
import app.ext.NumberUtils
import app.ext.getColorCompat
import app.ext.orDefault
import app.util.NumberFormatUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.sina.ggt.httpprovider.data.quote.StockItem
import evvitix.getQuoteColor

/**
 * 龙虎榜、大宗交易热股入口适配器
 */
class DtEntranceAdapter : BaseQuickAdapter<StockItem, BaseViewHolder>(R.layout.item_dragon_entrance) {

    override fun convert(helper: BaseViewHolder, item: StockItem?) {
        // Null items leave the recycled card unchanged and attach no click listener.
        item ?: return
        // 标题
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        // 涨跌
        val tvPercent = helper.getView<TextView>(R.id.tvPercent)
        // 净买标签
        val tvLabel = helper.getView<TextView>(R.id.tvLabel)
        // 净金额
        val tvNumber = helper.getView<TextView>(R.id.tvNumber)

        tvTitle.text = item.name.orDefault { "--" }
        tvPercent.text = NumberUtils.formatPercent(item.pxChangeRate)
        val percentQuoteColor = getQuoteColor(item.pxChangeRate)
        tvPercent.setTextColor(mContext.getColorCompat(percentQuoteColor))
        tvLabel.text = "净买"
        // A missing netSum shows "--" rather than a formatted zero, so unknown values stay
        // distinct from a real 0.
        tvNumber.text = if (null == item.netSum) {
            "--"
        } else {
            // netSum is already known to be non-null here, so orZero only satisfies the nullable
            // type.
            NumberFormatUtils.formatSignedCount(NumberUtils.orZero(item.netSum))
        }
        // The colour is still derived from netSum when it is null, so the "--" text gets whatever
        // colour getQuoteColor returns for null.
        val numberQuoteColor = getQuoteColor(item.netSum)
        tvNumber.setTextColor(mContext.getColorCompat(numberQuoteColor))

        val rootView = helper.getView<View>(R.id.clWrapper)
        // The listener is reattached on every bind, so it always captures the item currently bound
        // to this holder.
        rootView.setOnClickListener {
            val stock = Stock()
            stock.name = item.name
            stock.symbol = item.symbol
            stock.market = item.market
            IndividualDragonActivity.start(mContext, stock, "main_page")
        }
    }
}
