/*
 * Shows a paged, pull-to-refresh list of stock change records for one stock or, when the
 * all-stocks flag is set, for that stock's related stocks, and merges changes pushed live into it.
 * Each time the fragment becomes visible it requests a page through the view model and starts the
 * live subscription. Load-more uses the alarm time of the last shown item as a cursor, while
 * refresh, retry and category events reset it to null to ask for a first page. Category filters
 * come from a key-value store at setup, are replaced by EventBus events, and filter both requests
 * and pushed items.
 */
package com.soltetec.newstar.module.quote.stockchange

import androidx.lifecycle.Observer
import loadmore.LoadMoreView2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentIndividualStockChangeStockBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.stockchange.adapter.StockChangeAdapter
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import app.base.arch.observeResource
import app.quote.openStockChangeDetail
import app.stockchange.toStock
import app.stockchange.updateList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import app.data.CategoryListHolder
import app.data.CollapsedFlag
import app.keyvalue.DefaultKeyValueStore
import delegate.argument

class IndividualStockChangeStockFragment :
        BaseMVVMFragment<StockChangeViewModel, FragmentIndividualStockChangeStockBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Built lazily on first use. A click on an item child opens the change detail in all-stocks
     * mode and the quotation detail for the clicked change's stock otherwise.
     */
    private val stockAdapter : StockChangeAdapter by lazy {
        StockChangeAdapter().apply {
            setLoadMoreView(LoadMoreView2())
            setEnableLoadMore(true)
            setOnItemChildClickListener { adapter, _, position ->
                val stockChange = adapter.data[position] as StockChangeInfo
                when {
                    isAllStocks -> openStockChangeDetail(stockChange, adapter, requireContext())
                    else -> requireActivity().startActivity(QuotationDetailActivity.buildIntent(requireActivity(), toStock(stockChange), "other"))
                }
            }
        }
    }
    /**
     * Both are stored in the fragment arguments, so they survive recreation. They are set through
     * newInstance before the fragment becomes visible, because loadStockChanges reads them.
     */
    private var isAllStocks: Boolean by argument()
    /**
     * Its market and symbol go into every request, and in single-stock mode it is the only stock
     * that pushed changes are matched against.
     */
    private var mStock: Stock by argument()
    /**
     * Null means a first-page request. Otherwise it holds the alarm time of the last loaded item,
     * used as the paging cursor. It also decides whether an error shows full-screen or as a
     * load-more failure.
     */
    private var lastAlarmTime: Long? = null

    //异动是不是就是这只股票
    private fun addStockChangeIfMatched(stock: Stock, change: StockChangeInfo) {
        // The match ignores case, so market "sh" with symbol "600000" matches marketCode
        // "SH600000".
        if (!stock.marketCode.equals(change.market + change.symbol, true)) return
        // An empty category list accepts every change. Otherwise a change is kept only when its
        // typeName equals a category's typeName.
        if (categories.isNotEmpty()) {
            for (category in categories) {
                if (category.typeName == change.typeName) {
                    // Inserting at index 0 puts the newest change at the top, and replaceData
                    // hands the whole list to the adapter.
                    stockChanges.add(0, change)
                    stockAdapter.replaceData(stockChanges)
                }
            }
        } else {
            stockChanges.add(0, change)
            stockAdapter.replaceData(stockChanges)
        }
    }

    private var isReloading = false
    /**
     * Only while this is true does a successful load post the CollapsedFlag event.
     */
    private var isFragmentVisible = false
    private var categories: List<CategoryInfo> = ArrayList()
    private var stockChanges: MutableList<StockChangeInfo> = ArrayList()
    /**
     * Stays empty until the related-stocks response arrives, so changes pushed before then in
     * all-stocks mode match nothing.
     */
    private var allStocks: MutableList<Stock> = ArrayList()

    override fun initView() {
        EventBusHelper.register(this)
        val defaultKeyValueStore = DefaultKeyValueStore("stock_change_file_name")
        // The stored list defaults to empty, which means no category filter until a list is saved
        // or an event arrives.
        categories = defaultKeyValueStore.getParcelableList("stock_change_push", arrayListOf<CategoryInfo>()) as MutableList<CategoryInfo>
        stockAdapter.setOnLoadMoreListener(this, binding.recyclerView)
        binding.recyclerView.adapter = stockAdapter
        // Clearing the cursor makes the refresh request, and the handling of its result, a first
        // page.
        binding.refreshLayout.setOnRefreshListener {
            isReloading = false
            lastAlarmTime = null
            loadStockChanges()
        }
        binding.progressContent.setEmptyText("暂无数据")
        binding.progressContent.setProgressItemClickListener(object: ProgressContent.ProgressItemClickListener{
            override fun onRetryClick() {
                isReloading = false
                lastAlarmTime = null
                loadStockChanges()
            }

            override fun onEmptyClick() {

            }

        })
    }


    override fun onFragmentInvisible(refreshed: Boolean) {
        super.onFragmentInvisible(refreshed)
        isFragmentVisible = false
    }

    /**
     * Pairs with the registration in initView, so category events stop once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun onLoadMoreRequested() {
        //最后一项
        lastAlarmTime = stockAdapter.data.lastOrNull()?.alarmTime
        loadStockChanges()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypeChangedEvent(event: CategoryListHolder) {
        // New categories clear the cached list and reload from the first page.
        categories = event.types
        lastAlarmTime = null
        stockChanges.clear()
        loadStockChanges()
    }

    private fun loadStockChanges() {
        viewModel.requestStockAbnormal(isAllStocks, lastAlarmTime, mStock.market, mStock.symbol, categories)
    }

    /**
     * Reuses whatever cursor is current, and in all-stocks mode also fetches the related stocks
     * that pushed changes are matched against.
     */
    override fun onFragmentVisible(refreshed: Boolean) {
        super.onFragmentVisible(refreshed)
        isFragmentVisible = true
        if (isAllStocks) {
            viewModel.requestRelatedStocks(mStock)
        }
        loadStockChanges()
        viewModel.subscribeStockChanges()
    }

    override fun initViewModel() {
        withViewModel {
            // The CollapsedFlag carries true when the returned data is null or empty.
            stockAbnormalChanges.observeResource(viewLifecycleOwner, onSuccess = {
                binding.refreshLayout.finishRefresh()
                if (isFragmentVisible) {
                    EventBus.getDefault().post(CollapsedFlag(it.data.isNullOrEmpty()))
                }
                updateList(stockAdapter, stockChanges, binding.progressContent, lastAlarmTime, it.data)
            }, onError = {
                binding.refreshLayout.finishRefresh()
                if (lastAlarmTime == null) {
                    // A failed first page shows the error state, while a failed later page only
                    // marks load-more as failed, so the list stays.
                    binding.progressContent.showError()
                } else {
                    stockAdapter.loadMoreFail()
                }
            })

            // Handled the same way as the stream above, except that no CollapsedFlag is posted.
            relatedStockAbnormalChanges.observeResource(viewLifecycleOwner, onSuccess = {
                binding.refreshLayout.finishRefresh()
                updateList(stockAdapter, stockChanges, binding.progressContent, lastAlarmTime, it.data)
            }, onError = {
                binding.refreshLayout.finishRefresh()
                if (lastAlarmTime == null) {
                    binding.progressContent.showError()
                } else {
                    stockAdapter.loadMoreFail()
                }
            })

            relatedStocks.observeResource(viewLifecycleOwner, onSuccess = {
                allStocks = it.data.toMutableList()
            })

            stockChangeLiveData.observe(viewLifecycleOwner, Observer<StockChangeInfo> {
                // Null pushes are ignored.
                if (it == null) {
                    return@Observer
                }
                if (isAllStocks) {
                    for (stock in allStocks) {
                        addStockChangeIfMatched(stock, it)
                    }
                } else {
                    addStockChangeIfMatched(mStock, it)
                }
            })
        }
    }

    companion object {
        /**
         * Both argument-backed properties are set here, before any lifecycle call reads them.
         */
        fun newInstance(stock: Stock, isAllStock: Boolean): IndividualStockChangeStockFragment {
            return IndividualStockChangeStockFragment().apply {
                this.isAllStocks = isAllStock
                this.mStock = stock
            }
        }
    }
}
