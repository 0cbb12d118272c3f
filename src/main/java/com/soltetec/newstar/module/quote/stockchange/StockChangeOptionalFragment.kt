/*
 * Shows the stock-change messages for the user's optional stocks in a paged, refreshable list, and
 * merges in changes pushed live to the view model. Requests go through requestData, which sends
 * the alarmTime cursor, the subscribed categories and the stock list to the view model; the
 * optionalStockChanges observer then fills or extends the adapter. alarmTime null means the first
 * page, and a refresh, error retry or category change sets it back to null. Visibility triggers a
 * reload of the stock list, a request and a subscription, and category changes arrive as EventBus
 * events.
 */
package com.soltetec.newstar.module.quote.stockchange

import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentStockChangeOptionalBinding
import com.soltetec.newstar.module.main.MainActivity
import com.soltetec.newstar.module.quote.stockchange.adapter.StockChangeAdapter
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import app.data.CategoryListHolder
import app.data.CollapsedFlag
import eventbus.EventBusHelper
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.base.arch.observeResource
import app.stockchange.getHsStockList
import app.stockchange.updateList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.openStockChangeDetail
import app.keyvalue.DefaultKeyValueStore
import loadmore.CustomLoadMoreView

/**
 * 异动- 自选tab
 */
class StockChangeOptionalFragment :
    BaseMVVMFragment<StockChangeViewModel, FragmentStockChangeOptionalBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**异动消息列表*/
    private var stockChangeList: MutableList<StockChangeInfo> = mutableListOf()

    /**异动订阅分类列表*/
    private var categories: List<CategoryInfo> = mutableListOf()

    /**沪深自选股列表*/
    private var hsStocks: List<Stock> = emptyList()

    /**
     * Paging cursor taken from the last loaded item; null asks for the first page and makes errors
     * and empty results take over the whole page.
     */
    private var alarmTime: Long? = null
    private var refreshing = false

    //页面是否可见
    private var fragmentVisible = false


    /**
     * Built lazily so the adapter exists whether initView or a view model callback touches it
     * first; a child click opens the detail for the item at that position.
     */
    private val mAdapter by lazy {
        StockChangeAdapter().apply {
            setLoadMoreView(CustomLoadMoreView())
            setEnableLoadMore(true)
            setOnItemChildClickListener { adapter, _, position ->
                openStockChangeDetail(adapter.data[position] as StockChangeInfo, adapter, requireContext())
            }
        }
    }


    override fun initViewModel() {
        bindViewModel {
            optionalStockChanges.observeResource(
                viewLifecycleOwner,
                { result ->
                    viewBinding.refreshLayout.finishRefresh()
                    result.data.let { list ->
                        if (fragmentVisible) {
                            // Posted only while visible, with true when the result is null or
                            // empty.
                            EventBus.getDefault().post(CollapsedFlag(list.isNullOrEmpty()))
                        }
                        // The empty page is shown only for a first-page request; an empty later
                        // page goes to updateList with the cursor instead.
                        if (list.isNullOrEmpty() && alarmTime == null) {
                            stockChangeList.clear()
                            mAdapter.replaceData(stockChangeList)
                            viewBinding.progressContent.showEmpty()
                            updateEmptyView()
                            return@observeResource
                        }
                        updateList(mAdapter, stockChangeList, viewBinding.progressContent, alarmTime, result.data)
                    }
                },
                {
                    viewBinding.refreshLayout.finishRefresh()
                    // A failed later page only marks load-more as failed and keeps the rows
                    // already shown, while a failed first page replaces the content with the error
                    // view.
                    alarmTime?.let {
                        mAdapter.loadMoreFail()
                    } ?: let {
                        viewBinding.progressContent.showError()
                    }
                },
            )

            // A live change is kept only if its market plus symbol matches a stock's marketCode,
            // ignoring case: market "sh" and symbol "600000" match "SH600000". It is then inserted
            // at the top when its typeName equals a subscribed category's, or always when no
            // categories are stored.
            stockChangeLiveData.observe(viewLifecycleOwner) { info ->
                info ?: return@observe
                hsStocks.forEach {
                    if (it.marketCode.equals(info.market + info.symbol, true)) {
                        if (categories.isNotEmpty()) {
                            categories.forEach { category ->
                                if (category.typeName == info.typeName) {
                                    stockChangeList.add(0, info)
                                    mAdapter.replaceData(stockChangeList)
                                }
                            }
                        } else {
                            stockChangeList.add(0, info)
                            mAdapter.replaceData(stockChangeList)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        EventBusHelper.register(this)
        // Starts from the categories stored under "stock_change_push"; an onTypeChangedEvent
        // replaces them later.
        val labelList = DefaultKeyValueStore("stock_change_file_name").getParcelableList("stock_change_push", ArrayList<CategoryInfo>())
        categories = labelList as MutableList<CategoryInfo>
        viewBinding.recyclerView.run {
            // Attaching the load-more listener to this RecyclerView routes scroll-to-end to
            // onLoadMoreRequested.
            mAdapter.setOnLoadMoreListener(this@StockChangeOptionalFragment, this)
            adapter = mAdapter
        }

        viewBinding.refreshLayout.setOnRefreshListener {
            refreshing = false
            alarmTime = null
            requestData()
        }

        viewBinding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            override fun onErrorClick() {
                refreshing = false
                alarmTime = null
                requestData()
            }
        })
    }

    /**
     * Each time the page becomes visible, the stock list is read again before the request, so the
     * request and the live filter use the current stocks.
     */
    override fun onFragmentVisible(isFirstVisible: Boolean) {
        super.onFragmentVisible(isFirstVisible)
        fragmentVisible = true
        hsStocks = getHsStockList()
        requestData()
        viewModel.subscribeStockChanges()
    }

    override fun onFragmentInvisible(isFirstInvisible: Boolean) {
        super.onFragmentInvisible(isFirstInvisible)
        fragmentVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so events are received only while the view
        // exists.
        EventBusHelper.unregister(this)
    }

    override fun onLoadMoreRequested() {
        // With an empty adapter the cursor becomes null, so this asks for the first page again.
        alarmTime = mAdapter.data.lastOrNull()?.alarmTime
        requestData()
    }

    private fun requestData() {
        viewModel.requestOptionalStockChanges(alarmTime, categories, hsStocks)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypeChangedEvent(categoryListHolder: CategoryListHolder) {
        // Resetting the cursor and clearing the kept list make the next response rebuild the list
        // under the new categories.
        categories = categoryListHolder.types
        alarmTime = null
        stockChangeList.clear()
        requestData()
    }

    private fun updateEmptyView() {
        val emptyView = viewBinding.progressContent.getEmptyView()
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty_text)
        val resultView = emptyView.findViewById<LinearLayout>(R.id.ll_add_optional)
        val tvPushAdd = emptyView.findViewById<TextView>(R.id.tv_add_optional)
        // With no stocks, the empty view offers a button that opens MainActivity on its optional
        // tab instead of showing a text.
        if (hsStocks.isEmpty()) {
            tvEmpty.setGone()
            resultView.setVisible()
            tvPushAdd.setDebouncedClick {
                MainActivity.startWithTab(requireActivity(), MainActivity.OPTIONAL_TAB_INDEX, 0)
            }
        } else {
            tvEmpty.text = "\u6682\u65e0\u6570\u636e"
            tvEmpty.setVisible()
            resultView.setGone()
        }
    }

    companion object {
        fun newInstance() = StockChangeOptionalFragment()
    }

}
