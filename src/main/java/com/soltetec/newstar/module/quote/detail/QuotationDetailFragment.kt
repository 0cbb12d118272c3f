/*
 * Hosts one child detail screen inside a ProgressContent container, choosing it from whichever of
 * stock, quotation, HK index or US index the Factory methods set before the fragment is shown.
 * onViewCreated shows loading and runs updateUiByType, whose ordered checks push the first
 * matching child page and then switch the container to content; if nothing matches, the host
 * activity is finished. For fragments built from a quotation, onLazyLoad also asks the trade API
 * for simple info and, from the returned trade_able value, either turns the quotation into a stock
 * and opens the GGT page or opens the individual page. The host must be a QuotationDetailActivity,
 * because its bottom tab, group-menu LiveData and quotation count drive the starting tab and the
 * content's left margin, which is reapplied on rotation and on becoming visible.
 */
package com.soltetec.newstar.module.quote.detail

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import chart.util2.QuoteFormatter.quotationTypeOf
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.Quotation
import com.nortevio.stock.chart.model.QuotationType
import com.nortevio.ngt.quotation.data.USIndex
import com.nortevio.silver.R
import com.nortevio.stock.chart.model.QuotationType as QuoteType
import com.lorneza.data.Stock
import com.google.gson.internal.LinkedTreeMap
import com.nortevio.silver.R.id
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.bjs.BjsQuotationFragment
import com.soltetec.newstar.module.quote.detail.individual.IndividualFragment
import com.soltetec.newstar.module.quote.detail.plate.PlateFragment
import com.soltetec.newstar.module.quote.detail.plate.PlateQuotationFragment
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.select.StrategyModel
import com.sina.ggt.sensorsdata.SensorsDataHelper
import org.jetbrains.anko.dip
import app.ext.DeviceOrientationUtils
import app.base.arch.ApiResultException
import app.market.index.MarketIndex
import app.quote.StockDetailPagerAdapter2
import presenter.BasePresenter2
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import app.util.StatusBarUtils
import app.util2.StockUtils
import app.util2.StockUtils.fromUsIndex
import app.util2.StockUtils.getHsgtStatusOrIndex
import app.util2.StockUtils.isAhSector
import app.util2.StockUtils.isBjQuotation
import app.util2.StockUtils.isBjStock
import app.util2.StockUtils.isOverseasStock
import app.util2.StockUtils.isPlate
import subscriber.ApiSubscriber
import theme.ChartTheme

class QuotationDetailFragment : VpNBLazyFragment<BasePresenter2<*, *>>(), ProgressContent.ProgressItemClickListener {
    /**
     * Set only by newQuotationFragment; when it is null, requestSimpleInfo builds it from stock
     * before calling the API.
     */
    private var quotation: Quotation? = null

    private var stock: Stock? = null

    /**
     * Set only by newHkIndexFragment, which first overwrites its code, market and exchange from
     * MarketIndex; a non-null value routes to HKIndexFragment.
     */
    private var hkIndex: HKIndex? = null

    /**
     * When set, showGgtPage converts it into stock, so it takes priority over any stock value.
     */
    private var usIndex: USIndex? = null

    /**
     * Sent as the tracking source. showGgtPage unwraps it with !!, so a fragment that reaches the
     * GGT page must have been created with a non-null source. The value "guzhi" also forces the
     * tracked market category.
     */
    private var source: String? = null

    /**
     * Read only for index pages: false opens the index page at position 0, true at the position of
     * the "异动" title.
     */
    private var changeTab = false

    /**
     * Set by newBannerFragment; when true, the individual and Bjs pages start on the stare tab
     * from the full label list instead of the activity's bottom tab.
     */
    private var stareMode = false

    /**
     * Passed through only to IndividualFragment.
     */
    private var simpleMode = false

    /**
     * Passed to IndividualFragment and IndexFragment; createFragment sets it from
     * fromStrategyType.
     */
    private var tabType: String? = null

