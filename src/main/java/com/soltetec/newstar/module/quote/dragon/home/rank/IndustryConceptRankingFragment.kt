/*
 * Shows a paged, sortable ranking of industry or concept boards, chosen by the tab tag passed in
 * the arguments (2 or 3). The view model's industry and concept LiveData feed handleRankingData,
 * which fills the adapter on page one, appends on later pages and switches the progress view
 * between empty, error and content. Header TextViews are paired by index with the configs array.
 * Tapping a sortable header cycles its sort, resets the others, makes it the current config and
 * requests page one again. The first load waits for onResume: a trade-day update that arrives
 * while paused only sets needsInitialLoad, which the next onResume consumes.
 */
package com.soltetec.newstar.module.quote.dragon.home.rank

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.setVisible
import app.viewmodel.createViewModel
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentIndustryConceptRankingBinding
import com.soltetec.newstar.module.quote.dragon.detail.DtICActivity
import com.soltetec.newstar.module.quote.dragon.home.DtRankFragment
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.sina.ggt.httpprovider.data.quote.DtSortFieldType
import com.sina.ggt.httpprovider.data.quote.ICRankingItemBean
import com.sina.ggt.httpprovider.data.quote.ICRankingRequestConfig
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.StockRankSortType
import loadmore.LoadMoreView2

/**
 * 行业龙虎排行/概念龙虎排行
 */
