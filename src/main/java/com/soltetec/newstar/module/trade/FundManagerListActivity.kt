/*
 * Lists fund managers in a paged list that can be filtered by one of three sort fields and
 * switched between ascending and descending order. Every filter or order change resets to page 1,
 * clears the list, shows the loading state and calls requestFundList, which sends page, order and
 * field to the view model. Results come back through the managerInfo resource observed in
 * initViewModel and are drawn by showFundList. The adapter's load-more callback advances page, and
 * a failed load-more steps it back. page, sortField, sortOrder and hasMore are shared by all of
 * these paths.
 */
package com.soltetec.newstar.module.trade

import app.base.arch.observeResource
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.ActivityFundManagerListBinding
import com.soltetec.newstar.module.trade.adapter.FundManagerAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.fund.FundManagerInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.clickDimension
import app.util2.RemoteConfig
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.loadmore.LoadMoreEndView
import app.util.StatusBarUtils
import app.webview.WebViewActivityUtil
import kotlin.math.abs

class FundManagerListActivity :
    BaseMVVMActivity<TradeMainModel, ActivityFundManagerListBinding>() ,BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds only the most recent page received, not the whole list; showFundList replaces it on
     * every non-empty response.
     */
    private var fundList: List<FundManagerInfo> = ArrayList()

    //列表适配器
    private val adapter: FundManagerAdapter by lazy {
        FundManagerAdapter().apply {
            setEnableLoadMore(true)
            //点击条目跳转
            setOnItemChildClickListener { adapter, view, position ->
                val fund = adapter.data[position] as FundManagerInfo
                // Rows with a null or empty dbjz ignore taps, even on the main layout.
                if (fund.dbjz.isNullOrEmpty()) {
                    return@setOnItemChildClickListener
                }
                // Only the child with this id opens dbjzUrl; other child clicks do nothing.
                if (view.id == R.id.ll_main_layout) {
                    startActivity(WebViewActivityUtil.buildPlainUrlIntent(this@FundManagerListActivity, fund.dbjzUrl))
                }
            }
        }
    }

    /**
     * Created on the first filter tap and reused afterwards; the lambda passed to it sets the
     * arrow icon back to down.
     */
    private var filterPopup: VelbeRiaPopupWindow? = null

    /**
     * One-based; 1 means the list is replaced rather than appended to, both in showFundList and in
     * the error handling.
     */
    private var page = 1
    private var sortOrder = "DESC"
    /**
     * With the defaults, field cyrq and order DESC, the first request sends ASC because of the
     * inversion in requestFundList.
     */
    private var sortField = "cyrq"
    /**
     * Mirrors sortOrder for the toggle.
     */
    private var isAscending = false //默认为降序
    /**
     * Set only by showFundList from the size of the last page; onLoadMoreRequested checks it
     * before asking for more.
     */
    private var hasMore = true

    override fun initView() {
        SensorsBaseEvent.onEvent("enter_jjjl_page")
        //沉浸式状态栏
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(true, true, this)
        binding.apply {

            titleBar.ivLeft.setDebouncedClick { finish() }
            // The header fades out as the app bar collapses, e.g. a scroll range of 300 and an
            // offset of -150 give split 0.5, so the toolbar and the top image each end at alpha
            // 0.5.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                //split是0f-1f的偏移量
                val split = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
                //设置toolbar的透明度
                toolbar.alpha = split
                //改变图片透明度
                ivTopImage.alpha = 1 - split
            })
            //点击筛选按钮
            llFilter.setOnClickListener {
                if (filterPopup == null) {
                    filterPopup = VelbeRiaPopupWindow(this@FundManagerListActivity) {
                        ivFilter.setImageResource(R.drawable.icon_fund_arrow_down)
                    }
                }
                // The same button both opens and closes the popup; the arrow points up only while
                // it is being shown.
                if (filterPopup?.isShowing == true) {
                    filterPopup?.dismiss()
                } else {
                    ivFilter.setImageResource(R.drawable.icon_fund_arrow_top)
                    filterPopup?.showPopupWindow(llFilter)
                }
                //筛选选中回调
                filterPopup?.setOnFilterSelectListener(object : VelbeRiaPopupWindow.OnFilterSelectListener {
                    override fun onFilterSelected(typeIndex: Int, tagName: String) {
                        // Any filter choice starts again in descending order, so the sort icon and
                        // isAscending are reset with sortOrder.
                        sortOrder = "DESC"
                        ivSort.setImageResource(R.mipmap.ic_sort_descending)
                        isAscending = false
                        tvFilter.text = tagName
                        filterPopup?.dismiss()
                        // Indexes outside 0 to 2 keep the previous sortField but still reload from
                        // page 1.
                        when (typeIndex) {
                            0 -> {
                                sortField = "cyrq"
                                clickDimension("cynx")
                            }
                            1 -> {
                                sortField = "jjdmzc"
                                clickDimension("jjgm")
                            }
                            2 -> {
                                sortField = "rqnjhb"
                                clickDimension("cynjhb")
                            }
                        }
                        // page is reset and the old rows cleared before the request, so
                        // showFundList treats the response as a fresh first page.
                        page = 1
                        adapter.setNewData(null)
                        //显示进度
                        progressContent.showLoading()
                        //刷新列表
                        requestFundList()
                    }
                })
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            //点击正反序按钮
            llSort.setOnClickListener {
                //清空数据列表
                adapter.setNewData(null)
                page = 1
                // isAscending and sortOrder change together, e.g. a first tap from the default
                // gives ASC and the ascending icon.
                if (!isAscending) {
                    isAscending = true
                    ivSort.setImageResource(R.mipmap.ic_sort_ascending)
                    sortOrder = "ASC"
                } else {
                    isAscending = false
                    ivSort.setImageResource(R.mipmap.ic_sort_descending)
                    sortOrder = "DESC"
                }
                progressContent.showLoading()
                requestFundList()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            //点击错误页的刷新按钮刷新数据
            progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onEmptyClick() {}
                // Retries from page 1 with the current field and order.
                override fun onErrorClick() {
                    page = 1
                    requestFundList()
                }
            })
            //设置加载更多item显示样式
            val loadMoreEndView = LoadMoreEndView()
            // The end-of-list footer shows the same remote compliance text used elsewhere.
            loadMoreEndView.setEndText(RemoteConfig.getHmfxtsConfig(this@FundManagerListActivity))
            adapter.setLoadMoreView(loadMoreEndView)
            //设置加载更多回调
            adapter.setOnLoadMoreListener(this@FundManagerListActivity, rvList)
            rvList.adapter = adapter
            progressContent.showLoading()
            // First request at page 1 with the default field and order.
            requestFundList()
        }
    }

    /**
     * page moves forward before the check, and a failed load moves it back in initViewModel, so
     * the next load-more asks for the same page again.
     */
    override fun onLoadMoreRequested() {
        page++
        if (hasMore) {
            requestFundList()
        }
    }

    override fun initViewModel() {
        viewModel?.let {
            it.managerInfo().observeResource(this, {
                showFundList(it.data)
            }, {
                // A first-page failure hides the filter bar and shows the error state;
                // showFundList shows the bar again once data arrives.
                if (page == 1) {
                    binding.rlFilterLayout.setGone()
                    binding.progressContent.showError()
                } else {
                    page--
                    adapter.loadMoreFail()
                }
            })
        }
    }

    override fun initData5() {

    }

    private fun showFundList(data: List<FundManagerInfo>?) {
        // An empty or null result on page 1 shows the empty state and leaves hasMore as it was; on
        // a later page it ends load-more.
        if (data == null || data.isEmpty()) {
            if (page != 1) {
                adapter.loadMoreEnd()
                hasMore = false
            } else {
                binding.progressContent.showEmpty()
            }
            return
        }
        binding.rlFilterLayout.setVisible()
        binding.progressContent.showContent()
        // Copied into a new list, so later changes to the response list do not reach fundList.
        fundList = data.toMutableList()
        if (page == 1) {
            adapter.setNewData(fundList)
        } else {
            adapter.addData(fundList)
        }
        // A page of 20 or more items is taken as a full page; e.g. 20 rows keep load-more open,
        // while 13 rows end it and set hasMore to false.
        if (fundList.size >= 20) {
            adapter.loadMoreComplete()
            hasMore = true
        } else {
            adapter.loadMoreEnd()
            hasMore = false
        }
    }

    /**
     * 请求基金数据
     */
    private fun requestFundList() {
        // For cyrq only, the order sent is the inverse of sortOrder, on every page of the listing.
        val order = if ("cyrq" == sortField) {
            if ("ASC" == sortOrder) "DESC" else "ASC"
        } else sortOrder
        // Throws if viewModel is null; the response comes back through the managerInfo resource
        // observed in initViewModel.
        viewModel!!.requestManagerInfo(page, order, sortField)
    }
}
