/*
 * Binds industry and concept ranking rows and keeps the horizontal scroll of every row's
 * OptiHorizontalScrollView in step. Each bound scroll view is added to scrollViews and given a
 * listener. When one scrolls, the offset is saved in scrollOffset, copied to the shared
 * ChartSelection index and applied to all registered views. Newly bound rows move to the saved
 * offset, so recycled rows line up with the rest. Clicks on the item or on the other-values
 * container go to clickListener, which must be assigned before any click because it is lateinit.
 */
package com.soltetec.newstar.module.quote.dragon.home.rank

import android.widget.LinearLayout
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.ext.orDefault
import app.util.NumberFormatUtils
import hp.formatAmount
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.support.widget.OptiHorizontalScrollView
import com.sina.ggt.httpprovider.data.quote.ICRankingItemBean
import evvitix.getQuoteColor

class IndustryConceptRankingAdapter : BaseQuickAdapter<ICRankingItemBean, BaseViewHolder>(R.layout.item_industry_concept_ranking) {
    /**
     * The number of pixels to scroll to on any scroll
     */
    private var scrollOffset = 0
    /**
     * A set, so rebinding a recycled view does not register it twice; this class adds views on
     * each bind and never removes them.
     */
    private val scrollViews = HashSet<OptiHorizontalScrollView>()
    private val mCloseMap = HashMap<String, String>()

    /**
     * Receives the row's bean, which may be null, from both click targets.
     */
    lateinit var clickListener: (bean: ICRankingItemBean?) -> Unit

    override fun convert(helper: BaseViewHolder, bean: ICRankingItemBean?) {
        helper.apply {
            itemView.setOnClickListener {
                clickListener(bean)
            }
            getView<LinearLayout>(R.id.llOtherContainer).setOnClickListener {
                clickListener(bean)
            }
            setText(R.id.plateName, bean?.plateName.orDefault { "--" })
            setText(R.id.plateCode, bean?.plateCode.orDefault { "--" })
            setText(R.id.tvUpDown, NumberUtils.formatPercentText(bean?.pxChangeRate))
            setTextColor(
                R.id.tvUpDown, ColorUtils.getColor(
                    mContext, getQuoteColor(bean?.pxChangeRate)
                )
            )
            // Unlike the amount columns, the count has no "--" fallback and always goes through
            // toIntValue.
            setText(R.id.tvRankingCount, NumberUtils.toIntValue(bean?.stockNum).toString())
            // Amounts show "--" when null and a signed count otherwise. Only netSum,
            // netForYesterday and netForAmount get a quote colour; buySum, saleSum and dtAmount do
            // not.
            setText(R.id.tvNetSum, bean?.netSum?.run { NumberFormatUtils.formatSignedCount(bean.netSum) }
                ?: "--")
            setTextColor(
                R.id.tvNetSum, ColorUtils.getColor(
                    mContext, getQuoteColor(bean?.netSum)
                )
            )
            setText(
                R.id.tvNetForYesterday,
                bean?.netForYesterday?.run { NumberFormatUtils.formatSignedCount(bean.netForYesterday) }
                    ?: "--")

            setTextColor(
                R.id.tvNetForYesterday, ColorUtils.getColor(
                    mContext, getQuoteColor(bean?.netForYesterday)
                )
            )
            // formatAmount receives the nullable value directly, so its null handling decides the
            // text here.
            setText(
                R.id.tvNetForAmount,
                formatAmount(bean?.netForAmount)
            )
            setTextColor(
                R.id.tvNetForAmount, ColorUtils.getColor(
                    mContext, getQuoteColor(bean?.netForAmount)
                )
            )
            setText(
                R.id.tvBuySum,
                bean?.buySum?.run { NumberFormatUtils.formatSignedCount(bean.buySum) }
                    ?: "--")
            setText(
                R.id.tvSaleSum,
                bean?.saleSum?.run { NumberFormatUtils.formatSignedCount(bean.saleSum) }
                    ?: "--")
            setText(
                R.id.tvDtAmount,
                bean?.dtAmount?.run { NumberFormatUtils.formatSignedCount(bean.dtAmount) }
                    ?: "--")
            // The scroll view id comes from another module's R class, not this adapter's layout
            // package.
            getView<OptiHorizontalScrollView>(com.lorneza.data.R.id.scrollView).run {
                bindScrollView(this)
            }
        }
    }

    //同步滚动
    fun syncScrollPosition() {
        // Copies the stored offset to the shared ChartSelection index without moving any scroll
        // view.
        chart3.ChartSelection.getInstance().index = scrollOffset
    }

    fun setScrollEnabled(enabled: Boolean) {
    }

    /**
     * Only stores the offset; views move to it when next bound or when any registered view
     * scrolls.
     */
    fun updateScrollOffset(offset: Int) {
        scrollOffset = offset
    }

    fun bindScrollView(scrollView: OptiHorizontalScrollView) {
        // The scroll is posted to the view's message queue, so it runs after the current bind; it
        // is skipped when the view already sits at the offset.
        if (scrollView.scrollX != scrollOffset) {
            scrollView.post {
                scrollView.scrollTo(scrollOffset, 0)
            }
        }
        // Each bind replaces the view's listener, and getScrollViews hands out a copy of the
        // current set.
        scrollView.setScrollListener(object : OptiHorizontalScrollView.ScrollListener {
            override fun getScrollViews(): List<OptiHorizontalScrollView> {
                return scrollViews.toList()
            }

            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Example: dragging one row to scrollX 120 sets scrollOffset and the
                // ChartSelection index to 120. It then calls scrollTo(120, 0) on every registered
                // view, including the one that scrolled.
                scrollOffset = scrollX
                chart3.ChartSelection.getInstance().index = scrollOffset
                scrollAllViews(scrollX)
            }
        })
        scrollViews.add(scrollView)
    }

    private fun scrollAllViews(scrollX: Int, scrollY: Int = 0) {
        if (scrollViews.isEmpty()) return
        val iterator: Iterator<OptiHorizontalScrollView> = scrollViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().scrollTo(scrollX, scrollY)
        }
    }

    fun stopScrollSync() {
        // Releases the shared ChartSelection; scrollViews and scrollOffset are left as they are.
        chart3.ChartSelection.getInstance().release()
    }
}
