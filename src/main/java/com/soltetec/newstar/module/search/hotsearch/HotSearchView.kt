/*
 * Search-screen section that shows up to eight hot stocks through HotSearchAdapter. Tapping a row
 * logs the click and saves the stock to search history. It then opens the NordeBex detail screen
 * when searchUsage is GOD_EYE, or the quotation detail screen otherwise. Tapping the add icon of a
 * stock not yet in the watchlist adds it when there is room and redraws only that icon.
 */
package com.soltetec.newstar.module.search.hotsearch

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setGone
import app.ext.setVisible
import app.search.trackWelmeVanClick
import app.util.ToastUtil
import app.util2.SearchHistory
import app.viewbinding.ViewGroupViewBindingDelegate
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.LayoutHotSearchViewBinding
import com.soltetec.newstar.module.nordebex.detail.NordeBexDetailActivity
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.search.SearchUsage
import tracker.EventTracker

class HotSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The adapter is built lazily on first access, which is the setupRecyclerView call made from
     * init.
     */
    private val mAdapter: HotSearchAdapter by lazy {
        HotSearchAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val stock = getItem(position)

                trackWelmeVanClick(stock?.name, stock?.code)

                SearchHistory.addHistory(context, stock)
                if (searchUsage == SearchUsage.GOD_EYE) {
                    context.startActivity(NordeBexDetailActivity.createIntent(context, NordeBexDetailActivity.fromStock(stock)))
                    EventTracker.trackEvent("riskpage_search", stock?.name ?: "")
                } else {
                    context.startActivity(QuotationDetailActivity.buildIntent(context, stock, "search_resoubang"))
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val stock = getItem(position)
                // Stocks already in the watchlist are ignored. When the watchlist is full, a
                // failure toast is shown and nothing is added.
                if (view!!.id == R.id.item_add_optional && !OptionalManager.isOptional(stock)) {
                    if (!OptionalManager.canAddMoreStocks()) {
                        ToastUtil.showToast(context.getString(R.string.add_stock_failed))
                        return@setOnItemChildClickListener
                    }
                    OptionalManager.addStock(context, stock)
                    ToastUtil.showToast(context.getString(R.string.text_added_selected))
                    // This string equals HotSearchAdapter.UPDATE_ADD, so convertPayloads redraws
                    // only the add icon.
                    notifyItemChanged(position, "update_add")
                }
            }
        }
    }

    private val stockList = mutableListOf<Stock>()
    var searchUsage: SearchUsage = SearchUsage.COMMON
    private val viewBindingDelegate = ViewGroupViewBindingDelegate(LayoutHotSearchViewBinding::class.java)
    private val mViewBinding: LayoutHotSearchViewBinding by viewBindingDelegate

    init {
        setupRecyclerView()
    }

    /**
     * A null or empty list hides the whole view. Otherwise at most the first eight stocks are
     * copied into stockList, so a list of 12 shows items 0 to 7. stockList is then handed to the
     * adapter.
     */
    fun setStockList(dataList: List<Stock>?) {
        if (dataList.isNullOrEmpty()) {
            setGone()
        } else {
            setVisible()
            stockList.clear()
            stockList.addAll(if (dataList.size > 8) dataList.subList(0, 8) else dataList)
            mAdapter.setNewData(stockList)
        }
    }

    fun setupRecyclerView() {
        with(mViewBinding.hotSearchList) {
            adapter = mAdapter
        }
    }

    fun updateStock(stock: Stock?) {
        if (stock == null) return
        mAdapter.updateStock(stock)
    }
}
