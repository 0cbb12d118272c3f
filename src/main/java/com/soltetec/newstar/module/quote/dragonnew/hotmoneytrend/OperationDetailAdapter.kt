/*
 * Binds rows of trading detail data (date, name, code, price, change rate, buy, sell and net sums,
 * later change rates) and opens a stock's dragon page when a row is tapped. Each row holds a
 * horizontal scroll view. The adapter keeps every bound scroll view in a shared set along with one
 * shared offset. When any row scrolls, the adapter stores the new offset, passes it to
 * ChartSelection and scrolls every other row to match. Newly bound or recycled rows are moved to
 * the stored offset, so the columns line up across the list.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.view.View
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.dragon.DtDetailData
import app.ext.orZeroLong
import app.util.DateFormatter
import app.stock.format.StockFormatter
import hp.formatAmount
import hp.formatPercentValue

/**
 * 操作详情adapter
 */
class OperationDetailAdapter : BaseQuickAdapter<DtDetailData, BaseViewHolder>(R.layout.item_operation_detail_view), BaseQuickAdapter.OnItemClickListener {

    /**
     * Last horizontal offset reported by any row. Rows bound later are moved to it, so it is the
     * single source of the shared column position.
     */
    var scrollOffset = 0
    /**
     * A HashSet, so a recycled row's scroll view is held once however often it is rebound.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()

    init {
        // The adapter is its own click listener, so row taps arrive in onItemClick below.
        setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null entry at the tapped position ignores the tap instead of opening a page with empty
        // stock fields.
        val detailData = data[position] ?: return
        val stock = Stock()
        stock.symbol = detailData.symbol
        stock.name = detailData.name
        stock.market = detailData.market
        IndividualDragonActivity.start(mContext, stock, "hot_money_details")
    }

    override fun convert(helper: BaseViewHolder, item: DtDetailData?) {
        item ?: return

        helper.getView<StockCodeView>(R.id.tv3).bindStock(item.symbol, item.market)
        // A null trading day becomes 0 before formatting. For each coloured column a null value is
        // compared as 0.0, so it takes the same colour as an exact zero.
        helper.setText(R.id.tv1, DateFormatter.formatDateOrEmpty(item.tradingDay.orZeroLong()))
                .setText(R.id.tv2, item.name)
                .setText(R.id.tv4, formatAmount(item.closePx))
                .setTextColor(R.id.tv4, StockFormatter.getCompareColor(mContext, item.closePx ?: 0.0, 0.0))
                .setText(R.id.tv5, formatPercentValue(item.pxChangeRate, true))
                .setTextColor(R.id.tv5, StockFormatter.getCompareColor(mContext, item.pxChangeRate ?: 0.0, 0.0))
                .setText(R.id.tv6, formatAmount(item.buySum))
                .setTextColor(R.id.tv6, StockFormatter.getCompareColor(mContext, item.buySum ?: 0.0, 0.0))
                .setText(R.id.tv7, formatAmount(item.saleSum))
                .setTextColor(R.id.tv7, StockFormatter.getCompareColor(mContext, item.saleSum ?: 0.0, 0.0))
                .setText(R.id.tv8, formatAmount(item.netSum))
                .setTextColor(R.id.tv8, StockFormatter.getCompareColor(mContext, item.netSum ?: 0.0, 0.0))

                .setText(R.id.tv9, formatPercentValue(item.pxChangeRate2, true))
                .setTextColor(R.id.tv9, StockFormatter.getCompareColor(mContext, item.pxChangeRate2 ?: 0.0, 0.0))
                .setText(R.id.tv10, formatPercentValue(item.pxChangeRate3, true))
                .setTextColor(R.id.tv10, StockFormatter.getCompareColor(mContext, item.pxChangeRate3 ?: 0.0, 0.0))
                .setText(R.id.tv11, formatPercentValue(item.pxChangeRate5, true))
                .setTextColor(R.id.tv11, StockFormatter.getCompareColor(mContext, item.pxChangeRate5 ?: 0.0, 0.0))
        // The scroll view must be registered after the text is set on every bind, including
        // rebinds of recycled holders, so its listener and offset stay current.
        val hsvTrade = helper.getView<NewHorizontalScrollView>(R.id.hsv)
        bindScrollView(hsvTrade)
    }

    fun bindScrollView(scrollView: NewHorizontalScrollView) {
        //与其他行保持相同的滚动位置
        if (scrollView.scrollX != scrollOffset) {
            // The scroll is posted rather than run at once, so it runs after the freshly bound
            // view's pending layout. For example, with scrollOffset 240 and a recycled row at 0,
            // the row moves to 240 on the next frame.
            scrollView.post {
                scrollView.scrollTo(scrollOffset, 0)
            }
        }
        // The listener is replaced on each bind. getLinkedViews hands out a copy of the set, so
        // changes made to the returned list do not affect the adapter's set.
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun getLinkedViews(): List<NewHorizontalScrollView> {
                return scrollViews.toList()
            }

            override fun onScrollChanged(
                    x: Int,
                    y: Int,
                    oldX: Int,
                    oldY: Int
            ) {
                //记录滚动距离
                scrollOffset = x
                // Mirrors the row offset into the chart selection index, so the selection follows
                // the horizontal scroll in pixels.
                ChartSelection.getInstance().setIndex(scrollOffset)
                // Scrolls every registered view, including the one that reported the change; that
                // view is already at x.
                scrollAllViews(x)
            }
        })
        scrollViews.add(scrollView)
    }

    /**
     * 滚动所有的scrollview
     */
    fun scrollAllViews(scrollX: Int, scrollY: Int = 0) {
        // Covers every view that has ever been bound, not only the rows currently on screen.
        for (rootView in scrollViews) {
            rootView.scrollTo(scrollX, scrollY)
        }
    }
}
