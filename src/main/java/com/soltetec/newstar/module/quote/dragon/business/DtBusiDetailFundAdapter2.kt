/*
 * Fills a ten-column statistics row for each HistorySelectedStat and keeps every row's horizontal
 * scroller at one shared offset. convert registers the row's NewHorizontalScrollView through
 * bindScrollView. A scroll in any row updates scrollOffset and moves all registered scrollers, and
 * rows bound later start at that offset.
 */
package com.soltetec.newstar.module.quote.dragon.business

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.dragon.HistorySelectedStat
import app.dragon.detail.HotTopicFilters
import hp.formatAmount
import app.stock.format.StockFormatter

class DtBusiDetailFundAdapter2 : BaseQuickAdapter<HistorySelectedStat, BaseViewHolder>(R.layout.item_dt_busi_detail_fund2) {
    /**
     * Every scroller bound so far; as a set, a recycled view bound again is stored only once.
     */
    private val scrollViews = hashSetOf<NewHorizontalScrollView>()
    /**
     * Last x reported by any row's scroll listener or passed to setScrollOffset; starts at 0.
     */
    private var scrollOffset = 0
    override fun convert(helper: BaseViewHolder, item: HistorySelectedStat?) {
        item ?: return
        // statPeriod is parsed as an integer, so "20" passes 20 and a null or non-numeric value
        // passes null to toPeriodLabel; the net sum and net average are colored against 0.0, with
        // null treated as 0.0.
        helper.setText(R.id.tv1, HotTopicFilters.toPeriodLabel(item.statPeriod?.toIntOrNull()))
                .setText(R.id.tv2, "${item.countNumber}次")
                .setText(R.id.tv3, "${item.countRankNumerator}/${item.countRankDenominator}")
                .setText(R.id.tv4, "${item.countAverage}次")
                .setText(R.id.tv5, formatAmount(item.totalSum))
                .setText(R.id.tv6, "${item.totalRankNumerator}/${item.totalRankDenominator}")
                .setText(R.id.tv7, formatAmount(item.totalAverage.toDouble()))
                .setText(R.id.tv8, formatAmount(item.netSum))
                .setTextColor(R.id.tv8, StockFormatter.getCompareColor(mContext, item.netSum ?: 0.0, 0.0))
                .setText(R.id.tv9, "${item.netRankNumerator}/${item.netRankDenominator}")
                .setText(R.id.tv10, formatAmount(item.netAverage))
                .setTextColor(R.id.tv10, StockFormatter.getCompareColor(mContext, item.netAverage ?: 0.0, 0.0))
        bindScrollView(helper.getView<NewHorizontalScrollView>(R.id.hsv))
    }

    /**
     * Only stores the value; rows already on screen move only when bound again or when another
     * scroll arrives.
     */
    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    fun bindScrollView(scrollView: NewHorizontalScrollView?) {
        scrollView?.let {
            scrollViews.add(it)
        }
        // A recycled row still at x 0 while the shared offset is 240 is moved to 240; post runs
        // the move later on the view's queue rather than during binding.
        if (scrollView == null || scrollView.scrollX != scrollOffset) {
            scrollView?.post { scrollView?.scrollTo(scrollOffset, 0) }
        }

        // Keep all rows scrolled horizontally in sync
        scrollView?.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun getScrollViews(): List<NewHorizontalScrollView> {
                return scrollViews.toList()
            }

            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                setScrollOffset(x)
                scrollViews.forEach {
                    it.scrollTo(x, y)
                }
            }
        })
    }
}
