/*
 * Feeds a mixed list of EvviTixItem rows: headers titling a buy or sell group of branches, and
 * detail rows with a branch's name, net, buy and sell sums and up to three tags. convert routes
 * each holder by view type, and tapping a detail row opens DtBusiDetailActivity.
 */
package com.soltetec.newstar.module.quote.dragon.individual.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity
import app.dragon.detail.HotTopicFilters
import app.ext.ColorUtils
import app.ext.NumberUtils
import ext.gone
import ext.visible
import app.util.NumberFormatUtils
import text.stringOrDefault
import evvitix.EvviTixItem
import evvitix.getQuoteColor

class UpListBuySellAdapter : BaseMultiItemQuickAdapter<EvviTixItem, BaseViewHolder>(mutableListOf()) {
    init {
        // Registers one layout per type id; convert binds only holders whose view type matches
        // these two ids.
        addItemType(ITEM_HEADER, R.layout.individual_buy_sell_header_item)
        addItemType(ITEM_DETAIL, R.layout.individual_buy_sell_item)
    }

    override fun convert(helper: BaseViewHolder, item: EvviTixItem?) {
        when (helper.itemViewType) {
            ITEM_HEADER -> {
                bindHeaderItem(helper, item)
            }
            ITEM_DETAIL -> {
                bindDetailItem(helper, item)
            }
        }
    }

    fun bindDetailItem(holder: BaseViewHolder, item: EvviTixItem?) {
        //名称
        holder.setText(R.id.tvDes, stringOrDefault(item?.data?.name))
        //净额
        holder.setText(R.id.tvNetBuy, NumberFormatUtils.formatSignedCount(NumberUtils.orZero(item?.data?.netSum)))
        holder.setTextColor(R.id.tvNetBuy, ColorUtils.getColor(mContext, getQuoteColor(NumberUtils.orZero(item?.data?.netSum))))
        //买入
        holder.setText(R.id.tvBuy, NumberFormatUtils.formatSignedCount(NumberUtils.orZero(item?.data?.buySum)))
        //卖出
        holder.setText(R.id.tvSell, NumberFormatUtils.formatSignedCount(NumberUtils.orZero(item?.data?.saleSum)))
        //营业部的标签
        val tagsRv = holder.getView<RecyclerView>(R.id.rvTags)
        // Rows without tags hide the nested list; visibility is set in both branches because row
        // views are reused.
        if (item?.data?.tags.isNullOrEmpty()){
            tagsRv.gone()
        } else {
            tagsRv.visible()
            // A fresh tags adapter is made on each bind; takeLast(3) keeps the final three, so
            // tags [a, b, c, d, e] show c, d and e.
            val adapter = IndividualSpTagsAdapter()
            tagsRv.adapter = adapter
            adapter.setNewData(item?.data?.tags?.takeLast(3))
        }

        holder.itemView.setOnClickListener {
            // The listener captures this bind's item and passes its code and name with the second
            // year-rank option and a fixed source string.
            DtBusiDetailActivity.start(mContext, item?.data?.code, HotTopicFilters.getYearRankOptions()[1], item?.data?.name, "stock_winners_list")
        }
    }

    fun bindHeaderItem(holder: BaseViewHolder, item: EvviTixItem?) {
        // Only group 0 gets the buy background and title; any other group, or a null item, falls
        // to the sell styling.
        if (item?.group == GROUP_BUY){
            holder.getView<ConstraintLayout>(R.id.headerBg).background = ColorUtils.getDrawable(mContext, R.drawable.dragon_buy_net_bg)
            holder.setText(R.id.tvBuyFive, "买入前五营业部")
        } else {
            holder.getView<ConstraintLayout>(R.id.headerBg).background = ColorUtils.getDrawable(mContext, R.drawable.dragon_sell_net_bg)
            holder.setText(R.id.tvBuyFive, "卖出前五营业部")
        }
    }

    companion object {
        private const val ITEM_HEADER = 0
        private const val ITEM_DETAIL = 1
        private const val GROUP_BUY = 0
    }
}