    private var strategyModel: StrategyModel? = null

    /**
     * Holds the pending simple-info request so that a repeat request or onDestroy can unsubscribe
     * it.
     */
    private var subscription: Subscription? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; this is 124 dp
     * converted to pixels, the space left for the open group menu.
     */
    private val defaultLeftMargin by lazy {
        requireContext().dip(124)
    }

    private fun showIndividualPage() {
        val selectStock = stock
        // A missing strategy is replaced by an empty StrategyModel, so the child always receives
        // one.
        val strategy = strategyModel ?: StrategyModel()
        // In stare mode the stare title is looked up in the full labels, otherwise the activity's
        // bottomTab in the short labels; an unmatched title gives 0 through indexOfTab.
        val currentTab = if (stareMode) {
            val allTabs = QuoteDetailTab.getAllLabels()
            val tabTitle = QuoteDetailTab.STARE_TITLE.label
            indexOfTab(allTabs, tabTitle)
        } else {
            val allTabs = QuoteDetailTab.getShortLabels()
            val tabTitle = (activity as QuotationDetailActivity).bottomTab
            indexOfTab(allTabs, tabTitle)
        }
        // Each call creates a new instance and replaces the previous reference.
        individualFragment = IndividualFragment.newInstance(selectStock, strategy, currentTab, withBanner, simpleMode, tabType)
        individualFragment?.let {
            if (!it.isAdded) {
                pushFragment(it)
            }
        }
        // Switches the ProgressContent from loading to the pushed child.
        showContent()
    }

    private var individualFragment: IndividualFragment? = null

    private var indexFragment: IndexFragment? = null

    private fun showIndexPage(initType: Int) {
        // Reuses the IndexFragment while it is still added; otherwise it creates one and pushes it
        // with its class name as tag, so a second call while it is attached pushes nothing.
        indexFragment?.takeIf { it.isAdded } ?: run {
            indexFragment = IndexFragment.newInstance(stock, initType, tabType)
            pushFragment(indexFragment!!, IndexFragment::class.java.simpleName)
        }
        showContent()
    }

    private fun showGgtPage() {
        // A US index replaces stock before the null check below.
        usIndex?.let {
            stock = fromUsIndex(it)
        }

        // With neither a US index nor a stock, this returns before showContent, so the loading
        // view stays visible.
        val stock = stock ?: return
        pushFragment(GGTQuotationFragment.newInstance(stock, source!!), GGTQuotationFragment::class.java.simpleName)
        showContent()
    }

    private fun reloadGgtPage() {
        // Same as showGgtPage. It is used on the HSGT paths, including after requestSimpleInfo has
        // rebuilt stock from the quotation.
        showGgtPage()
    }