class IndustryConceptRankingFragment : BaseMVVMFragment<DtRankingViewModel, FragmentIndustryConceptRankingBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * newInstance stores tab tag, title and source in the arguments, which onCreate reads back
     * under the same keys.
     */
    companion object {

        var sourceKey = "source"
            private set

        /**
         * tabTag == 2 : 行业龙虎榜
         * tabTag == 3 : 概念龙虎榜
         */
        fun newInstance(
            tabTag: Int,
            tabTitle: String? = "other",
            source: String? = "other"
        ): IndustryConceptRankingFragment {
            // Title and source default to "other", and onCreate also falls back to "other" when
            // they are absent.
            return IndustryConceptRankingFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_tab_tag", tabTag)
                    putString("tab_title", tabTitle)
                    putString(sourceKey, source)
                }
            }
        }
    }


    /**
     * Config that drives every request: its sort type, sort field and page number are sent, and
     * its pageSize decides when paging ends. onSortHeaderClick replaces it with the tapped
     * column's config.
     */
    private var currentConfig: ICRankingRequestConfig? = null

    /**
     * Initial config sorted by listed stock count, descending. It is a separate object from the
     * matching entry in configs, so its page state is not shared with that header's config.
     */
    private var defaultConfig: ICRankingRequestConfig? = null

    /**
     * 2 selects the industry list and 3 the concept list. The observers only deliver data for
     * these two values, while category and detail page type treat any other value like industry.
     */
    var tabTag: Int? = null
        private set


    /**
     * Must stay in the same order and size as headerViewList, since setupViews and
     * refreshSortHeaders pair them by index (nine each). The first entry is not sortable. It is
     * built before onCreate sets tabTag, so its name comes from the fallback branch of
     * getRankTitle; refreshOnResume later rewrites tvName.
     */
    private val configs = arrayOf(
        ICRankingRequestConfig(getRankTitle(), false),
        ICRankingRequestConfig("涨跌幅", sortEnable = true, sortKey = DtSortFieldType.UP_DOWN),
        ICRankingRequestConfig("上榜股票量", sortEnable = true, sortKey = DtSortFieldType.STOCK_NUM),
        ICRankingRequestConfig("净买额", sortEnable = true, sortKey = DtSortFieldType.NET_SUM),
        ICRankingRequestConfig("净买额较上日", sortEnable = true, sortKey = DtSortFieldType.NET_FOR_YESTERDAY),
        ICRankingRequestConfig("净买占总成交额", sortEnable = true, sortKey = DtSortFieldType.NET_FOR_AMOUNT),
        ICRankingRequestConfig("买入额", sortEnable = true, sortKey = DtSortFieldType.BUY_SUM),
        ICRankingRequestConfig("卖出额", sortEnable = true, sortKey = DtSortFieldType.SALE_SUM),
        ICRankingRequestConfig("龙虎榜成交总额", sortEnable = true, sortKey = DtSortFieldType.DT_AMOUNT)
    )

    /**
     * Filled in setupViews; index i is the header for configs[i].
     */
    private lateinit var headerViewList: List<TextView>

    private var adapter: IndustryConceptRankingAdapter? = null

    /**
     * True only while the list is idle; the adapter receives it so it can stop row scrolling
     * during flings.
     */
    private var scrollEnabled = true


    private var rankingViewModel: DtRankingViewModel? = null
    private var tabTitle: String? = "other"
    private var source: String? = "other"
    /**
     * Follows onResume/onPause so a trade-day update knows whether it may load now.
     */
    private var resumed = false
    /**
     * Starts true, so the first onResume shows progress and requests page one.
     */
    private var needsInitialLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the key is missing or not an Int.
        tabTag = arguments?.get("key_tab_tag") as? Int
        tabTitle = arguments?.getString("tab_title") ?: "other"
        source = arguments?.getString(sourceKey) ?: "other"
        // Null when there is no context; every later use goes through ?. or let.
        rankingViewModel = context?.let { createViewModel(it, DtRankingViewModel::class.java) }

        defaultConfig = ICRankingRequestConfig("上榜股票量", sortEnable = true, sortKey = DtSortFieldType.STOCK_NUM, sortType = StockRankSortType.DES)
        currentConfig = defaultConfig
    }

    override fun initViewModel() {
        rankingViewModel?.let {
            //行业榜单列表
            it.industryRanking?.observe(viewLifecycleOwner) { data ->
                if (tabTag == 2) {
                    handleRankingData(data)
                }
            }
            //概念榜单列表
            it.conceptRanking?.observe(viewLifecycleOwner) { data ->
                if (tabTag == 3) {
                    handleRankingData(data)
                }
            }
            // A new trade day loads at once if visible; otherwise the load is deferred until the
            // next onResume.
            it.initialTradeDay?.observe(viewLifecycleOwner) {
                if (resumed) {
                    requestRanking()
                } else {
                    needsInitialLoad = true
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setupViews()
    }

    private fun setupViews() {
        viewBinding.progressContent.setEmptyText("当日无符合条件上榜板块")
        // Retry re-requests with the current config and page number unchanged.
        viewBinding.progressContent.setProgressItemClickListener {
            requestRanking()
        }
        headerViewList = mutableListOf(
            viewBinding.tvName,
            viewBinding.tvUpDownLabel,
            viewBinding.tvRankingStockCount,
            viewBinding.tvBuyLabel,
            viewBinding.tvBuyYesterday,
            viewBinding.tvBuyInDealLabel,
            viewBinding.tvBuyInLabel,
            viewBinding.tvSellOutLabel,
            viewBinding.tvTotalDealLabel
        )
        // The header of the active sort column, remembered so it can be scrolled into view once
        // laid out.
        var locationTextView: TextView? = null
        configs.forEachIndexed { index, config ->
            headerViewList[index].text = config.name
            headerViewList[index].setVisible()
            // Matched by sortKey. With the default STOCK_NUM config, the third header (上榜股票量) is
            // chosen.
            if (config.sortKey == currentConfig?.sortKey) {
                locationTextView = headerViewList[index]
            }
            headerViewList[index].setOnClickListener {
                onSortHeaderClick(config)
            }
        }
        refreshSortHeaders()
        adapter = IndustryConceptRankingAdapter().also {
            it.bindToRecyclerView(viewBinding.recyclerView)
        }
        // Posted so the header's left position has been measured before it is used as a scroll
        // offset.
        locationTextView?.post {
            scrollToLocation(locationTextView)
        }
        adapter?.bindScrollView(viewBinding.horizontalScrollView)
        adapter?.setLoadMoreView(LoadMoreView2())
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener(this, viewBinding.recyclerView)
        // Detail page type 2 for concept (tabTag 3), 1 for everything else.
        adapter?.clickListener = { bean ->
            val safeTag = tabTag
            //1 龙虎榜详情行业，2 龙虎榜详情概念
            val pageType = if (safeTag == 3) 2 else 1
            DtICActivity.start(context, pageType, bean?.plateName, bean?.plateCode, source, tabTitle)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (viewBinding.recyclerView.adapter != null) {
                    // Row scroll sync is disabled in the adapter while the list is dragging or
                    // settling.
                    scrollEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
                    adapter?.setScrollEnabled(scrollEnabled)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val startPosition =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val endPosition =
                            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // Example: first visible 0 and last visible 45 give 45, which is above 40,
                        // so pageSize becomes 55. handleRankingData compares the row counts it
                        // receives against pageSize.
                        val showCount = endPosition - startPosition
                        if (showCount > 40) {
                            currentConfig?.pageSize = showCount + 10
                        }
                    }
                }
            }
        })
    }

    private fun scrollToLocation(locationTextView: TextView?) {
        // Only when the current config asks for it; the offset is the header's left edge in
        // pixels.
        if (currentConfig?.locationView == true) {
            adapter?.updateScrollOffset(locationTextView!!.left)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        refreshOnResume()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        clearPauseState()
    }

    private fun refreshOnResume() {
        val tagStr = getRankTitle()
        viewBinding.tvName.text = tagStr
        // Sets the view model's category for this tab before the parent fragment is asked to
        // dispatch its bean.
        rankingViewModel?.category = if (tabTag == 2) "industry_list" else if (tabTag == 3) "concept_list" else "industry_list"
        (parentFragment as? DtRankFragment)?.dispatchRankingBean()
        adapter?.syncScrollPosition()
        // The flag is consumed once here, so later resumes do not reload unless a trade-day update
        // sets it again.
        if (needsInitialLoad) {
            viewBinding.progressContent.showProgress()
            requestRanking()
            needsInitialLoad = false
        }
    }

    private fun getRankTitle(): String {
        return if (tabTag != null && tabTag == 2) {
            "行业/代码"
        } else if (tabTag != null && tabTag == 3) {
            "板块名称"
        } else {
            "代码"
        }
    }

    override fun onLoadMoreRequested() {
        // Example: pageNum 1 becomes 2; a null pageNum also yields 2.
        currentConfig?.pageNum = (currentConfig?.pageNum ?: 1) + 1
        requestRanking()
    }

    private fun onRefresh() {
        // The page number is reset before requesting; handleRankingData treats pageNum 1 as a
        // fresh list.
        currentConfig?.resetPageNo()
        requestRanking()
    }

    /**
     * The result does not come back from this call. It arrives through the industry or concept
     * LiveData observed in initViewModel.
     */
    private fun requestRanking() {
        rankingViewModel?.let {
            it.fetchIndustryConceptRanking(
                currentConfig?.sortType?.sortType,
                currentConfig?.sortKey?.sortField,
                currentConfig?.pageNum,
                rankingViewModel?.tradeDate,
                tabTag
            )
        }
    }

    /**
     * 板块请求数据回调
     * @param data
     */
    private fun handleRankingData(data: RankingBean<ICRankingItemBean>?) {
        // Null data means the request failed: on page one the list is cleared and an error shown;
        // on later pages load-more is marked failed.
        if (data == null) {
            if (currentConfig?.pageNum == 1) {
                adapter?.setNewData(mutableListOf())
                viewBinding.progressContent.showError()
            } else {
                // Example: a failed page 3 sets pageNum back to 2, so the next load-more asks for
                // page 3 again.
                currentConfig?.pageNum = (currentConfig?.pageNum ?: 2) - 1
                adapter?.loadMoreFail()
                if (adapter?.data.isNullOrEmpty()) {
                    viewBinding.progressContent.showError()
                } else {
                    viewBinding.progressContent.showContent()
                }
            }
        } else {
            // A null list from the server is treated as empty.
            val list: MutableList<ICRankingItemBean> = data.list?.toMutableList() ?: mutableListOf()
            if (currentConfig?.pageNum == 1) {
                if (list.isEmpty()) {
                    viewBinding.progressContent.showEmpty()
                    return
                }
                viewBinding.progressContent.showContent()
                viewBinding.recyclerView.scrollToPosition(0)
                if (list.size < data.list?.size ?: 0) {
                    for (index in list.size until (data.list?.size ?: 0)) {
                        list.add(ICRankingItemBean())
                    }
                }
                adapter?.setNewData(list)
                // Example: with pageSize 30, 25 rows end paging via loadMoreEnd, while 30 rows
                // allow another page. A null pageSize counts as 30.
                if (list.size < currentConfig?.pageSize ?: 30) {
                    adapter?.loadMoreEnd()
                } else {
                    adapter?.loadMoreComplete()
                }
            } else {
                // On later pages the progress state is chosen from the rows already shown, before
                // this page is appended.
                if (adapter?.data.isNullOrEmpty()) {
                    viewBinding.progressContent.showEmpty()
                } else {
                    viewBinding.progressContent.showContent()
                }
                adapter?.addData(list)
                if (list.size < currentConfig?.pageSize ?: 30) {
                    adapter?.loadMoreEnd()
                } else {
                    adapter?.loadMoreComplete()
                }
            }
        }
    }

    private fun clearPauseState() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the shared ChartSelection instance and stops the adapter's scroll sync when the
        // view goes away.
        ChartSelection.getInstance().release()
        adapter?.stopScrollSync()
    }

    /**
     * 排序header点击
     */
    private fun onSortHeaderClick(item: ICRankingRequestConfig) {
        // The first column is not sortable, so tapping it does nothing.
        if (item.sortEnable) {
            item.nextSort()
            val list = arrayListOf<ICRankingRequestConfig>()
            // Other columns are found by name, so each column name must be unique for the reset to
            // skip only the tapped one.
            configs.forEach {
                if (it.name != item.name) {
                    list.add(it)
                }
            }
            list.forEach { it.resetSort() }
            // From here on, requests use the configs entry itself, not defaultConfig.
            currentConfig = item
            refreshSortHeaders()
            onRefresh()
        }
    }

    /**
     * Non-sortable headers are left unchanged. The active column gets an ascending or descending
     * icon and dark text; the others get the default icon and light gray text.
     */
    private fun refreshSortHeaders() {
        headerViewList.forEachIndexed { index, textView ->
            val config = configs[index]
            if (config.sortEnable) {
                // Compared by sortKey rather than identity, so defaultConfig highlights the 上榜股票量
                // header.
                val icon = if (config.sortKey == currentConfig?.sortKey) {
                    when (config.sortType) {
                        StockRankSortType.ASC -> R.mipmap.ic_sort_ascending
                        else -> R.mipmap.ic_sort_descending
                    }
                } else {
                    R.mipmap.ic_sort_default
                }
                textView.setTextColor(
                    Color.parseColor(
                        if (config.sortKey == currentConfig?.sortKey) {
                            "#444444"
                        } else {
                            "#999999"
                        }
                    )
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }
        }
    }
}
