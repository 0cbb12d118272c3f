/*
 * Fills stock-quote rows for a hot-rank list and keeps each row's horizontal scroll offset the
 * same. convert writes names, prices and volumes into the row, then passes the row's scroll view
 * to bindScrollView. bindScrollView adds that view to the shared scrollViews set and moves it to
 * the shared scrollPosition. A scroll in any row stores the new offset, copies it into the
 * ChartSelection singleton and scrolls every registered view to match. clickListener is lateinit,
 * so it must be assigned before any row is clicked.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import android.widget.LinearLayout
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import com.sina.ggt.httpprovider.data.HSHotRankQuote
import numberformat.PercentFormatter
import app.stock.format.StockFormatter

class HSZenriMexAdapter : BaseQuickAdapter<HSHotRankQuote, BaseViewHolder>(R.layout.item_quote_rank_hs) {
    var scrollPosition = 0
    /**
     * Holds every scroll view ever bound; as a HashSet, a recycled view that is bound again is
     * only stored once.
     */
    val scrollViews = HashSet<NewHorizontalScrollView>()
    lateinit var clickListener: (HSHotRankQuote) -> Unit

    private fun restoreScrollPosition(scrollView: NewHorizontalScrollView) {
        scrollView.scrollTo(scrollPosition, 0)
    }

    override fun convert(helper: BaseViewHolder, item: HSHotRankQuote) {
        val context = helper.itemView.context

        (helper.getView<StockCodeWithTagView>(R.id.stock_id)).setHotRankQuote(item)
        helper.itemView.setOnClickListener { v ->
            clickListener(item)
        }
        (helper.getView<LinearLayout>(R.id.ll_other_container)).setOnClickListener { v ->
            clickListener(item)
        }
        helper.setText(R.id.tv_name, item.name)
        var currPrice = item.price.toDouble()
        val chgPct = item.priceLimit.toDouble()
        val priceChange = item.changeAmount.toDouble()
        // A zero price is shown as no trade: the row uses prevClose as its price and dashes for
        // the other fields. For example, price 0 with prevClose 10.5 shows 10.5 as the price.
        if (currPrice == 0.0) {
            currPrice = item.prevClose.toDouble()
            helper.setText(R.id.tv_percent, "--")
            helper.setText(R.id.tv_change, "--")
            helper.setText(R.id.tv_open, "--")
            helper.setText(R.id.tv_high, "--")
            helper.setText(R.id.tv_low, "--")
            helper.setText(R.id.tv_total_volume, "--")
            helper.setText(R.id.tv_total_amount, "--")
        } else {
            helper.setText(R.id.tv_percent, StockFormatter.formatSignedPercent(chgPct))
            helper.setText(R.id.tv_change, StockFormatter.formatSignedByExchange(item.exchange, priceChange))
            helper.setText(R.id.tv_open, StockFormatter.formatByExchange(item.exchange, item.open.toDouble()))
            helper.setText(R.id.tv_high, StockFormatter.formatByExchange(item.exchange, item.highest.toDouble()))
            helper.setText(R.id.tv_low, StockFormatter.formatByExchange(item.exchange, item.lowest.toDouble()))
            helper.setText(R.id.tv_total_volume, PercentFormatter.formatVolume(item.formatVolume, 0))
            helper.setText(R.id.tv_total_amount, PercentFormatter.formatAmount(item.amount.toDouble()))
        }
        helper.setText(com.hyphenate.im.R.id.tv_price, StockFormatter.formatByExchange(item.exchange, currPrice))
        helper.setText(R.id.tv_prev_close, StockFormatter.formatByExchange(item.exchange, item.prevClose.toDouble()))
        // The colour is taken from priceLimit in both branches, so it is applied even when the row
        // shows dashes.
        val color = StockFormatter.getChangeColor(context, item.priceLimit.toDouble())
        helper.setTextColor(R.id.tv_percent, color)
        helper.setTextColor(R.id.tv_change, color)
        helper.setTextColor(com.hyphenate.im.R.id.tv_price, color)

        val scrollView = helper.getView<NewHorizontalScrollView>(R.id.scroll_view)
        bindScrollView(scrollView)
    }

    fun scrollAllViews(x: Int, y: Int = 0) {
        scrollViews.forEach {
            it.scrollTo(x, y)
        }
    }

    // Keeps the horizontal scroll position of all bound rows in sync.
    fun bindScrollView(scrollView: NewHorizontalScrollView) {
        // The restore is posted to the view's message queue, so it runs after the current bind
        // returns instead of during it.
        if (scrollView.scrollX != scrollPosition) {
            scrollView.post {
                restoreScrollPosition(scrollView)
            }
        }
        // Setting the listener replaces any listener from an earlier bind, so a recycled view
        // keeps only one.
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun getScrollViews(): MutableList<NewHorizontalScrollView> {
                // Returns a copy, so the caller iterates over a snapshot of the set.
                return scrollViews.toMutableList()
            }

            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
                // For example, dragging one row to x=120 sets scrollPosition to 120, sets the
                // selection index to 120, and scrolls every registered row to (120, 0). Rows bound
                // later are also restored to 120.
                scrollPosition = scrollX
                ChartSelection.getInstance().index = scrollPosition
                scrollAllViews(scrollX)
            }

        })
        scrollViews.add(scrollView)
    }

    /**
     * Pushes the stored offset to ChartSelection without scrolling any view.
     */
    fun reportScrollPosition() {
        ChartSelection.getInstance().index = scrollPosition
    }
}
