/*
 * Binds BubbleInfo rows into a list in which every row holds a horizontal scroll view, and keeps
 * all of those views at one shared horizontal offset. Each bind registers the row's scroll view in
 * scrollViews and moves it to scrollPosition. Scrolling any row stores the new x, publishes it to
 * ChartSelection and scrolls every registered view to match. Quote pushes go through updateQuote,
 * which changes last and preClose and posts scrollPayload, so convertPayloads redraws only the
 * change-percent cell instead of the whole row.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.adapter

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.ItemNorthStarListBinding
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.northstar.BubbleInfo
import app.ext.orDashes
import app.ext.orZero
import app.stock.format.StockFormatter
import app.listener.ItemEventListener
import format.NumberFormatUtil
import org.jetbrains.anko.textColor
import chart3.ChartSelection

class NorthStarListAdapter(status: ItemEventListener) :
    LoadMoreBaseAdapter<BubbleInfo, BaseViewHolder>(R.layout.item_north_star_list, status) {

    /**
     * Holds every row's scroll view registered by addScrollView; being a set, a recycled view that
     * is bound many times is held once.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()
    // 当前横向滚动位置，新绑定的行会同步到该位置
    private var scrollPosition = 0
    // 行情局部刷新使用的 payload
    private val scrollPayload = 1

    override fun convert(helper: BaseViewHolder, item: BubbleInfo) {
        val itemBinding = ItemNorthStarListBinding.bind(helper.itemView)
        // Both ids are routed to the base adapter's child-click handling, so clicks on the stock
        // cell or the container reach the adapter's listener.
        helper.addOnClickListener(R.id.svMarketView, com.hyphenate.im.R.id.ll_container)

        itemBinding.marketView.bindStockInfo(item.name.orDashes(), item.market, item.symbol.orDashes())
        itemBinding.score.text = StockFormatter.formatNumber(item.score.orZero().toDouble(), 2, "")
        itemBinding.ranking.text = item.scoreRank.orZero().toString()
        // The ratio is a fraction scaled to percent before formatting, e.g. 0.0123 becomes 1.23; a
        // null ratio shows as zero.
        itemBinding.hold.text = StockFormatter.formatPercent2(item.adjustedHoldRatio?.times(100).orZero(), false)
        itemBinding.day.text = item.totalIncreaseRatioDays.orZero().toString()
        val totalNum = item.y.orZero().toDouble()
        itemBinding.tvTotalRang.text = StockFormatter.formatSignedPercent(totalNum)
        itemBinding.tvTotalRang.textColor = StockFormatter.getChangeColor(mContext, totalNum)
        // Only the first sector is shown; a null or empty sector list falls back to dashes.
        itemBinding.industry.text = item.sector?.firstOrNull()?.sectorName.orDashes()
        // 涨跌
        itemBinding.percent.text = NumberFormatUtil.formatChangePercent(item.last.orZero(), item.preClose.orZero(), 2)
        // Color follows the sign of last minus preClose; convertPayloads repeats this block, so
        // the two must be changed together.
        itemBinding.percent.setTextColor(
            StockFormatter.getChangeColor(
                mContext,
                (item.last.orZero() - item.preClose.orZero()).toDouble()
            )
        )
        // Registering after the fields are filled lines the recycled row up with the current
        // shared offset.
        addScrollView(itemBinding.scrollView)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: BubbleInfo, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else {
            // Only the first payload is checked; any payload other than scrollPayload leaves the
            // row unchanged.
            if (payloads[0] == scrollPayload) {
                val itemBinding = ItemNorthStarListBinding.bind(helper.itemView)
                // 涨跌
                itemBinding.percent.text = NumberFormatUtil.formatChangePercent(item.last.orZero(), item.preClose.orZero(), 2)
                itemBinding.percent.setTextColor(
                    StockFormatter.getChangeColor(
                        mContext,
                        (item.last.orZero() - item.preClose.orZero()).toDouble()
                    )
                )
            }
        }
    }

    fun scrollAll(x: Int, y: Int = 0) {
        for (scrollView in scrollViews) {
            scrollView.scrollTo(x, y)
        }
    }

    fun notifyScrollPosition() {
        ChartSelection.getInstance().setIndex(scrollPosition)
    }

    /**
     * The scroll is posted to run after the current bind, and only when the view is not already at
     * the shared offset.
     */
    fun addScrollView(scrollView: NewHorizontalScrollView) {
        if (scrollView.scrollX != scrollPosition) {
            scrollView.post { scrollView.scrollTo(scrollPosition, 0) }
        }
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun getLinkedScrollViews(): List<NewHorizontalScrollView> {
                return scrollViews.toList()
            }

            // The order matters: the offset is stored first, so notifyScrollPosition publishes the
            // new x before every linked view is moved to it.
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                scrollPosition = x
                notifyScrollPosition()
                scrollAll(x)
            }
        })
        scrollViews.add(scrollView)
    }

    /**
     * @description 按行情推送更新对应股票的最新价与昨收，并局部刷新该行
     * @param eventStock event stock
     */
    fun updateQuote(eventStock: Stock) {
        // Symbols are matched ignoring case, and every matching row is updated and refreshed; a
        // missing price or previous close becomes 0.
        data.forEachIndexed { index, model ->
            if (model.symbol.equals(eventStock.symbol, true)) {
                model.last = eventStock.dynaQuotation?.lastPrice?.toFloat() ?: 0f
                model.preClose = eventStock.statistics?.preClosePrice?.toFloat() ?: 0f
                notifyItemChanged(index, scrollPayload)
            }
        }
    }

}
