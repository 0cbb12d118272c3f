/*
 * Binds rows of an institution ranking list. Each row shows the name, yearly follow and operate
 * rates colored against a 0.5 threshold, the current stock count with a "只" suffix, and a signed
 * net amount colored by sign. Up to three stocks and up to three style tags appear in nested
 * lists, which are hidden when their data is null or empty. Tapping the row wrapper opens
 * DtBusiDetailActivity with the item's code, category and name.
 */
package com.soltetec.newstar.module.quote.dragon

import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.ext.orDefault
import app.ext.setGone
import app.ext.setVisible
import app.util.NumberFormatUtils
import format.formatFixed
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import com.sina.ggt.httpprovider.data.quote.TagStyle
import evvitix.getQuoteColor

/**
 * 机构榜单列表适配器，点击条目进入详情页。
 */
class OrganizationAdapter :
    BaseQuickAdapter<SecurityItem, BaseViewHolder>(R.layout.item_business_rank) {

    override fun convert(helper: BaseViewHolder, item: SecurityItem?) {
        // With no context or no item nothing is rebound, so a recycled view keeps its previous
        // contents.
        if (mContext == null) return
        if (item != null) {
            helper.setText(com.hyphenate.im.R.id.tvTitle, item.name.orDefault { "--" })

            helper.setText(R.id.tvFollowRate, item.followRateYear.formatFixed())
            helper.setTextColor(R.id.tvFollowRate, ColorUtils.colorOf(mContext, rateColor(item.followRateYear)))

            helper.setText(R.id.tvOperateRate, item.operateRateYear.formatFixed())
            helper.setTextColor(R.id.tvOperateRate, ColorUtils.colorOf(mContext, rateColor(item.operateRateYear)))

            helper.setText(R.id.tvStockCount, NumberUtils.formatCount(item.countCurrent) + "只")
            // A null net amount shows "--" and takes its color from getQuoteColor(null).
            helper.setText(R.id.tvBuyNumber, item.netSumCurrent?.let { NumberFormatUtils.formatSignedCount(NumberUtils.toValue(it)) } ?: "--")
            val colorForAmount = getQuoteColor(item.netSumCurrent)
            helper.setTextColor(R.id.tvBuyNumber, ColorUtils.colorOf(mContext, colorForAmount))

            bindStocks(item, helper)
            bindStyleTags(helper, item.tags)

            // Each bind replaces the wrapper's click listener. The detail page gets the fixed
            // source value "winners_list".
            helper.getView<View>(R.id.clWrapper).setOnClickListener {
                DtBusiDetailActivity.start(
                    mContext,
                    code = item.code,
                    category = item.category,
                    name = item.name,
                    source = "winners_list",
                )
            }
        }
    }

    /**
     * Maps a rate to a color: null is gray, above 0.5 is red, exactly 0.5 is gray, and anything
     * else is green. For example, 0.62 gives red, 0.5 gives gray and 0.31 gives green.
     */
    @ColorRes
    private fun rateColor(v: Double?) = when {
        v == null -> com.hyphenate.im.R.color.common_quote_gray
        v > 0.5 -> com.hyphenate.im.R.color.common_quote_red
        v == 0.5 -> com.hyphenate.im.R.color.common_quote_gray
        else -> com.hyphenate.im.R.color.common_quote_green
    }

    private fun bindStyleTags(
        helper: BaseViewHolder,
        tags: List<TagStyle>?
    ) {
        val view = helper.getView<RecyclerView>(R.id.rvStyleTags)
        if (tags.isNullOrEmpty()) {
            view.setGone()
        } else {
            view.setVisible()
            val adapter = CompanyTagsAdapter()
            view.adapter = adapter
            // take(3) caps the chips at three; shorter lists are shown in full.
            adapter.setNewData(tags.take(3))
        }
    }

    private fun bindStocks(
        item: SecurityItem,
        helper: BaseViewHolder,
    ) {
        val view = helper.getView<FixedRecycleView>(R.id.rvStock) as FixedRecycleView
        if (item.stockList.isNullOrEmpty()) {
            view.setGone()
        } else {
            view.setVisible()
            val adapter = SecurityStockAdapter()
            // The adapter receives at most three stocks before it is attached. Nested scrolling is
            // turned off, so the inner list does not take part in nested scrolling with the outer
            // list.
            adapter.setNewData(item.stockList?.take(3))
            view.adapter = adapter
            view.isNestedScrollingEnabled = false
        }
    }
}
