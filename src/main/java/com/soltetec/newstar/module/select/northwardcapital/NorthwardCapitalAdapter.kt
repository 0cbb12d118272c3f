/*
 * Binds one `NorthCapitalInfo` per row into a layout holding a horizontal scroll view. All rows'
 * scroll views are kept in one set and share a single x offset. Scrolling any row scrolls every
 * row to the same x and publishes that offset to `ChartSelection`. Rows bound later are moved to
 * the stored offset, so the columns stay aligned while the list scrolls vertically.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.view.View
import app.ext.NumberUtils
import app.ext.orDashes
import app.stock.format.StockFormatter
import app.util.NumberFormatUtils
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.widget.StockCodeMarketView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthCapitalInfo

class NorthwardCapitalAdapter :
    BaseQuickAdapter<NorthCapitalInfo, BaseViewHolder>(R.layout.item_northward_capital_view) {
    /**
     * Each scroll view ever bound stays in this set. A recycled view is the same instance, so the
     * `HashSet` does not duplicate it.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()
    /**
     * Last horizontal x reported by any row. New rows start at this offset.
     */
    private var scrollOffset = 0

    override fun convert(helper: BaseViewHolder, item: NorthCapitalInfo) {
        // Clicks on these two child views are routed to the adapter's child-click listener.
        helper.addOnClickListener(
            R.id.stockCodeMarketView,
            R.id.ll_other_container
        )
        helper.getView<StockCodeMarketView>(R.id.stockCodeMarketView)
            .bindStockInfo(item.secuAbbr.orDashes(), item.market, item.secuCode.orDashes())
        helper.setText(
            R.id.tv_percent,
            StockFormatter.formatScaled(item.realPxChangeRate, 100.0)
        )
        helper.setTextColor(
            R.id.tv_percent,
            StockFormatter.getChangeColor(mContext, NumberUtils.safeDouble(item.realPxChangeRate))
        )
        helper.setText(
            R.id.tv_total,
            StockFormatter.formatLargeNumber(item.tTradeValue?.toDouble())
        )
        //净买入
        if (item.netTradeValue == null) {
            helper.setText(
                R.id.tv_net_purchase,
                "--"
            )
        } else {
            // Only strictly positive values get a "+" prefix. For example, 0 shows without a sign.
            val netValue = NumberUtils.safeDouble(item.netTradeValue?.toDouble())
            val purchase = NumberFormatUtils.formatCount(netValue)
            helper.setText(
                R.id.tv_net_purchase,
                if (netValue > 0) {
                    "+$purchase"
                } else {
                    purchase
                }
            )
            helper.setTextColor(
                R.id.tv_net_purchase,
                StockFormatter.getChangeColor(mContext, netValue)
            )
        }
        helper.setText(
            R.id.tv_buy_in,
            StockFormatter.formatLargeNumber(item.bTradeValue?.toDouble())
        )
        helper.setText(
            R.id.tv_amount_sold,
            StockFormatter.formatLargeNumber(item.sTradeValue?.toDouble())
        )
        val scrollView = helper.getView<View>(R.id.scroll_view) as NewHorizontalScrollView
        bindScrollView(scrollView)
    }

    /**
     * Includes the view that started the scroll.
     */
    private fun scrollAllTo(x: Int, y: Int) {
        for (scrollView in scrollViews) {
            scrollView.scrollTo(x, y)
        }
    }


    /**
     * Republishes the stored offset to `ChartSelection` without scrolling any view.
     */
    fun postScrollOffset() {
        ChartSelection.getInstance().setIndex(scrollOffset)
    }

    fun bindScrollView(scrollView: NewHorizontalScrollView) {
        // Posted so the scroll runs after the view is laid out. It is skipped when the view is
        // already at the shared offset.
        if (scrollView.getScrollX() != scrollOffset) {
            scrollView.post { scrollView.scrollTo(scrollOffset, 0) }
        }
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            // Returns a copy, so callers cannot change the set.
            override fun getScrollViews(): List<NewHorizontalScrollView> =
                scrollViews.toList()

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                // Each scroll updates the shared offset, publishes it, and then aligns every row
                // to the new x.
                scrollOffset = l
                ChartSelection.getInstance().setIndex(scrollOffset)
                scrollAllTo(l, 0)
            }
        })
        scrollViews.add(scrollView)
    }
}
