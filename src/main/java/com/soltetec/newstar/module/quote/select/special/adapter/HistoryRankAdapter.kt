/*
 * Binds each BoardListInfo row: the stock name, the selection date with a fixed suffix, and the
 * max change rate with a color derived from it. Taps on the row layout go to the adapter's
 * child-click listener.
 */
package com.soltetec.newstar.module.quote.select.special.adapter

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.select.BoardListInfo
import app.ext.NumberUtils
import app.stock.format.StockFormatter
import util.formatMonthDayOrDash

/**
 * @desc 历史入选龙虎榜adpater
 */
class HistoryRankAdapter : BaseQuickAdapter<BoardListInfo, BaseViewHolder>(R.layout.item_history_board_list) {

    override fun convert(helper: BaseViewHolder, item: BoardListInfo) {
        helper.addOnClickListener(R.id.ll_rank_layout)
        helper.setText(R.id.tv_stock_name, item.name)
        helper.setText(R.id.tv_select_time, NumberUtils.toLongOrZero(item.inTime).formatMonthDayOrDash() + "入选")
        if (item.maxChangeRate == null) {
            helper.setText(R.id.tv_rate, "--")
        } else {
            helper.setText(R.id.tv_rate, StockFormatter.formatPercentValue(item.maxChangeRate, 100.0))
        }
        helper.setTextColor(R.id.tv_rate,
                StockFormatter.getChangeColor(mContext, NumberUtils.toDoubleOrZero(item.maxChangeRate))
        )
    }

}
