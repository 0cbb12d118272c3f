/*
 * Binds detail rows with a date, a name, a stock code and price, amount and percent columns inside
 * each row's horizontal scroll view. Tapping a row opens IndividualDragonActivity for that row's
 * stock. Every scroll view passed to bindScrollView joins one shared set, whether it comes from a
 * row being bound or from outside through the fragment. When any member scrolls, its x offset is
 * stored in scrollPosition and applied to every member, so all columns move together. Newly bound
 * rows are moved to the stored offset so that they line up with the rest.
 */
package com.soltetec.newstar.module.quote.dragon.business

import android.view.View
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.dragon.DtDetailData
import app.stock.format.StockFormatter
import helper.formatAmount
import helper.formatPercentValue
import app.util2.DateFormats

class DtBusiDetailDetailAdapter :
    BaseQuickAdapter<DtDetailData, BaseViewHolder>(R.layout.item_dt_busi_detail_detail),
    BaseQuickAdapter.OnItemClickListener {
    /**
     * A set holds each view once even though recycled rows are bound many times; nothing here
     * removes views, so the set keeps every row view passed in.
     */
    private val scrollViews = hashSetOf<NewHorizontalScrollView>()
    /**
     * Last horizontal offset reported by any member, applied to rows as they bind.
     */
    private var scrollPosition = 0

    init {
        onItemClickListener = this
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = data[position] ?: return

        val stock = Stock().apply {
            symbol = item.symbol
            name = item.name
            market = item.market
        }
        IndividualDragonActivity.start(mContext, stock, "department_winners_list")
    }

    override fun convert(helper: BaseViewHolder, item: DtDetailData?) {
        val dd = item ?: return

        helper.getView<StockCodeView>(R.id.tv3).bindStock(dd.symbol, dd.market)

        helper
            .setText(R.id.tv1, DateFormats.formatShortDate((dd.tradingDay ?: 0L) / 1000, false, false))
            .setText(R.id.tv2, dd.name)
            .setText(R.id.tv4, dd.closePx.formatAmount())
            .setTextColor(R.id.tv4, StockFormatter.getCompareColor(mContext, dd.closePx ?: 0.0, 0.0))
            .setText(R.id.tv5, dd.pxChangeRate.formatPercentValue(true))
            .setTextColor(R.id.tv5, StockFormatter.getCompareColor(mContext, dd.pxChangeRate ?: 0.0, 0.0))
            .setText(R.id.tv6, dd.buySum.formatAmount())
            .setTextColor(R.id.tv6, StockFormatter.getCompareColor(mContext, dd.buySum ?: 0.0, 0.0))
            .setText(R.id.tv7, dd.saleSum.formatAmount())
            .setTextColor(R.id.tv7, StockFormatter.getCompareColor(mContext, dd.saleSum ?: 0.0, 0.0))
            .setText(R.id.tv8, dd.netSum.formatAmount())
            .setTextColor(R.id.tv8, StockFormatter.getCompareColor(mContext, dd.netSum ?: 0.0, 0.0))
            .setText(R.id.tv9, dd.pxChangeRate2.formatPercentValue(true))
            .setTextColor(R.id.tv9, StockFormatter.getCompareColor(mContext, dd.pxChangeRate2 ?: 0.0, 0.0))
            .setText(R.id.tv10, dd.pxChangeRate3.formatPercentValue(true))
            .setTextColor(R.id.tv10, StockFormatter.getCompareColor(mContext, dd.pxChangeRate3 ?: 0.0, 0.0))
            .setText(R.id.tv11, dd.pxChangeRate5.formatPercentValue(true))
            .setTextColor(R.id.tv11, StockFormatter.getCompareColor(mContext, dd.pxChangeRate5 ?: 0.0, 0.0))

        val hsv = helper.getView<NewHorizontalScrollView>(R.id.hsv)
        bindScrollView(hsv)
    }

    fun setScrollPosition(scrollPosition: Int) {
        this.scrollPosition = scrollPosition
    }

    // Keeps the horizontal scroll offset of all bound rows in sync
    fun bindScrollView(scroll: NewHorizontalScrollView?) {
        scroll?.apply {
            scrollViews.add(this)
        }
        // The scroll is posted so that it runs after the row is laid out, and rows already at the
        // stored offset are not moved.
        if (scroll == null || scroll.scrollX != scrollPosition) {
            scroll?.post {
                scroll.scrollTo(scrollPosition, 0)
            }
        }
        scroll?.run {
            // Each bind gives this view a new listener, and every such listener reads the same
            // shared set and offset.
            setScrollListener(object : NewHorizontalScrollView.ScrollListener {
                override fun getScrollViews(): MutableList<NewHorizontalScrollView> {
                    // Returns a new list built from the set's current members.
                    return scrollViews.toMutableList()
                }

                override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                    setScrollPosition(x)
                    // The view that scrolled is in the set too, so it also receives scrollTo with
                    // its own offset.
                    scrollViews.forEach {
                        it.scrollTo(x, y)
                    }
                }
            })
        }
    }
}
