/*
 * Builds a detail page of six stacked sections, each inflated from a ViewStub on the first
 * successful load, with a horizontal tab strip that follows the scroll position and scrolls the
 * page when a tab is tapped. initViewModel passes the fragment arguments to the view model and
 * collects two flows: loadState drives handleState for the whole page, and moreState drives
 * handleListState for further pages of operation rows. On Success, handleState renders every
 * section and then calls measureSections after a 900 ms delay to record section heights. The
 * offset getters add those heights into scroll thresholds that the scroll listener and scrollToTab
 * share. The last section hosts a child fragment that holds the operation rows and receives the
 * pages appended by load more.
 */
package com.soltetec.newstar.module.quote.dragon.business

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dragon.detail.CustomDetailState
import app.dragon.detail.DragonDetailState
import app.dragon.detail.DtBusiDetailTabData
import app.dragon.detail.HotTopicFilters
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setPaddingBottom
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.util2.DateFormats.formatDate
import app.util2.parseDoubleOrZero
import com.nortevio.silver.R
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.soltetec.newstar.base.adapter.CommonLoadMoreFooter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentDtBusiDetailBinding
import com.soltetec.newstar.module.quote.dragon.business.fund.BugSellTrendView
import com.soltetec.newstar.module.quote.dragon.home.widget.DtTabLayout
import com.soltetec.newstar.module.quote.dragon.widget.AutoHeightDragonViewPager2
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.HotMoneyDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.dragon.CustomBusiDetailData
import com.sina.ggt.httpprovider.data.dragon.Fund1Data
import com.sina.ggt.httpprovider.data.dragon.Gene1Data
import com.sina.ggt.httpprovider.data.dragon.HistorySelectedStat
import com.sina.ggt.httpprovider.data.dragon.MaxBuySalesSumStock
import com.sina.ggt.httpprovider.data.dragon.SuccessRateStatX
import com.sina.ggt.httpprovider.data.dragon.Sucrate1Data
import com.sina.ggt.httpprovider.data.dragon.UpDownMaxStock
import fragments.FragmentHelper
import hp.WinnerTabItem
import helper.formatAmount
import helper.formatPercentValue
import network.NetworkUtils
import quote.dragon.tabs.DtBusiDetailStocklikePagerAdapter
import quote.dragon.tabs.DtBusiDetailbklikePagerAdapter

/**
 * 自定义龙系-营业部详情页
 *
 */
