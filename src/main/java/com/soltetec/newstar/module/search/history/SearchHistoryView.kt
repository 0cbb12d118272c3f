/*
 * Shows the stocks from search history in a four-column grid of up to eight entries. Callers pass
 * the list through setStockData, which hides the whole view when there is nothing to show. Tapping
 * an entry adds that stock to history again and records a click event. It then opens a detail page
 * chosen by searchUsage: the risk detail page for GOD_EYE and the quote page otherwise. The
 * title's right-hand picture action clears the stored history and hides the view. It stays hidden
 * until setStockData is called again with a non-empty list.
 */
package com.soltetec.newstar.module.search.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ext.setGone
import app.ext.setVisible
import app.search.trackStockHistoryClick
import app.util2.SearchHistory
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.LayoutSearchHistoryViewBinding
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.search.SearchUsage
import tracker.EventTracker

class SearchHistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation happens on first access and attaches the layout to this view. The init block
     * triggers it.
     */
    private val viewBinding: LayoutSearchHistoryViewBinding by lazy {
        LayoutSearchHistoryViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val stocks = mutableListOf<Stock>()
    /**
     * This is read when an item is tapped, not at construction, so callers may set it at any time
     * before a tap.
     */
    var searchUsage: SearchUsage = SearchUsage.COMMON

    private val adapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter().apply {
            // The listener lives on the lazy adapter, so it is registered once when the adapter is
            // first built in initRecyclerView.
            setOnItemClickListener { adapter, _, position ->
                val stock = adapter.getItem(position) as Stock
                // The tapped stock is written back to history before navigating.
                SearchHistory.addHistory(context, stock)
                trackStockHistoryClick(stock.name, stock.code)

                // GOD_EYE opens NordeBexDetailActivity and sends its own event. Every other usage
                // opens the quote page with "search_jilu" as the source.
                if (searchUsage == SearchUsage.GOD_EYE) {
                    context.startActivity(
                        NordeBexDetailActivity.createIntent(
                            context,
                            NordeBexDetailActivity.fromStock(stock)
                        )
                    )
                    EventTracker.trackEvent("riskpage_search", stock.name)
                } else {
                    context.startActivity(
                        QuotationDetailActivity.buildIntent(
                            context,
                            stock,
                            "search_jilu"
                        )
                    )
                }
            }
        }
    }

    /**
     * Both setup calls go through the lazy binding, so whichever runs first inflates the layout.
     */
    init {
        initPicRightAction()
        initRecyclerView()
    }


    fun setStockData(list: List<Stock>?) {
        // A null or empty list hides the whole view, including the title and clear action, and
        // leaves the old data in place.
        if (list.isNullOrEmpty()) {
            setGone()
            return
        }
        setVisible()
        stocks.clear()

        // The list is capped at eight entries, so twelve stocks show only the first eight: two
        // full rows of four.
        val stocksTag = if (list.size > 8) {
            list.subList(0, 8)
        } else {
            list
        }
        stocks.addAll(stocksTag)
        adapter.setNewData(stocks)
    }

    fun initRecyclerView() {
        viewBinding.historyList.apply {
            // Four columns, scrolling vertically.
            layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            // The qualified this selects the view's own lazy adapter rather than the
            // RecyclerView's adapter property being assigned.
            adapter = this@SearchHistoryView.adapter
        }
    }

    fun initPicRightAction() {
        viewBinding.historyTitleView.setPicRightAction {
            // Hiding right after clearing avoids showing an empty grid.
            SearchHistory.clearHistory(context)
            setGone()
        }
    }
}
