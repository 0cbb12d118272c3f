/*
 * Shows a paged, pull-to-refresh list of stock changes, optionally narrowed to categories read
 * from a key-value store or delivered over EventBus. Pages of 30 are requested through the view
 * model with lastAlarmTime as the cursor: null means the first page, and load-more sets it to the
 * alarm time of the last shown row. Results go to updateList together with that cursor, while
 * pushed entries from stockChangeLiveData are prepended to stockList when they match a category.
 * EventBus registration happens in initView and is undone in onDestroyView.
 */
package com.soltetec.newstar.module.quote.stockchange

import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentStockChangeHsStockBinding
import com.soltetec.newstar.module.quote.stockchange.adapter.StockChangeAdapter
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import app.base.arch.observeResource
import app.data.CategoryListHolder
import app.data.CollapsedFlag
import app.keyvalue.DefaultKeyValueStore
import app.quote.openStockChangeDetail
import app.stockchange.updateList
import com.nortevio.logutil.Logger
import loadmore.CustomLoadMoreView as CommonLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper

class StockChangeHsStockFragment :
    BaseMVVMFragment<StockChangeViewModel, FragmentStockChangeHsStockBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Load-more is switched on here, but the listener and RecyclerView are attached in initView; a
     * child click opens the detail of the tapped entry.
     */
    private val mAdapter by lazy {
        StockChangeAdapter().apply {
            setLoadMoreView(CommonLoadMoreView())
            setEnableLoadMore(true)
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as StockChangeInfo
                openStockChangeDetail(item, adapter, requireContext())
            }
        }
    }

    private var stockList: MutableList<StockChangeInfo> = mutableListOf()
    /**
     * Paging cursor: null asks for the first page, otherwise it holds the alarm time of the last
     * loaded row.
     */
    private var lastAlarmTime: Long? = null
    /**
     * True only while the fragment is visible; it gates the CollapsedFlag event.
     */
    private var resumed = false
    private var refreshing = false

    /**
     * Category filter for requests and pushes; when empty, every pushed entry is shown.
     */
    private var categories = arrayListOf<CategoryInfo>()

    companion object {
        fun newInstance() = StockChangeHsStockFragment()
    }

    /**
     * A new category selection resets the cursor and the list, then loads the first page with the
     * new categories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypeChangedEvent(event: CategoryListHolder) {
        categories = event.types
        lastAlarmTime = null
        stockList.clear()
        requestStockChanges()
    }

    override fun onFragmentInvisible(visible: Boolean) {
        super.onFragmentInvisible(visible)
        resumed = false
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        resumed = true
        requestStockChanges()
        viewModel.subscribeStockChanges()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun initView() {
        EventBusHelper.register(this)

        // Saved categories are read back as a parcelable list; any exception is logged and leaves
        // the filter empty.
        categories = try {
            DefaultKeyValueStore("stock_change_file_name").getParcelableList(
                "stock_change_push",
                arrayListOf<CategoryInfo>()
            ) as ArrayList<CategoryInfo>
        } catch (exception: Exception) {
            Logger.debugWithThrowable("StockChangeHsStockFragment", exception)
            arrayListOf()
        }
        viewBinding.apply {
            mAdapter.setOnLoadMoreListener(
                this@StockChangeHsStockFragment,
                recyclerView
            )
            recyclerView.adapter = mAdapter
            // Pull-to-refresh and the error view's retry both clear the cursor, so they reload the
            // first page instead of appending.
            refreshLayout.setOnRefreshListener {
                refreshing = false
                lastAlarmTime = null
                viewModel.requestHsStockChanges(lastAlarmTime, 30, categories)
            }
            progressContent.emptyText = "暂无数据"
            progressContent.setProgressItemClickListener(object :
                ProgressContent.ProgressItemClickListener {
                override fun onEmptyClick() {
                }

                override fun onErrorClick() {
                    refreshing = false
                    lastAlarmTime = null
                    viewModel.requestHsStockChanges(lastAlarmTime, 30, categories)
                }
            })
        }
    }

    private fun requestStockChanges() {
        viewModel.requestHsStockChanges(lastAlarmTime, 30, categories)
    }

    override fun initViewModel() {
        bindViewModel {

            hsStockChanges.observeResource(
                viewLifecycleOwner,
                {
                    // The refresh indicator is stopped on every result, success or failure.
                    viewBinding.refreshLayout.finishRefresh()
                    // CollapsedFlag carries true when the page came back null or empty.
                    if (resumed) {
                        //仅在页面可见时通知
                        EventBus.getDefault().post(CollapsedFlag(it.data.isNullOrEmpty()))
                    }
                    // updateList gets the shared stockList, the progress view and the current
                    // cursor along with the new page.
                    updateList(
                        mAdapter,
                        stockList,
                        viewBinding.progressContent,
                        lastAlarmTime,
                        it.data
                    )
                },
                {
                    viewBinding.refreshLayout.finishRefresh()
                    // A null cursor means the first page failed, so the full error view is shown;
                    // a failure while paging only marks load-more as failed and keeps the rows
                    // already shown.
                    if (lastAlarmTime == null) {
                        viewBinding.progressContent.showError()
                    } else {
                        mAdapter.loadMoreFail()
                    }
                }
            )

            stockChangeLiveData.observe(viewLifecycleOwner) {
                it?.apply {
                    // With categories set, a push is prepended only if its typeName equals one of
                    // theirs; for example, a push whose typeName matches none of them is dropped.
                    // With no categories, every push is prepended.
                    if (categories.isNotEmpty()) {
                        for (item in categories) {
                            if (item.typeName == it.typeName) {
                                stockList.add(0, it)
                                mAdapter.replaceData(stockList)
                            }
                        }
                    } else {
                        stockList.add(0, it)
                        mAdapter.replaceData(stockList)
                    }
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        // lastOrNull gives null on an empty adapter, which makes this a first-page request;
        // otherwise the next 30 follow the last row's alarmTime.
        lastAlarmTime = mAdapter.data.lastOrNull()?.alarmTime
        requestStockChanges()
    }

}