class DtBusiDetailFragment :
    BaseMVVMFragment<DtBusiDetailVM, FragmentDtBusiDetailBinding>() {

    /**
     * Each section root stays null until its stub is inflated, and the render and init methods
     * inflate only while it is null. This matters because a ViewStub can be inflated once only.
     * measureSections reads a height of 0 for any section that is still null.
     */
    var propertyView: View? = null
    var fundView: View? = null
    var stockLikeView: View? = null
    var bkLikeView: View? = null
    var sucRateView: View? = null
    var detailView: View? = null

    /**
     * Horizontal scroller inside the inflated detail section. measureSections uses its parent's y
     * plus its own height as zoneStartOffset.
     */
    var detailScrollView: NewHorizontalScrollView? = null
    /**
     * Heights are 0 until measureSections runs. While they are all 0, every offset getter also
     * returns 0, so the scroll listener's first branch matches any scrollY.
     */
    var propertyHeight = 0
    var fundHeight = 0
    var stockLikeHeight = 0
    var bkLikeHeight = 0
    var sucRateHeight = 0
    /**
     * Y of the bottom edge of the detail scroller inside its parent; it is added to sucRateOffset
     * to give zoneEndOffset.
     */
    var zoneStartOffset = 0f

    var stockLikePager: AutoHeightDragonViewPager2? = null
    var bkLikePager: AutoHeightDragonViewPager2? = null
    /**
     * Kept as a plain View because it is only handed to setZoneViews; renderFund casts it back to
     * RecyclerView to attach the adapter.
     */
    var fundRecyclerView2: View? = null
    var fundChartView: BugSellTrendView? = null
    /**
     * Starts at 0, which matches onViewCreated marking sectionTitles[0] as the selected tab.
     */
    var currentTabIndex = 0
    var childFragment: DtBusiDetailChildFragment? = null

    /**
     * Filled from the arguments in initViewModel. The lazy pager adapters read these values on
     * first access and keep them afterwards.
     */
    var code : String? = null
    var category : String? = null
    var stockName: String? = null
    /**
     * The order of these six titles is the order of the sections on the page. Both the scroll
     * listener and scrollToTab pick a title by its index here.
     */
    val sectionTitles = listOf("基因透析", "资金解析", "个股偏好",
        "板块偏好", "胜率统计", "操作明细")

    /**
     * Built on first access in initStockLikeSection, which runs after initViewModel has set code,
     * category and stockName. The adapter receives one page per rank type, and that same list also
     * builds the tabs.
     */
    private val stockLikePagerAdapter by lazy {
        DtBusiDetailStocklikePagerAdapter(childFragmentManager,
            HotTopicFilters.getRankTypes(), code, category, stockName)
    }
    /**
     * Built like the stock adapter, but from the follow types. initBkLikeSection builds its tabs
     * from the same list, so tab and page indexes line up.
     */
    private val bkLikePagerAdapter by lazy {
        DtBusiDetailbklikePagerAdapter(childFragmentManager,
            HotTopicFilters.getFollowTypes(), code, category, stockName)
    }
    /**
     * A tap on a tab passes that tab's title to scrollToTab.
     */
    private val tabAdapter by lazy {
        DtBusiDetailTabAdapter(
            callBack = { scrollToTab(it) }
        )
    }
    private val geneAdapter1 by lazy {
        DtBusiDetailGeneAdapter1()
    }
    private val geneAdapter2 by lazy {
        DtBusiDetailGeneAdapter2()
    }
    private val fundAdapter1 by lazy {
        DtBusiDetailFundAdapter1()
    }
    private val fundAdapter2 by lazy {
        DtBusiDetailFundAdapter2()
    }
    private val sucRateAdapter1 by lazy {
        DtBusiDetailSucRateAdapter1()
    }
    private val sucRateAdapter2 by lazy {
        DtBusiDetailSucRateAdapter2()
    }

    /**
     * Each getter adds one more section height to the previous one, so it gives the scroll Y at
     * which the next section starts. For example, heights 400, 600, 500, 500 and 300 give 1000,
     * 1500, 2000 and 2300. fundOffset is therefore where the stock-like section begins.
     */
    private val fundOffset: Int
        get() {
            return propertyHeight + fundHeight
        }
    private val stockLikeOffset: Int
        get() {
            return fundOffset + stockLikeHeight
        }
    private val bkLikeOffset: Int
        get() {
            return stockLikeOffset + bkLikeHeight
        }
    private val sucRateOffset: Int
        get() {
            return bkLikeOffset + sucRateHeight
        }
    /**
     * Mixes the section total with zoneStartOffset. With sucRateOffset 2300 and zoneStartOffset
     * 150 this is 2450, the scroll Y at which the scroll listener shows llDetailTile.
     */
    private val zoneEndOffset: Float
        get() {
            return sucRateOffset + zoneStartOffset
        }

    /**
     * A missing "code" argument returns here, before setCodes runs. In that case neither flow is
     * collected and no state ever reaches the view.
     */
    override fun initViewModel() {
        code = arguments?.getString("code") ?: return
        // Missing category becomes an empty string and missing name becomes "--"; an explicit
        // empty name is kept as it is.
        category = arguments?.getString("category") ?: ""
        stockName = arguments?.getString("name") ?: "--"
        viewModel.setCodes(code, category, stockName)
        // launchWhenStarted suspends collection while the lifecycle is below STARTED, so states
        // are handled only while the view can be shown.
        lifecycleScope.launchWhenStarted {
            viewModel.loadState.collect {
                handleState(it)
            }
        }
        // Results of getDetailMore arrive here and not through loadState.
        lifecycleScope.launchWhenStarted {
            viewModel.moreState.collect {
                handleListState(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks only the entry equal to sectionTitles[0] as selected, so highlighting starts on
        // the first section.
        val data = mutableListOf<DtBusiDetailTabData>()
        sectionTitles.forEach {
            data.add(DtBusiDetailTabData(it, sectionTitles[0] == it))
        }
        tabAdapter.setNewData(data)
        viewBinding.rcvTab.adapter = tabAdapter

        val footer = CommonLoadMoreFooter(requireContext())
        footer.setPaddingBottom(DensityUtils.dp2px(50))
        // Refresh and load more both stay off until handleState receives Success. Idle, Loading
        // and renderDetail turn them off again.
        viewBinding.refreshLayout
            .setEnableRefresh(false)
            .setEnableLoadMore(false)
            .setRefreshFooter(footer)
            .setOnRefreshListener {
                // Hides the child list footer before the reload; renderDetail sets it again once
                // the new rows arrive.
                childFragment?.setFooterVisible(false)
                viewModel.load()
            }.setOnLoadMoreListener {
                viewModel.getDetailMore()
            }

        viewBinding.progressContent.setProgressItemClickListener {
            viewModel.load(true)
        }

        // Tests the thresholds from the deepest section upwards, so the first match is the section
        // containing scrollY. With the example offsets, scrollY 1200 is below 1500 but at least
        // 1000, so sectionTitles[2] is highlighted.
        viewBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            when {
                scrollY >= sucRateOffset -> {
                    highlightTab(sectionTitles[5])
                }
                scrollY >= bkLikeOffset -> {
                    highlightTab(sectionTitles[4])
                }
                scrollY >= stockLikeOffset -> {
                    highlightTab(sectionTitles[3])
                }
                scrollY >= fundOffset -> {
                    highlightTab(sectionTitles[2])
                }
                scrollY >= propertyHeight -> {
                    highlightTab(sectionTitles[1])
                }
                else -> {
                    highlightTab(sectionTitles[0])
                }
            }
            // llDetailTile is shown only once the scroll passes zoneEndOffset. Before
            // measureSections runs that offset is 0, so it is shown at every position.
            if (scrollY >= zoneEndOffset) {
                viewBinding.llDetailTile.setVisible()
            }else {
                viewBinding.llDetailTile.setGone()
            }
        })
        // Without a network connection no load starts; the retry click on progressContent calls
        // load(true) later.
        if (NetworkUtils.isNetworkAvailable(context)) {
            viewModel.load(true)
        }else {
            viewBinding.progressContent.showNetworkError()
        }
    }

    /**
     * Each state sets the tab strip, the progress overlay and the refresh switches together. Every
     * branch except Loading and Idle ends a running refresh, and Nodiff changes nothing else.
     */
    private fun handleState(state: CustomDetailState) {
        if (viewBinding == null) return
        when (state) {
            is CustomDetailState.Idle -> {
                viewBinding.rcvTab.setGone()
                viewBinding.progressContent.showNetworkError()
                viewBinding.refreshLayout.setEnableRefresh(false).setEnableLoadMore(false)
            }
            is CustomDetailState.Loading -> {
                viewBinding.rcvTab.setGone()
                viewBinding.progressContent.showLoading()
                viewBinding.refreshLayout.setEnableRefresh(false).setEnableLoadMore(false)
            }
            is CustomDetailState.Nodiff -> {
                viewBinding.refreshLayout.finishRefresh()
            }
            is CustomDetailState.Failure -> {
                viewBinding.rcvTab.setGone()
                viewBinding.progressContent.showError()
                viewBinding.refreshLayout.finishRefresh()
            }
            is CustomDetailState.Success -> {
                viewBinding.refreshLayout
                    .setEnableRefresh(true)
                    .setEnableLoadMore(true)
                    .finishRefresh()

                // The heading falls back from the loaded name to the argument name, and then to
                // "--" when both are null or empty.
                val data = state.data
                val name = if (data?.basicData?.name.isNullOrEmpty()) {
                    if (stockName.isNullOrEmpty()) {
                        "--"
                    } else {
                        stockName
                    }
                } else {
                    data?.basicData?.name
                }
                viewBinding.tvIntro.text = name
                // A Success carrying null data keeps the loading view and renders nothing.
                if (data == null) {
                    viewBinding.rcvTab.setGone()
                    viewBinding.progressContent.showLoading()
                } else {
                    viewBinding.rcvTab.setVisible()
                    viewBinding.progressContent.showContent()
                    // Every call re-renders the sections. The stubs are inflated only on the first
                    // pass, and later passes update adapters and visibility.
                    renderProperty(data)
                    renderFund(data)
                    initStockLikeSection()
                    initBkLikeSection()
                    renderSucRate(data)
                    renderDetail(data)
                    // Sections render asynchronously (pagers and the child fragment), so the
                    // heights are read 900 ms later and not right away. If a section is taller by
                    // then, the thresholds are off until the next Success.
                    viewBinding.progressContent.postDelayed({
                        measureSections()
                    }, 900L)
                }
            }
        }
    }

    /**
     * Runs late, so it checks the binding again before reading views.
     */
    private fun measureSections() {
        if (viewBinding == null) return
        propertyHeight = propertyView?.height ?: 0
        fundHeight = fundView?.height ?: 0
        stockLikeHeight = stockLikeView?.height ?: 0
        bkLikeHeight = bkLikeView?.height ?: 0
        sucRateHeight = sucRateView?.height ?: 0
        zoneStartOffset = ((detailScrollView?.parent as? View)?.y ?: 0f) +
                (detailScrollView?.height ?: 0)
        // Hands the scroll view only the views that exist; listOfNotNull drops any section that
        // was never inflated.
        viewBinding.scrollView.setZoneViews(listOfNotNull(fundRecyclerView2, sucRateView, detailView))
    }

    /**
     * Inflates once and adds one tab per follow type, in the same order as the pager adapter's
     * pages. Each later call only refreshes the adapter.
     */
    private fun initBkLikeSection() {
        if (bkLikeView == null) {
            bkLikeView = viewBinding.bkLikeStub.inflate()
            val tabData = ArrayList<CustomTabEntity>()
            HotTopicFilters.getFollowTypes().forEach {
                tabData.add(WinnerTabItem(it, 0, 0))
            }
            // If the pager id is missing, the method returns before setupPager and before the
            // notify below. Later calls then skip setup because bkLikeView is no longer null.
            val root = bkLikeView ?: return
            bkLikePager = root.findViewById(R.id.vpBklike) ?: return
            bkLikePager?.adapter = bkLikePagerAdapter
            setupPager(
                bkLikePager,
                root.findViewById(R.id.bkLikeTabLayout),
                tabData
            )
        }
        bkLikePagerAdapter.notifyDataSetChanged()
    }

    /**
     * Same flow as initBkLikeSection, using the rank types and the stock-like stub.
     */
    private fun initStockLikeSection() {
        if (stockLikeView == null) {
            stockLikeView = viewBinding.stockLikeStub.inflate()
            val tabData = ArrayList<CustomTabEntity>()
            HotTopicFilters.getRankTypes().forEach {
                tabData.add(WinnerTabItem(it, 0, 0))
            }
            val root = stockLikeView ?: return
            stockLikePager = root.findViewById(R.id.vpStocklike) ?: return
            stockLikePager?.adapter = stockLikePagerAdapter
            setupPager(
                stockLikePager,
                root.findViewById(R.id.stockLikeTabLayout),
                tabData
            )
        }
        stockLikePagerAdapter.notifyDataSetChanged()
    }

    /**
     * Links the pager and tab layout in both directions: selecting a page moves the tab, and
     * selecting a tab moves the pager. Either argument may be null, and then that direction is
     * skipped.
     */
    private fun setupPager(
        pager: AutoHeightDragonViewPager2?,
        tabLayout: DtTabLayout?,
        tabData: ArrayList<CustomTabEntity>
    ) {
        // Setting the offscreen limit to the tab count keeps every page alive, so switching tabs
        // does not rebuild pages.
        pager?.let { localPag ->
            localPag.offscreenPageLimit = tabData.size
            localPag.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Requests a new layout each time the page changes, so the pager's size is
                // recomputed for the selected page.
                override fun onPageSelected(position: Int) {
                    tabLayout?.currentTab = position
                    localPag.requestLayout()
                }

                override fun onPageScrollStateChanged(state: Int) {
                    //do nothing
                }

            })
        }
        tabLayout?.setTabData(tabData)
        // Setting currentTab on an empty tab list is skipped.
        if (tabData.isNotEmpty()) {
            tabLayout?.currentTab = 0
        }
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                pager?.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {
                //do nothing
            }
        })
    }

    /**
     * The tier label, faction, click handler and tags are filled only while the stub is first
     * inflated, so later Success data leaves them as first shown. The gene list and sales list are
     * rebuilt on every call.
     */
    private fun renderProperty(data: CustomBusiDetailData?) {
        val basicData = data?.basicData
        if (propertyView == null) {
            propertyView = viewBinding.geneStub.inflate()
            val tierLabel = HotTopicFilters.toTierLabel(basicData?.property)
            propertyView?.findViewById<TextView>(R.id.tvProperty)?.text = tierLabel
            propertyView?.findViewById<TextView>(R.id.tvFaction)?.let {
                val sale = basicData?.gang
                val name = sale?.name?: "--"
                it.text = name
                // The click opens HotMoneyDetailActivity only when the gang code is non-empty, and
                // it passes the first sector type.
                it.setOnClickListener { _ ->
                    if (!sale?.code.isNullOrEmpty()) {
                        HotMoneyDetailActivity.start(
                            requireContext(),
                            sale?.code,
                            HotTopicFilters.getSectorTypes()[0],
                            "",
                            "department_winners_list"
                        )
                    }
                }
            }
            // Skips null or empty tag names. For example, tags "A", "" and "B" build "A、B、", and
            // removeSuffix turns that into "A、B"; no tags give "--".
            val tagBuilder = StringBuilder()
            basicData?.tags?.forEach {
                if (!it.tagName.isNullOrEmpty()) {
                    tagBuilder.append(it.tagName)
                    tagBuilder.append('、')
                }
            }
            val tagStr = tagBuilder.toString().removeSuffix("、")
            // tv_style的文字滚动需要模拟用户行为
            propertyView?.findViewById<TextView>(R.id.tvStyle)?.let {
                it.text = if (tagStr.isNullOrEmpty()) "--" else tagStr
                // Focus plus isSelected is what lets a marquee-ellipsized TextView keep scrolling.
                it.requestFocus()
                it.isSelected = true
            }

            propertyView?.findViewById<RecyclerView>(R.id.rcyGene1)?.adapter = geneAdapter1
            propertyView?.findViewById<RecyclerView>(R.id.rcyGene2)?.adapter = geneAdapter2
        }
        // Picks the first entry whose statPeriod parses to the integer 12: "12" and "012" match,
        // "12.0" and null do not. If nothing matches, buildGeneItems fills "--".
        val filterInfo = data?.basicData?.fundStat?.historySelectedStat
            ?.firstOrNull { it.statPeriod?.toIntOrNull() == 12 }
        val countData = data?.basicData?.successRateStat?.successRateStat
            ?.firstOrNull { it.statPeriod?.toIntOrNull() == 12 }
        geneAdapter1.setNewData(buildGeneItems(filterInfo, countData))

        // With no sales, the title row is hidden and the list is cleared; otherwise the title
        // shows the count in parentheses, for example 3 sales give "(3个)".
        val sales = data?.basicData?.sales
        if (sales.isNullOrEmpty()) {
            propertyView?.findViewById<View>(R.id.llSaleTitle)?.setGone()
            geneAdapter2.setNewData(emptyList())
        } else {
            propertyView?.findViewById<View>(R.id.llSaleTitle)?.setVisible()
            propertyView?.findViewById<TextView>(R.id.tvGeneSum)?.text = "(${sales.size}个)"
            geneAdapter2.setNewData(sales)
        }
    }

    /**
     * Fills the fund section with up to two largest-trade rows, the history list and a trend
     * chart. The empty view appears only when all three have nothing to show.
     */
    private fun renderFund(data: CustomBusiDetailData?) {
        val freeInfo = data?.basicData?.fundStat
        if (fundView == null) {
            fundView = viewBinding.fundStub.inflate()
            val scroll = fundView?.findViewById<NewHorizontalScrollView>(R.id.hsvFundTitle)
            fundChartView = fundView?.findViewById(R.id.vFundChart)
            // Passes the header's horizontal scroller to fundAdapter2.
            fundAdapter2.bindScrollView(scroll)
            fundView?.findViewById<RecyclerView>(R.id.rcyFund1)?.adapter = fundAdapter1
            fundRecyclerView2 = fundView?.findViewById<RecyclerView>(R.id.rcyFund2)
            (fundRecyclerView2 as? RecyclerView)?.adapter = fundAdapter2
        }

        // The title follows which largest-trade stocks exist: both, buy only, sell only, or an
        // empty string when neither exists.
        val fund1Title1 = when {
            freeInfo?.maxBuySumStock != null && freeInfo.maxSalesSumStock != null ->
                "单次买/卖金额最大股票"
            freeInfo?.maxBuySumStock != null -> "单次买最大股票"
            freeInfo?.maxSalesSumStock != null -> "单次卖最大股票"
            else -> ""
        }
        fundView?.findViewById<TextView>(R.id.tvFund1Title1)?.text = fund1Title1

        val fund1Data = buildFundItems(
            freeInfo?.maxBuySumStock, freeInfo?.maxSalesSumStock)
        fundAdapter1.setNewData(fund1Data)
        fundView?.findViewById<View>(R.id.llFund1Title2)?.let {
            if (fund1Data.isNotEmpty()) it.setVisible() else it.setGone()
        }

        // Unlike renderProperty, this passes the whole history list, every statPeriod included, to
        // fundAdapter2.
        val fund2Data = data?.basicData?.fundStat?.historySelectedStat
        fundAdapter2.setNewData(fund2Data)
        fundView?.findViewById<TextView>(R.id.tvFund2Title1)?.let {
            if (!fund2Data.isNullOrEmpty()) it.setVisible() else it.setGone()
        }
        fundView?.findViewById<View>(R.id.llFund2Title2)?.let {
            if (!fund2Data.isNullOrEmpty()) it.setVisible() else it.setGone()
        }

        val chartData = data?.busSellTrendData
        // A chart needs at least two points; null, empty or single-point data hides it.
        if (chartData.isNullOrEmpty() || chartData.size == 1) {
            fundChartView?.setGone()
        }else {
            fundChartView?.setVisible()
            fundChartView?.updateData(chartData)
        }
        if (fund1Data.isEmpty() && fund2Data.isNullOrEmpty()
            && (chartData.isNullOrEmpty() || chartData.size == 1)) {
            fundView?.findViewById<View>(R.id.vFundEmpty)?.setVisible()
        } else {
            fundView?.findViewById<View>(R.id.vFundEmpty)?.setGone()
        }
    }

    /**
     * Same pattern as renderFund: up to two longest-streak rows plus a full success-rate list, and
     * the empty view only when both are empty.
     */
    private fun renderSucRate(data: CustomBusiDetailData?) {
        val successRateStat = data?.basicData?.successRateStat
        if (sucRateView == null) {
            sucRateView = viewBinding.sucrateStub.inflate()
            val scroll = sucRateView?.findViewById<NewHorizontalScrollView>(R.id.hsvFundHistory)
            sucRateAdapter2.bindScrollView(scroll)
            sucRateView?.findViewById<RecyclerView>(R.id.rcySucRateMostList)?.adapter = sucRateAdapter1
            sucRateView?.findViewById<RecyclerView>(R.id.rcySucRateList)?.adapter = sucRateAdapter2
        }

        // When only one streak stock is present, the title names that side. The title row is
        // hidden when neither is present.
        val chartTitle = when {
            successRateStat?.upMaxStock != null && successRateStat.downMaxStock != null ->
                "跟投最多连涨/连跌"
            successRateStat?.downMaxStock != null -> "跟投最多连跌"
            successRateStat?.upMaxStock != null -> "跟投最多连涨"
            else -> ""
        }
        sucRateView?.findViewById<TextView>(R.id.tvSucrateTitle)?.let {
            it.text = chartTitle
            it.setVisibleWhen(successRateStat?.upMaxStock != null
                    || successRateStat?.downMaxStock != null)
        }

        val sucRate1Data = buildSucRateItems(
            successRateStat?.upMaxStock, successRateStat?.downMaxStock)
        sucRateAdapter1.setNewData(sucRate1Data)
        sucRateView?.findViewById<View>(R.id.llSucrate1Title)?.let {
            if (sucRate1Data.isNotEmpty()) it.setVisible() else it.setGone()
        }

        // The full list, with no filter on statPeriod, goes to sucRateAdapter2.
        val sucRate2Data = successRateStat?.successRateStat
        sucRateAdapter2.setNewData(sucRate2Data)
        sucRateView?.findViewById<View>(R.id.llSucrate2)?.let {
            if (!sucRate2Data.isNullOrEmpty()) it.setVisible() else it.setGone()
        }

        if (sucRate1Data.isEmpty() && sucRate2Data.isNullOrEmpty()) {
            sucRateView?.findViewById<View>(R.id.vSucRateEmpty)?.setVisible()
        } else {
            sucRateView?.findViewById<View>(R.id.vSucRateEmpty)?.setGone()
        }
    }

    /**
     * Null detail rows skip inflation and turn load more off. The empty and list views are
     * switched only after the section exists, so on a first load with null rows nothing here
     * changes.
     */
    private fun renderDetail(data: CustomBusiDetailData?) {
        val detailData = data?.detailData
        if (detailData != null) {
            if (detailView == null) {
                val detailStub = viewBinding.detailStub
                detailView = detailStub.inflate()
                detailScrollView =
                    detailView?.findViewById<NewHorizontalScrollView>(R.id.hsvDetail)
                // The child fragment is created and added once and tied to both the inline
                // scroller and the sticky-header scroller, so both are passed to it.
                childFragment = DtBusiDetailChildFragment()
                childFragment?.bindScrollView(detailScrollView)
                childFragment?.bindScrollView(viewBinding.stickHeadBinding.hsvDetail)
                FragmentHelper.addFragment(childFragmentManager, childFragment, true)
            }
            // A page shorter than pageSize is treated as the last one. For example, with pageSize
            // 20, 12 rows show the footer and turn load more off, while 20 rows hide the footer
            // and keep load more on.
            childFragment?.setFooterVisible(detailData.size < viewModel.pageSize)
            childFragment?.setDetailData(detailData)
            viewBinding.refreshLayout.setEnableLoadMore(detailData.size >= viewModel.pageSize)
        }else {
            viewBinding.refreshLayout.setEnableLoadMore(false)
        }
        if (detailData.isNullOrEmpty()) {
            detailView?.findViewById<View>(R.id.vDetailEmpty)?.setVisible()
            detailView?.findViewById<View>(R.id.llDetail)?.setGone()
        } else {
            detailView?.findViewById<View>(R.id.vDetailEmpty)?.setGone()
            detailView?.findViewById<View>(R.id.llDetail)?.setVisible()
        }
    }

    /**
     * Always ends the load-more spinner first; states other than Success change nothing else.
     */
    private fun handleListState(state: DragonDetailState) {
        if (viewBinding == null) return
        viewBinding.refreshLayout.finishLoadMore()
        when (state) {
            is DragonDetailState.Success -> {
                val moreList = state.data
                // Uses the same page-size rule as renderDetail, with a null list counted as 0
                // rows, so it ends paging. Only a non-empty list is appended.
                childFragment?.setFooterVisible(
                    (moreList?.size ?: 0) < viewModel.pageSize)
                viewBinding.refreshLayout.setEnableLoadMore((moreList?.size ?: 0) >= viewModel.pageSize)
                if (!moreList.isNullOrEmpty()) {
                    childFragment?.appendDetailData(moreList)
                }
            }
            else -> {}
        }
    }

    /**
     * Uses the same thresholds as the scroll listener, so after the scroll the listener highlights
     * the tab that was tapped. An unknown title scrolls to the top.
     */
    private fun scrollToTab(targetTab: String?) {
        if (targetTab.isNullOrEmpty()) return
        if (viewBinding == null) return

        val targetOffset = when (targetTab) {
            sectionTitles[0] -> 0
            sectionTitles[1] -> propertyHeight
            sectionTitles[2] -> fundOffset
            sectionTitles[3] -> stockLikeOffset
            sectionTitles[4] -> bkLikeOffset
            sectionTitles[5] -> sucRateOffset
            else -> 0
        }

        viewBinding.scrollView.smoothScrollTo(0, targetOffset)

        // Every target except sectionTitles[5] also scrolls the child list back to its first row.
        if (targetTab != sectionTitles[5]) {
            childFragment?.scrollToTop()
        }
    }

    /**
     * Ignores unknown titles and the current tab. Otherwise it nudges the strip 200 px in the
     * direction of travel, once per change and not once per step, so a jump from index 1 to 3
     * moves it 200 px. It then reselects by matching each entry's title.
     */
    private fun highlightTab(targetTab: String?) {
        if (targetTab.isNullOrEmpty() || viewBinding == null) return
        val tabIndex = sectionTitles.indexOf(targetTab)
        if (tabIndex < 0 || currentTabIndex == tabIndex) {
            return
        }
        if (tabIndex > currentTabIndex) {
            viewBinding.rcvTab.smoothScrollBy(200, 0)
        } else {
            viewBinding.rcvTab.smoothScrollBy(-200, 0)
        }
        currentTabIndex = tabIndex
        tabAdapter.data.forEach {
            it.select = it.s == targetTab
        }
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * Always returns six items in the geneTypes order, with itemType 0 to 5 matching that index.
     * Missing counts, ranks and amounts become "--".
     */
    private fun buildGeneItems(
        gene1Data: HistorySelectedStat?,
        gene2Data: SuccessRateStatX?
    ): List<Gene1Data> {
        val res = mutableListOf<Gene1Data>()
        /** 近一年上榜次数 */
        val inListNum = Gene1Data(
            key = HotTopicFilters.geneTypes[0],
            value = "${gene1Data?.countNumber ?: "--"}次",
            valueNum = gene1Data?.countNumber.parseDoubleOrZero(),
            rankNum = gene1Data?.countRankNumerator ?: "--",
            rankSum = gene1Data?.countRankDenominator ?: "--",
            itemType = 0
        )
        res.add(inListNum)

        /** 近一年总买入 */
        val inListSum = Gene1Data(
            key = HotTopicFilters.geneTypes[1],
            value = gene1Data?.totalSum?.formatAmount() ?: "--",
            valueNum = gene1Data?.totalSum,
            rankNum = gene1Data?.totalRankNumerator ?: "--",
            rankSum = gene1Data?.totalRankDenominator ?: "--",
            itemType = 1
        )
        res.add(inListSum)

        /** 近一年净买入 */
        val inListNet = Gene1Data(
            key = HotTopicFilters.geneTypes[2],
            value = gene1Data?.netSum?.formatAmount() ?: "--",
            valueNum = gene1Data?.netSum,
            rankNum = gene1Data?.netRankNumerator ?: "--",
            rankSum = gene1Data?.netRankDenominator ?: "--",
            itemType = 2
        )
        res.add(inListNet)

        /** 操作力 */
        val operateRate = Gene1Data(
            key = HotTopicFilters.geneTypes[3],
            value = gene2Data?.operateRate2?.toDoubleOrNull().formatPercentValue(),
            valueNum = gene2Data?.operateRate2?.toDoubleOrNull(),
            rankNum = gene2Data?.operateRate2RankNumerator ?: "--",
            rankSum = gene2Data?.operateRate2RankDenominator ?: "--",
            itemType = 3
        )
        res.add(operateRate)

        /** 跟投力 */
        val followRate2 = Gene1Data(
            key = HotTopicFilters.geneTypes[4],
            value = gene2Data?.followRate2?.toDoubleOrNull().formatPercentValue(),
            valueNum = gene2Data?.followRate2?.toDoubleOrNull(),
            rankNum = gene2Data?.followRate2RankNumerator ?: "--",
            rankSum = gene2Data?.followRate2RankDenominator ?: "--",
            itemType = 4
        )
        res.add(followRate2)

        /** 预期跟投力 */
        val followRate3 = Gene1Data(
            key = HotTopicFilters.geneTypes[5],
            value = gene2Data?.followRate3?.toDoubleOrNull().formatPercentValue(),
            valueNum = gene2Data?.followRate3?.toDoubleOrNull(),
            rankNum = gene2Data?.followRate3RankNumerator ?: "--",
            rankSum = gene2Data?.followRate3RankDenominator ?: "--",
            itemType = 5
        )
        res.add(followRate3)
        return res
    }

    /**
     * Returns 0, 1 or 2 items; the boolean is true for the buy row and false for the sell row.
     */
    private fun buildFundItems(
        buyData: MaxBuySalesSumStock?,
        saleData: MaxBuySalesSumStock?
    ): List<Fund1Data> {
        val res = mutableListOf<Fund1Data>()
        // Buy item first, then sell; 0 to 2 items. A null tradingDay is formatted as 0. The value
        // is divided by 1000 before formatDate (DateFormats, Unix seconds), for example 1,700,000,000,000 becomes
        // 1,700,000,000.
        buyData?.let {
            res.add(Fund1Data(it.name,
                it.sum.formatAmount(), formatDate((it.tradingDay ?: 0L) / 1000),
                true))
        }
        saleData?.let {
            res.add(Fund1Data(it.name,
                it.sum.formatAmount(), formatDate((it.tradingDay ?: 0L) / 1000),
                false))
        }
        return res
    }

    /**
     * Returns the up-streak row before the down-streak row, with none, either or both present.
     */
    private fun buildSucRateItems(
        upMaxStock: UpDownMaxStock?,
        downMaxStock: UpDownMaxStock?
    ): List<Sucrate1Data> {
        val res = mutableListOf<Sucrate1Data>()
        upMaxStock?.let {
            res.add(Sucrate1Data(stockData = it, isUpType = true))
        }
        downMaxStock?.let {
            res.add(Sucrate1Data(stockData = it, isUpType = false))
        }
        return res
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes the same keys that initViewModel reads. A null code is stored as given, and
     * initViewModel then returns before collecting any state.
     */
    companion object {
        fun newInstance(code : String? , category : String?, name : String?) : DtBusiDetailFragment {
            val fragment = DtBusiDetailFragment()
            val args = Bundle()
            args.putString("code", code)
            args.putString("category", category)
            args.putString("name", name)
            fragment.arguments = args
            return fragment
        }
    }
}
