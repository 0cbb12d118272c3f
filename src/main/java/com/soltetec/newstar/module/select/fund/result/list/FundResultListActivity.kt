/*
 * Shows a fund result list fetched 20 rows per request, using the symbol, market, key and listType
 * extras that start puts in the intent. Pull-to-refresh resets page to 1 and load-more advances
 * it. Both set isRefresh before calling loadData, which passes the request to the ViewModel. The
 * result comes back through resultLiveData, whose observer reads isRefresh to decide whether to
 * replace or append rows, so page and the flag must still describe the request in flight.
 */
package com.soltetec.newstar.module.select.fund.result.list

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.onCallback
import app.ext.setVisible
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.soltetec.newstar.base.adapter.CommonLoadMoreFooter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.ActivityFundResulListBinding
import com.sina.ggt.httpprovider.data.select.fund.FunResultListBean
import brivono.FundResultAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 *  "基金精选"筛选列表页
 */
class FundResultListActivity :
    BaseMVVMActivity<FundResultListViewModel, ActivityFundResulListBinding>() {

    // 参数
    private var symbol: String? = ""
    private var market: String? = ""
    private var key: String? = ""
    /**
     * Chooses the title in initView and is sent unchanged with every request.
     */
    private var listType = false

    private val adapter = FundResultAdapter()
    //点击了下拉刷新，为true，否则该变量为false,用来loadMore，设置不同页码参数
    private var isRefresh = true

    //页数
    private var page = 1

    companion object {

        /**
         * 启动该页面
         */
        fun start(
            context: Context,
            listType: Boolean,
            symbol: String?,
            market: String?,
            key: String?
        ) {
            // These extra keys must match the ones read back in initParams.
            val intent = Intent(context, FundResultListActivity::class.java)
            intent.putExtra("symbol", symbol)
            intent.putExtra("market", market)
            intent.putExtra("key", key)
            intent.putExtra("listType", listType)
            context.startActivity(intent)
        }

    }

    // 解析其他Activity传递过来的参数
    override fun initParams() {
        intent.apply {
            symbol = getStringExtra("symbol")
            market = getStringExtra("market")
            key = getStringExtra("key")
            // A missing listType extra falls back to false, which selects the "新增重仓基金" title.
            listType = getBooleanExtra("listType", false)
        }
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        binding.smartRefreshLayout.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    isRefresh = true
                    page = 1
                    loadData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    isRefresh = false
                    page++
                    loadData()
                }
            })
            // Load-more stays enabled until the success handler finds that every row is loaded.
            setRefreshFooter(CommonLoadMoreFooter(this@FundResultListActivity))
            setEnableLoadMore(true)
        }
    }

    /**
     * 初始化加载控件
     */
    private fun initProgressContent() = binding.progressContent.setProgressItemClickListener(object :
        ProgressContent.ProgressItemClickListener {
        // Both taps repeat the last request as it stands: page and isRefresh are not reset, so the
        // result replaces or appends rows according to the last mode.
        override fun onRetryClick() {
            loadData()
        }

        override fun onEmptyClick() {
            loadData()
        }
    })

    /**
     * 初始化基金列表
     */
    private fun initRecyclerView() {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@FundResultListActivity)
            recyclerView.adapter = adapter
        }
    }

    override fun initData() = loadData()

    private fun loadData() {
        // Page size is fixed at 20, and viewModel!! throws if the base class has not set the
        // ViewModel yet.
        viewModel!!.requestFundResultList(page, 20, symbol, market, key, listType)
    }

    override fun initView() {
        initRefreshLayout()
        initProgressContent()
        initRecyclerView()

        binding.apply {
            titleBar.setTitle(if (listType) "重仓基金" else "新增重仓基金")
            titleBar.setLeftIconAction {
                finish()
            }
            labelLayout.loadLabels()
            // Hands the label row's horizontal scroll view to the adapter, and onResume asks the
            // adapter to re-apply its scroll position.
            adapter.bindScrollView(binding.labelLayout.getNewHorizontalScrollView())
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyScrollPosition()
    }

    override fun initViewModel() {
        viewModel!!.resultLiveData.observe(this, {
            it.onCallback {
                onSuccess {
                    // A null list counts as empty, so the refresh or load-more indicator is still
                    // closed.
                    updateList(it.data.list ?: emptyList())
                    if (it.data?.total != null) {
                        // 数据已全部加载，关闭加载更多
                        if (adapter.itemCount.toLong() >= it.data!!.total!!) {
                            binding.root.postDelayed({
                                binding.smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                            }, 300)
                        }
                    }
                }
                onFailed {
                    // Undoes the page increment so the next load-more asks for the same page
                    // again. After a failed refresh, page stays at 1.
                    if (isRefresh) {
                        binding.smartRefreshLayout.finishRefresh(false)
                    } else {
                        page--
                        binding.smartRefreshLayout.finishLoadMore(false)
                    }
                    // Rows already on screen stay visible after a failure, and the error view
                    // appears only when the list is empty.
                    if (adapter.getData().isEmpty()) {
                        binding.progressContent.showError()
                    }
                }
            }
        })
    }

    /**
     * Shows the content view and the label row, then replaces the rows on refresh or appends them
     * on load-more, closing the matching indicator.
     */
    private fun updateList(list: List<FunResultListBean>) {
        binding.apply {
            progressContent.showContent()
            labelLayout.setVisible()
            if (isRefresh) {
                adapter.setItems(list)
                smartRefreshLayout.finishRefresh()
            } else {
                adapter.addItems(list)
                smartRefreshLayout.finishLoadMore()
            }
        }
    }
}
