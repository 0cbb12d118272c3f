/*
 * Shows a list of stock alerts for one of two tabs: `mCurPosition` 0 loads `hotStocks`, and 1
 * loads `optionalStocks`. Pages are requested with `lastAlarmTime` as a cursor. A null cursor
 * makes the result replace the list, and any other value makes it append. Pushed updates from
 * `stockUpdates` that match the tab wait in `pendingModels` behind a counter tip, and are inserted
 * at the top only while the list is scrolled to the top. `initArgs` registers for EventBus and
 * empties the buffer. `initView` then wires the views, subscribes to the feed and requests the
 * first page. EventBus events reload tab 1.
 */
package com.dalvazo.staremarket

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.dalvazo.staremarket.databinding.LayoutStareFragmentBinding
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import com.sina.ggt.sensorsdata.clickAddOptionalEvent
import common.OptionalAddedEvent
import common.OptionalGroupsUpdatedEvent
import app.base.arch.onCallback
import app.router.AppServiceRouter
import recycler.isAtTop
import org.greenrobot.eventbus.Subscribe
import app.ext.MainThreadUtils.runOnMainThread
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import loadmore.LoadMoreFooterView as LoadMoreFooter
import eventbus.EventBusHelper
import delegate.argument
import app.dialog5.LoadingDialog
import app.login.LoginHelper
import app.login.buildLoginCallback

