/*
 * Fills a seven-column success-rate row for each SuccessRateStatX and syncs horizontal scrolling
 * across rows. convert formats the period label and six rates, then hands the row's
 * NewHorizontalScrollView to bindScrollView. bindScrollView records it in scrollViews, aligns it
 * with scrollOffset and installs a listener that pushes any row's scroll to all recorded views.
 */
package com.soltetec.newstar.module.quote.dragon.business

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.dragon.SuccessRateStatX
import app.util.NumberFormatUtils
import app.dragon.detail.HotTopicFilters

/**
 * 龙虎榜 - 席位详情 - 成功率统计
 */
class DtBusiDetailSucRateAdapter2 : BaseQuickAdapter<SuccessRateStatX, BaseViewHolder>(R.layout.item_dt_busi_detail_sucrate2) {
    /**
     * Targets for the sync listener; as a HashSet, rebinding the same recycled view does not add
     * it twice.
     */
    private val scrollViews = hashSetOf<NewHorizontalScrollView>()
    private var scrollOffset = 0
    override fun convert(helper: BaseViewHolder, item: SuccessRateStatX?) {
        item ?: return
        // A statPeriod such as "60" becomes 60, and a null or non-numeric one passes null; each
        // rate goes through NumberFormatUtils.formatPercentString as given.
        helper.setText(R.id.tv1, HotTopicFilters.toPeriodLabel(item.statPeriod?.toIntOrNull()))
                .setText(R.id.tv2, NumberFormatUtils.formatPercentString(item.followRate2))
                .setText(R.id.tv3, NumberFormatUtils.formatPercentString(item.operateRate2))
                .setText(R.id.tv4, NumberFormatUtils.formatPercentString(item.followRate3))
                .setText(R.id.tv5, NumberFormatUtils.formatPercentString(item.operateRate3))
                .setText(R.id.tv6, NumberFormatUtils.formatPercentString(item.followRate5))
                .setText(R.id.tv7, NumberFormatUtils.formatPercentString(item.operateRate5))
        bindScrollView(helper.getView<NewHorizontalScrollView>(R.id.hsv))
    }

    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    fun bindScrollView(scrollView: NewHorizontalScrollView?) {
        scrollView?.let {
            scrollViews.add(it)
        }
        if (scrollView == null || scrollView.scrollX != scrollOffset) {
            scrollView?.post { scrollView?.scrollTo(scrollOffset, 0) }
        }

        // Keep all rows scrolled horizontally in sync
        scrollView?.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            // Returns a copy of the set, so the caller's list is not affected by later additions.
            override fun getScrollViews(): List<NewHorizontalScrollView> {
                return scrollViews.toList()
            }

            // The new x becomes the offset for rows bound later, then every registered view,
            // including the one that scrolled, is moved to (x, y).
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                setScrollOffset(x)
                scrollViews.forEach {
                    it.scrollTo(x, y)
                }
            }
        })
    }
}
