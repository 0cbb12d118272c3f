/*
 * Binds stock ranking rows that each contain a horizontal scroll section, and keeps those sections
 * at one shared offset. Binding a row registers its scroll view under its data index and restores
 * the shared offset. Scrolling any row stores the offset, passes it to ChartSelection and scrolls
 * the registered views of the visible rows to match.
 */
package com.soltetec.newstar.module.quote.dragon.detail

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.StockTagsAdapter
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollViewV1
import com.sina.ggt.httpprovider.data.quote.StockItem
import com.sina.ggt.httpprovider.data.quote.TagBean
import evvitix.getQuoteColor
import app.ext.ColorUtils
import app.ext.NumberUtils
import ext.gone
import app.ext.orDefault
import ext.visible
import format.formatAmount
import app.util.NumberFormatUtils

class IcDetailAdapter : BaseQuickAdapter<StockItem, BaseViewHolder>(R.layout.item_ic_rank_detail) {

    /**
     * Must be assigned before a bound row is clicked, otherwise the lateinit access throws.
     */
    lateinit var clickListener: (StockItem) -> Unit

    /**
     * Keyed by data index. Entries are overwritten but never removed, so a recycled view can stay
     * registered under several keys.
     */
    private val scrollViews = HashMap<Int, NewHorizontalScrollViewV1>()
    private var scrollPosition = 0

    override fun convert(helper: BaseViewHolder, item: StockItem) {
        helper.run {
            // The container gets its own handler as well, since it takes its own clicks.
            itemView.setOnClickListener { clickListener(item) }
            getView<LinearLayout>(R.id.ll_other_container).setOnClickListener { clickListener(item) }
            setText(R.id.tv_name, item.name.orDefault { "--" })
            getView<StockCodeView>(R.id.v_stock_code).bindStock(item.symbol, item.market)
            // 涨跌幅
            setText(R.id.tvUpDown, NumberUtils.formatRate(item.pxChangeRate))
            val chgColor = getQuoteColor(item.pxChangeRate)
            setTextColor(R.id.tvUpDown, ColorUtils.getColor(mContext, chgColor))
            // 净额
            setText(R.id.tvNetSum, item.netSum?.let { NumberFormatUtils.formatSignedCount(it) } ?: "--")
            val netSumColor = getQuoteColor(item.netSum)
            setTextColor(R.id.tvNetSum, ColorUtils.getColor(mContext, netSumColor))
            setText(R.id.tvNetForAmount, item.netForAmount.formatAmount())
            // 买入
            setText(R.id.tvBuySum, item.buySum?.let { NumberFormatUtils.formatSignedCount(it) } ?: "--")
            // 卖出
            setText(R.id.tvSaleSum, item.saleSum?.let { NumberFormatUtils.formatSignedCount(it) } ?: "--")
            // 龙虎榜总额
            setText(R.id.tvDtAmount, item.dtAmount?.let { NumberFormatUtils.formatSignedCount(it) } ?: "--")
            // 上榜原因
            setText(R.id.tvReason, item.abnormalDes.orEmpty())
            // 标签
            bindTags(helper, item.tags)
            val scrollView = getView<NewHorizontalScrollViewV1>(R.id.scroll_view)
            bindScrollView(scrollView, item)
        }
    }

    fun bindScrollView(scrollView: NewHorizontalScrollViewV1, item: StockItem?) {
        // The scroll is posted so it runs after layout, and it is skipped when the view is already
        // at the shared offset.
        if (scrollView.scrollX != scrollPosition) {
            scrollView.post { scrollView.scrollTo(scrollPosition, 0) }
        }

        // Replaced on each bind, so a recycled view always reports into this adapter's shared
        // offset.
        scrollView.setScrollListener(object : NewHorizontalScrollViewV1.OnScrollListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                // Scrolling the other rows can fire their listeners too, but with the same l, so
                // the stored value does not change.
                scrollPosition = l

                ChartSelection.getInstance().setIndex(scrollPosition)
                scrollVisibleItems(scrollPosition)
            }

        })
        // Scroll views of items not found in the data are kept under -1
        val index = if (item == null || data.isNullOrEmpty()) -1 else data.indexOf(item)
        scrollViews[index] = scrollView
    }

    private fun bindTags(helper: BaseViewHolder, tags: List<TagBean>?) {
        val tagsView = helper.getView<RecyclerView>(R.id.rvStockTags)
        if (tags.isNullOrEmpty()) {
            tagsView.gone()
        } else {
            tagsView.visible()
            // A new tags adapter is created on every bind.
            val adapter = StockTagsAdapter()
            tagsView.adapter = adapter
            adapter.setNewData(tags)
        }
    }


    fun updateScroll(isCanScroll: Boolean) {
    }

    /**
     * Affects only rows bound after this call. Views already on screen are not scrolled here.
     */
    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }

    private fun scrollVisibleItems(l: Int, t: Int = 0) {
        // Without a LinearLayoutManager both ends fall back to 0, so only index 0 and the -1 entry
        // move. With no visible items the positions come back as -1, and the loop visits only key
        // -1.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0

        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            scrollViews[i]?.scrollTo(l, t)
        }
        scrollViews[-1]?.scrollTo(l, t)
    }

}
