/*
 * Shows stock rows for one tabType, at most maxItemCount of them. Each row gets a name and a
 * StockCodeView bound to symbol and market. The two value columns depend on which of the first
 * three HotTopicFilters.getRankTypes() entries tabType equals. A tabType matching none of them,
 * null included, leaves tv3 and tv4 untouched.
 */
package com.soltetec.newstar.module.quote.dragon.business

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.sina.ggt.httpprovider.data.dragon.DtStocklikeData
import app.stock.format.StockFormatter
import hp.formatAmount
import app.dragon.detail.HotTopicFilters

class DtBusiDetailStockLikeAdapter(val tabType: String?) : BaseQuickAdapter<DtStocklikeData, BaseViewHolder>(R.layout.item_dt_busi_detail_stocklike) {
    /**
     * Caps the count reported to RecyclerView: 8 items from the base adapter give 5 rows, 3 give
     * 3.
     */
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        return if (itemCount > maxItemCount) {
            maxItemCount
        } else {
            itemCount
        }
    }

    override fun convert(helper: BaseViewHolder, item: DtStocklikeData?) {
        item ?: return
        helper.setText(R.id.tv1, item.name)

        val stockCodeView = helper.getView<StockCodeView>(R.id.tv2)
        stockCodeView.bindStock(item.symbol, item.market)

        //买入
        if (tabType == HotTopicFilters.getRankTypes()[0]) {
            // countBuy and countSale are shown as given, with no amount formatting or color.
            helper.setText(R.id.tv3, item.countBuy)
                    .setText(R.id.tv4, item.countSale)
        } else if (tabType == HotTopicFilters.getRankTypes()[1]) {//净买入
            // Amounts go through formatAmount and are colored against 0.0, with a null amount
            // compared as 0.0.
            helper.setText(R.id.tv3, formatAmount(item.netInSum))
                    .setTextColor(R.id.tv3, StockFormatter.getCompareColor(mContext, item?.netInSum ?: 0.0, 0.0))
                    .setText(R.id.tv4, formatAmount(item.inSum))
                    .setTextColor(R.id.tv4, StockFormatter.getCompareColor(mContext, item?.inSum ?: 0.0, 0.0))
        } else if (tabType == HotTopicFilters.getRankTypes()[2]) {//净卖出
            helper.setText(R.id.tv3, formatAmount(item.netOutSum))
                    .setTextColor(R.id.tv3, StockFormatter.getCompareColor(mContext, item?.netOutSum ?: 0.0, 0.0))
                    .setText(R.id.tv4, formatAmount(item.outSum))
                    .setTextColor(R.id.tv4, StockFormatter.getCompareColor(mContext, item?.outSum ?: 0.0, 0.0))
        }
    }

    companion object {
        /**
         * Shared by every instance; getItemCount reads it on each call.
         */
        val maxItemCount = 5
    }
}