class StareFragment : BaseMVVMFragment<StareViewModel, LayoutStareFragmentBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set when the tip is clicked while the list is scrolled down. The scroll listener flushes the
     * buffer once the list reaches the top, then clears this flag.
     */
    private var shouldLoadMore = false

    /**
     * Held through the `argument` delegate and set by `create`. It picks the request path, the
     * push filter and the source tag passed when a stock detail page is opened.
     */
    private var mCurPosition: Int by argument()

    /**
     * Paging cursor, copied from the last adapter item's `alarmTime`. While it is non-null, an
     * error keeps the content and marks load-more failed instead of showing the full error view.
     */
    private var lastAlarmTime: Long? = null

    private var pendingModels = mutableListOf<StareMarketModel>()

    /**
     * Set true only when the user is logged in and `getStocksByMarket` returns a non-empty list.
     * On tab 1, `refreshData` sends a request only while this is true.
     */
    private var noOptionalStock = false

    /**
     * Shown after a login succeeds on tab 1, and dismissed when `OptionalGroupsUpdatedEvent`
     * arrives.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        fun create(type: Int): StareFragment {
            val fragment = StareFragment()
            fragment.mCurPosition = type
            return fragment
        }
    }

    private val adapter by lazy {
        ShareFragmentAdapter().apply {
            setLoadMoreView(LoadMoreFooter())
            setEnableLoadMore(true)
            // Items that are not `StareMarketModel` are ignored. Otherwise a `Stock` is built from
            // the item's name, symbol and market, and the stock's detail page is opened.
            setOnItemClickListener { adapter, view, position ->
                val model = adapter.getItem(position) ?: return@setOnItemClickListener
                if (model is StareMarketModel) {
                    AppServiceRouter.getAppService().openQuotationDetail(
                        requireContext(), Stock().apply {
                            name = model.name
                            symbol = model.symbol
                            market = model.market
                        }, if (mCurPosition == 0) "dingpan_hot_stock" else "dingpan_zixuan_stock", false
                    )
                }
            }
        }
    }

    override fun initViewModel() {
        bindViewModel {
            stockUpdates.observe(viewLifecycleOwner) {
                // UI work is posted to the main thread. A null push gives false for both tabs and
                // is dropped. Tab 0 keeps pushes with `isHotSearch` true, and tab 1 keeps those
                // with false.
                runOnMainThread {
                    //只处理与当前页签匹配的推送
                    val newData = (mCurPosition == 1 && it?.isHotSearch == false) || (mCurPosition == 0 && it?.isHotSearch == true)
                    if (newData) {
                        addPendingModel(it)
                    }
                }
            }
            // `hotStocks` and `optionalStocks` are handled the same way, so any change to one
            // handler should be mirrored in the other.
            hotStocks.observe(viewLifecycleOwner) { resource ->
                resource.onCallback {
                    onLoading {
                        viewBinding.stareProgress.showLoading()
                    }
                    onSuccess {
                        showStareList(resource.data)
                    }
                    onError {
                        viewBinding.stareRefreshLayout.finishRefresh()
                        if (lastAlarmTime != null) {
                            viewBinding.stareProgress.showContent()
                            adapter.loadMoreFail()
                        } else {
                            viewBinding.stareProgress.showError()
                        }
                    }
                }
            }
            optionalStocks.observe(viewLifecycleOwner) { resource ->
                resource.onCallback {
                    onLoading {
                        viewBinding.stareProgress.showLoading()
                    }
                    onSuccess {
                        showStareList(resource.data)
                    }
                    onError {
                        viewBinding.stareRefreshLayout.finishRefresh()
                        if (lastAlarmTime != null) {
                            viewBinding.stareProgress.showContent()
                            adapter.loadMoreFail()
                        } else {
                            viewBinding.stareProgress.showError()
                        }
                    }
                }
            }
        }
    }

    override fun initArgs() {
        super.initArgs()
        // Paired with the unregister in `onDestroy`.
        EventBusHelper.register(this)
        pendingModels.clear()
    }

    private fun addPendingModel(model: StareMarketModel) {
        pendingModels.add(model)
        if (pendingModels.isNotEmpty()) {
            viewBinding.stareTipsView.setVisible()
            // The count shown is capped: for example, 120 buffered models display "99+".
            viewBinding.stareTipsView.text = String.format(
                getString(R.string.stare_information_count),
                if (pendingModels.size > 99) "99+" else pendingModels.size.toString()
            )
        } else {
            viewBinding.stareTipsView.setGone()
        }
    }

    /**
     * Runs only at the top of the list so that the inserted rows are seen. All buffered models go
     * in at index 0. The index `pendingModels.size` is the row just below the inserted block,
     * which was the first row before the insert, and that row gets a payload. For example, with 3
     * buffered models, rows 0–2 are new and row 3 is notified. This must happen before the clear,
     * because the index comes from the buffer's size.
     */
    private fun flushPendingModels() {
        if (viewBinding.stareRecyclerView.isAtTop() && pendingModels.isNotEmpty()) {
            adapter.addData(0, pendingModels)
            adapter.notifyItemChanged(pendingModels.size, "pay_loads_one_dash")
            pendingModels.clear()
            viewBinding.stareTipsView.setGone()
            viewBinding.stareRecyclerView.layoutManager?.scrollToPosition(0)
        }
    }

    private fun refreshData() {
        bindViewModel {
            // Buffered pushes are dropped because the page requested next will replace or extend
            // the list.
            pendingModels.clear()
            if (mCurPosition == 1) {
                if (noOptionalStock) {
                    requestOptionalStocks(lastAlarmTime)
                }
            } else {
                requestHotStocks(lastAlarmTime)
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun bindLoginView() {
        updateLoginState()
        // The button's tag is set by `updateLoginState`. Tag 1 opens the add-stock screen, and tag
        // 0 starts a login.
        viewBinding.stareLoginView.loginBtn.setDebouncedClick {
            if (it.tag == 1) {
                clickAddOptionalEvent()
                AppServiceRouter.getAppService().openAddOptionalStock(requireActivity())
            } else {
                LoginHelper.requireLoginForResult(requireActivity(), "dingpan", buildLoginCallback {
                    setLoginOkCallback {
                        if (mCurPosition == 1) {
                            showLoadingDialog()
                        }
                    }
                })
            }
        }
    }

    private fun bindProgressClick() {
        viewBinding.stareProgress.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            // Resets the cursor so that the retried result replaces the list.
            override fun onErrorClick() {
                lastAlarmTime = null
                refreshData()
            }

            override fun onEmptyClick() {}
        })
    }

    private fun initRecyclerView() {
        viewBinding.stareRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StareFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Acts only after a tip click has asked for a deferred flush, once scrolling
                    // has brought the list to the top.
                    if (shouldLoadMore) {
                        if (viewBinding.stareRecyclerView.isAtTop()) {
                            flushPendingModels()
                            shouldLoadMore = false
                        }
                    }
                }
            })
        }
    }

    private fun initRefreshLayout() {
        // The refresh layout's own load-more is turned off, because paging goes through the
        // adapter's footer and `onLoadMoreRequested`.
        viewBinding.stareRefreshLayout.setEnableLoadMore(false)
        viewBinding.stareRefreshLayout.setOnRefreshListener {
            lastAlarmTime = null
            refreshData()
        }
    }

    private fun bindTipsClick() {
        val binding = viewBinding
        binding.stareTipsView.setDebouncedClick {
            binding.stareTipsView.setGone()
            val items = adapter.data
            // With an empty list, the buffer becomes the whole list. It is copied into a new list
            // before `pendingModels` is cleared, so the cleared buffer is not the list handed to
            // the adapter.
            if (items.isNullOrEmpty()) {
                //列表没数据 直接刷新
                if (pendingModels.isNotEmpty()) {
                    binding.stareTipsView.setGone()
                    binding.stareProgress.showContent()
                    val data = mutableListOf<StareMarketModel>()
                    data.addAll(pendingModels)
                    adapter.setNewData(data)
                    pendingModels.clear()
                }
            } else {
                // At the top, the buffer is flushed at once. Otherwise the list smooth-scrolls up,
                // and the scroll listener finishes the flush.
                if (viewBinding.stareRecyclerView.isAtTop()) {
                    flushPendingModels()
                } else {
                    //记录标志位 控制滚动到顶部在更新数据
                    shouldLoadMore = true
                    binding.stareRecyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    private fun showLoadingDialog() {
        // Any dialog already open is dismissed first, so only one is shown at a time.
        loadingDialog?.apply {
            dismiss()
            loadingDialog = null
        }
        loadingDialog = LoadingDialog(requireActivity()).also { it.show() }
    }

    private fun requestMarketState() {
        viewModel.subscribeMarketFeed()
    }


    private fun updateLoginState() {
        viewBinding.stareLoginView.apply {
            // Tab 0 never shows the login prompt. Tab 1 shows one of three states: not logged in
            // (tag 0), logged in with no stocks (tag 1), or logged in with stocks (hidden).
            if (mCurPosition != 1) {
                loginContainer.setGone()
                return
            }
            noOptionalStock = false
            val isLogin = AppServiceRouter.getAppService().isLogin()
            if (isLogin) {
                val optionalStocks = AppServiceRouter.getAppService().getStocksByMarket()
                if (optionalStocks.isNullOrEmpty()) {
                    loginContainer.setVisible()
                    loginTips.text = getString(R.string.stare_not_add_optional_stock)
                    loginBtn.text = getString(R.string.stare_add_optional)
                    loginBtn.tag = 1
                } else {
                    noOptionalStock = true
                    loginContainer.setGone()
                }
            } else {
                loginContainer.setVisible()
                loginTips.text = getString(R.string.stare_not_login)
                loginBtn.text = getString(R.string.stare_go_login)
                loginBtn.tag = 0
            }
        }
    }

    private fun showStareList(data: List<StareMarketModel>?) {
        viewBinding.stareRefreshLayout.finishRefresh()
        // An empty page with a cursor ends paging and keeps the list as it is. An empty first page
        // shows the empty view instead.
        if (data.isNullOrEmpty()) {
            if (lastAlarmTime != null) {
                adapter.loadMoreEnd()
                return
            }
            viewBinding.stareProgress.showEmpty()
            return
        }
        viewBinding.stareProgress.showContent()
        // The load-more listener is attached only when a page has at least 5 items. A page under
        // 20 items counts as the last page. For example, 12 items attach the listener and then end
        // paging, while 25 items mark loading as complete so that more can be requested.
        if (data.size >= 5) {
            adapter.setOnLoadMoreListener(this, viewBinding.stareRecyclerView)
        }
        if (lastAlarmTime == null) {
            adapter.setNewData(data)
        } else {
            adapter.addData(data)
        }
        if (data.size < 20) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun initView() {
        bindProgressClick()
        bindTipsClick()
        initRefreshLayout()
        initRecyclerView()
        bindLoginView()
        requestMarketState()
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onLoadMoreRequested() {
        // If the adapter is empty, the cursor becomes null and the first page is requested again.
        val lastData = adapter.data.lastOrNull()
        lastAlarmTime = lastData?.alarmTime
        refreshData()
    }

    @Subscribe
    fun onOptionServerEvent(event: OptionalGroupsUpdatedEvent) {
        // The dialog is dismissed on both tabs. Only tab 1 reloads its symbols, login prompt and
        // data.
        dismissLoadingDialog()
        if (mCurPosition == 1) {
            viewModel.loadOptionalSymbols()
            updateLoginState()
            refreshData()
        }
    }

    @Subscribe
    fun onOptionalAddEvent(event: OptionalAddedEvent) {
        if (mCurPosition == 1) {
            // Resets paging and clears any rows on screen before reloading tab 1 from its first
            // page.
            lastAlarmTime = null
            if (viewBinding.stareRecyclerView.childCount > 0) {
                viewBinding.stareRecyclerView.removeAllViews()
                adapter.notifyDataSetChanged()
            }
            refreshData()
        }
    }
}