    /**
     * 展示板块详情
     */
    private fun showPlatePage() {
        pushFragment(PlateFragment.newInstance(stock!!))
        showContent()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_quotation_detail

    override fun onLazyLoad() {
        // The loading state and the simple-info request only run for fragments created with a
        // quotation. Stock-based fragments are routed in onViewCreated instead.
        quotation?.let {
            showLoading()
            requestSimpleInfo()
        }
    }

    override fun onLazyPrepare() {
    }


    private fun updateUiByType() {
        when {
            // Stocks for which isFuExchange() is true go straight to the GGT page and skip the
            // type checks.
            stock?.isFuExchange() == true -> {
                showGgtPage()
            }
            else -> {
                showContentByType()
            }
        }
    }

    private fun requestSimpleInfo() {
        // Cancels any earlier request so that only the latest response updates the page.
        subscription?.unsubscribe()
        // Stock-based fragments get a quotation built from the stock; quotation must be non-null
        // by the API call, which unwraps it with !!.
        if (quotation == null) {
            stock?.let {
                quotation = StockUtils.toQuotation(it)
            }
        }
        subscription = HttpApiFactory.getTradeApi().getSimpleInfoFromFd(quotation!!.code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<HashMap<*, *>>() {
                override fun onError(e: ApiResultException) {
                    super.onError(e)
                    showError()
                }

                override fun onNext(searchResult: HashMap<*, *>) {
                    // An empty map shows the error view. Missing, null or empty-string data marks
                    // the quotation non-HSGT and opens the individual page. Any other data is read
                    // as a map, and checkTradeable chooses between the GGT page and the individual
                    // page.
                    if (searchResult.isEmpty()) {
                        showError()
                        return
                    }
                    if (searchResult.containsKey("data") && searchResult["data"] != null) {
                        if (searchResult["data"] is String && TextUtils.isEmpty(searchResult["data"] as? String)) {
                            StockUtils.markANotHsgt(quotation)
                            showIndividualPage()
                        } else {
                            // Data that is not a String is cast to LinkedTreeMap; checkTradeable
                            // may also copy an exchange into quotation.
                            val tradeAble = checkTradeable(searchResult["data"] as LinkedTreeMap<*, *>?, quotation)
                            if (tradeAble) {
                                StockUtils.markHsgt(quotation)
                                // stock is rebuilt from the quotation, and the application's
                                // completed stock receives the same exchange, before the GGT page
                                // reads stock.
                                stock = StockUtils.fromQuotationCopy(quotation)
                                NBApplication.getInstance().completeStock(stock).apply {
                                    exchange = stock!!.exchange
                                }
                                reloadGgtPage()
                            } else {
                                StockUtils.markANotHsgt(quotation)
                                showIndividualPage()
                            }
                        }
                    } else {
                        StockUtils.markANotHsgt(quotation)
                        showIndividualPage()
                    }
                    // Runs on every non-empty response, after whichever page was pushed.
                    showContent()
                }
            })
    }

    private fun checkTradeable(data: LinkedTreeMap<*, *>?, quotation: Quotation?): Boolean {
        // Walks data.list.<CODE>.trade_able, with the code upper-cased. For example, code "abc"
        // with data {"list":{"ABC":{"trade_able":"0","exchange":"X"}}} sets quotation.exchange to
        // "X" and returns true; a missing list, code or trade_able key returns false.
        if (!data!!.containsKey("list")) {
            return false
        }

        val list = data["list"] as LinkedTreeMap<*, *>?
        if (list!!.containsKey(quotation!!.code.toUpperCase())) {
            val state = list[quotation.code.toUpperCase()] as LinkedTreeMap<*, *>?
            if (state!!.containsKey("trade_able")) {
                val trade_able = state["trade_able"] as String?
                if (state.containsKey("exchange")) {
                    quotation.exchange = state["exchange"] as String?
                }
                // Only the exact string "0" counts as tradeable, and the exchange is copied even
                // when the result is false.
                return trade_able == "0"
            }
        }

        return false
    }

    /**
     * 展示港股指数详情页
     */
    private fun showHkIndexPage() {
        // When hkIndex is null this does nothing, not even showContent.
        hkIndex?.let {
            pushFragment(HKIndexFragment.newInstance(it))
            showContent()
        }
    }

    private fun showContent() {
        // All three state helpers look up the same container in the current view, so they need the
        // view to exist.
        requireView().findViewById<ProgressContent>(R.id.quotation_detail_root_container).showContent()
    }

    private fun showLoading() {
        requireView().findViewById<ProgressContent>(R.id.quotation_detail_root_container).showLoading()
    }

    private fun showError() {
        requireView().findViewById<ProgressContent>(R.id.quotation_detail_root_container).showError()
    }

    private fun showPlateQuotationPage() {
        // stock is passed as it is, possibly null.
        pushFragment(PlateQuotationFragment.newInstance(stock))
        showContent()
    }

    private fun showBjsPage() {
        val selectStock = stock
        val strategy = strategyModel ?: StrategyModel()
        val currentTab = if (stareMode) {
            val allTabs = QuoteDetailTab.getAllLabels()
            val tabTitle = QuoteDetailTab.STARE_TITLE.label
            indexOfTab(allTabs, tabTitle)
        } else {
            val allTabs = QuoteDetailTab.getShortLabels()
            val tabTitle = (activity as QuotationDetailActivity).bottomTab
            indexOfTab(allTabs, tabTitle)
        }
        // Unlike showIndividualPage, this does not pass simpleMode or tabType.
        val fragment = BjsQuotationFragment.newInstance(selectStock, strategy, currentTab, withBanner)
        if (!fragment.isAdded) {
            pushFragment(fragment)
        }
        showContent()
    }

    private fun showContentByType() {
        when {
            // The first match wins, so the order matters. A US index, HK index, plate or AH sector
            // is routed before the market-code checks, and index checks come before the HSGT, Bjs
            // and individual checks. Input that matches nothing finishes the host activity.
            hasUsIndex() -> showGgtPage()
            hasHkIndex() -> showHkIndexPage()
            isPlate(stock) -> showPlatePage()
            isAhSector(stock) -> showPlateQuotationPage()
            isOverseasStock(stock) -> showGgtPage()
            isIndexQuotation() -> {
                // For example, if "异动" is third in allTitles, a change-tab fragment opens at 2;
                // otherwise it opens at 0.
                val index = indexOfTab(StockDetailPagerAdapter2.allTitles, "异动")
                showIndexPage(if (!changeTab) 0 else index)
            }
            isHsgtQuotation() -> reloadGgtPage()
            isBjStock(stock) || isBjQuotation(quotation) -> showBjsPage()
            isIndividualQuotation() -> showIndividualPage()
            else -> requireActivity().finish()
        }
    }

    private fun hasUsIndex(): Boolean {
        return usIndex != null
    }

    /**
     * 获取tab位置
     */
    fun indexOfTab(allTabs: Array<String>, tabTitle: String): Int {
        // Returns the first position whose title equals tabTitle. For example, ["A","B","C"] with
        // "B" gives 1, while a title not in the array gives 0, the same result as matching the
        // first entry.
        allTabs.forEachIndexed { index, title ->
            if (title == tabTitle) {
                return index
            }
        }
        return 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Passing false reapplies the margin and the fullscreen flag after every configuration
        // change.
        super.onConfigurationChanged(newConfig)
        updateLandscapeMode(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending simple-info callback from touching a destroyed view.
        subscription?.unsubscribe()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reapplies the orientation-dependent window flag and margin each time the page becomes
        // visible.
        updateLandscapeMode(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ChartTheme.setMode(ChartTheme.ThemeMode.WHITE)
        requireView().findViewById<ProgressContent>(R.id.quotation_detail_root_container)
            .setProgressItemClickListener(this)
        // Loading is shown first, and each page helper switches to content once it has pushed its
        // child.
        showLoading()
        updateUiByType()

        StatusBarUtils.setStatusBar(true, false, activity)
        trackStockEntry()
        (activity as QuotationDetailActivity).position = "stockpage"

        // Passing true skips the update if the screen is already landscape at creation, leaving
        // the window flags and margin unchanged.
        updateLandscapeMode(true)
        // 分组菜单显示状态变化时调整内容左边距
        observeLeftList()
    }

    /**
     * 监听分组菜单显示的变化
     */
    private fun observeLeftList() {
        (requireActivity() as QuotationDetailActivity).visibleLiveData.observe(viewLifecycleOwner) { isOpen ->
            updateContentMargin(isOpen)
        }
    }

    /**
     * 当前是否指数详情页
     */
    private fun isIndexQuotation(): Boolean {
        return when {
            // The quotation's market code is used as it is, while the stock's is lower-cased; a
            // quotation of another type falls through to the stock check.
            quotation != null && QuotationFormatUtils.getMarketType(quotation?.marketCode) == QuotationType.INDEX -> true
            stock != null -> QuotationFormatUtils.getMarketType(stock!!.marketCode.toLowerCase()) == QuotationType.INDEX
            else -> false
        }
    }

    private fun isIndividualQuotation(): Boolean {
        return when {
            quotation != null && QuotationFormatUtils.getMarketType(quotation?.marketCode) == QuotationType.INDIVIDUAL -> true
            stock != null -> QuotationFormatUtils.getMarketType(stock!!.marketCode.toLowerCase()) == QuotationType.INDIVIDUAL
            else -> false
        }
    }


    private fun hasHkIndex(): Boolean {
        return hkIndex != null
    }

    private fun isHsgtQuotation(): Boolean {
        // Uses the stock's market code first, then the quotation's, and otherwise an empty string;
        // it returns true only when getHsgtStatusOrIndex returns "is_hsgt".
        val marketCode = if (stock != null) {
            stock!!.marketCode
        } else if (quotation != null) {
            quotation!!.marketCode
        } else {
            ""
        }
        val status = getHsgtStatusOrIndex(marketCode)
        return when (status) {
            "is_hsgt" -> true
            else -> false
        }
    }

    companion object Factory {

        fun newStockFragment(stock: Stock?): QuotationDetailFragment {
            val fragment = QuotationDetailFragment()
            fragment.stock = stock
            return fragment
        }

        fun newStrategyFragment(
            stock: Stock?,
            strategyModel: StrategyModel?,
            tabType: String?,
            source: String?
        ): QuotationDetailFragment {
            val fragment = QuotationDetailFragment()
            fragment.stock = stock
            fragment.strategyModel = strategyModel
            fragment.tabType = tabType
            fragment.source = source
            return fragment
        }

        fun newFragment(any: Any?, source: String?): QuotationDetailFragment? {
            // Dispatches on the runtime type. HKIndex and any other type give null, and source is
            // applied only when a fragment is created.
            return when (any) {
                is USIndex -> newUsIndexFragment(any)
                is Stock -> newStockFragment(any)
                is Quotation -> newQuotationFragment(any)
                else -> null
            }?.apply {
                this.source = source
            }
        }

        fun newQuotationFragment(quotation: Quotation): QuotationDetailFragment {
            val fragment = QuotationDetailFragment()
            // For index quotations, the quotation passed in is itself rewritten with the code,
            // market and exchange of the MarketIndex found by its name; other types are left
            // unchanged.
            when (quotationTypeOf(quotation.marketCode)) {
                QuoteType.INDEX -> {
                    val marketIndex = MarketIndex.findByName(quotation.name)
                    quotation.code = marketIndex.code
                    quotation.market = marketIndex.market
                    quotation.exchange = marketIndex.exchange
                }
                else -> {
                }
            }
            fragment.quotation = quotation
            return fragment
        }

        fun newChangeFragment(stock: Stock?, source: String?): QuotationDetailFragment {
            val fragment = QuotationDetailFragment()
            fragment.stock = stock
            // Makes index pages open on the change tab.
            fragment.changeTab = true
            fragment.source = source
            return fragment
        }

        fun newSimpleFragment(stock: Stock?, source: String?): QuotationDetailFragment {
            val fragment = QuotationDetailFragment()
            fragment.stock = stock
            fragment.simpleMode = true
            fragment.source = source
            return fragment
        }

        /**
         * 创建详情
         */
        fun createFragment(
            any: Any?,
            strategyModel: StrategyModel?,
            source: String,
            fromListType: Boolean = false,
            fromStaredType: Boolean = false,
            withBanner: Boolean = false,
            simpleMode: Boolean = false,
            fromStrategyType: String? = null
        ): QuotationDetailFragment {
            // HK indexes have their own factory. The Stock flags are checked in the order list,
            // stared, simple, strategy, so the first flag that is set wins. Unknown or null input
            // yields a plain fragment with no data set.
            return when (any) {
                is HKIndex -> newHkIndexFragment(any, source)
                is USIndex -> newFragment(any, source)
                is Stock -> {
                    when {
                        fromListType -> newChangeFragment(stock = any, source)
                        fromStaredType -> newBannerFragment(stock = any, withBanner, source)
                        simpleMode -> newSimpleFragment(any, source)
                        fromStrategyType != null -> newStrategyFragment(any, strategyModel, fromStrategyType, source)
                        else -> newFragment(any, source)
                    }
                }
                is Quotation -> newFragment(any, source)
                else -> null
            } ?: QuotationDetailFragment()
        }

        fun newBannerFragment(stock: Stock?, withBanner: Boolean, source: String?): QuotationDetailFragment {
            val fragment = QuotationDetailFragment()
            fragment.stock = stock
            fragment.stareMode = true
            // Passed on to the individual and Bjs pages.
            fragment.withBanner = withBanner
            fragment.source = source
            return fragment
        }

        fun newUsIndexFragment(usIndex: USIndex): QuotationDetailFragment {
            val fragment = QuotationDetailFragment()
            fragment.usIndex = usIndex
            return fragment
        }

        /**
         * 展示港股指数详情页
         */
        fun newHkIndexFragment(hkIndex: HKIndex, source: String?): QuotationDetailFragment {
            val fragment = QuotationDetailFragment()
            // Mutates the hkIndex passed in, replacing its fields with the MarketIndex values
            // found by its name.
            MarketIndex.findByName(hkIndex.name).let {
                hkIndex.code = it.code
                hkIndex.market = it.market
                hkIndex.exchange = it.exchange
            }
            fragment.hkIndex = hkIndex
            fragment.source = source
            return fragment
        }
    }

    /**
     * Set only by newBannerFragment and passed to the individual and Bjs pages.
     */
    private var withBanner = false


    private fun trackStockEntry() {
        // 板块没有埋点。
        if (stock != null && "AHZSECTOR".equals(stock?.market, true)) {
            return
        }
        // For example, source "guzhi" tracks market "guzhi"; otherwise the stock's category is
        // tracked, or empty text when there is no stock.
        val category = if (source == "guzhi") "guzhi" else (if (stock != null) StockUtils.getCategory(stock) else "")
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("enter_stockpage")
            .withParam("source", source)
            .withParam("type", if (stock != null) StockUtils.getStockType(stock) else "")
            .withParam("code", if (stock != null) stock?.symbol else "")
            .withParam("title", if (stock != null) stock?.name else "")
            .withParam("market", category)
            .track()
    }


    private fun updateLandscapeMode(forceWhenLandscape: Boolean) {
        // With forceWhenLandscape true, an existing landscape state is left alone. Otherwise,
        // landscape clears the fullscreen flag and drops the margin, while any other orientation
        // restores the menu margin, sets fullscreen and tracks a view_transversepage event.
        if (forceWhenLandscape && DeviceOrientationUtils.isLandscape(requireActivity())) {
            return
        }
        if (DeviceOrientationUtils.isLandscape(requireActivity())) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            updateContentMargin(false)
        } else {
            // Passing true still yields the 124 dp margin only when updateContentMargin's own
            // checks pass.
            updateContentMargin(true)
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("view_transversepage")
                .track()
        }
    }

    /**
     * 展开左侧分组列表时为内容留出左边距
     */
    private fun updateContentMargin(isOpen: Boolean) {
        val leftMargin = if (isOpen) {
            val owner = (requireActivity() as QuotationDetailActivity)
            // The LiveData value is unwrapped only when the activity has multiple quotations. Both
            // conditions must hold for the 124 dp margin; every other case gives 0.
            if (owner.hasMultipleQuotations() && owner.visibleLiveData.value!!) {
                defaultLeftMargin
            } else {
                0
            }
        } else {
            0
        }
        // Reassigning layoutParams makes the container apply the changed margin.
        val container = requireView().findViewById<FrameLayout>(R.id.fragment_container)
        val params = container.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = leftMargin
        container.layoutParams = params
    }
}
