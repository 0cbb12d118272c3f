/*
 * Shows the quote detail page for one HK or US index. onViewCreated reads the index from saved
 * state or arguments and converts it into the shared stock field, which every later step uses. It
 * then builds the title bar, the optional-stock buttons, the lanrivan and chart child fragments,
 * the tabbed pager, the ad, and the share and post actions, in a fixed order. While the fragment
 * is resumed it listens on EventBus for US index updates, then rebuilds stock and refreshes the
 * title bar. Chart callbacks arrive through ChartActionListener, and two of them switch the screen
 * orientation.
 */
package com.soltetec.newstar.module.quote.detail

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.USIndex
import com.nortevio.stock.chart.ChartFragment
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.LineType
import com.lorneza.data.Stock
import com.flyco.tablayout.SlidingTabLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.lanrivan.HKUSLanriVanFragment
import com.soltetec.newstar.module.quote.fenveren.post.PostActivity
import com.soltetec.newstar.support.widget.FixedNestedScrollView
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import shared.app.common.base.support.util.FullScreenHelper
import shared.app.common.base.support.util.ToastHelper
import shared.app.common.bus.event.UsIndexEvent
import shared.app.common.module.quote.data.market.MarketCodeInfo
import shared.app.common.module.quote.data.market.MarketSymbolUtils
import shared.app.common.module.quote.data.optional.OptionalStockHelper
import shared.app.common.module.quote.detail.ad.QuoteAdHelper
import shared.app.common.module.quote.detail.adapter.QuoteDetailPagerAdapter
import shared.app.common.module.user.UserManager
import shared.app.common.navigation.login.LoginRouter
import shared.app.common.support.helper.FragmentHelper
import shared.app.common.support.helper.StockConverter
import shared.chart.ui.widget.listener.ChartActionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Quote detail page for a single HK or US index: title bar, lanrivan, chart, tabbed pager, ad, and
 * the optional, share and post buttons. Where both are set, hkIndex takes precedence over usIndex
 * throughout.
 */
class HKUSIndexFragment : BaseHKUSIndexFragment(), ChartActionListener {

    /**
     * Where both are set, hkIndex takes precedence over usIndex for conversion, child fragments,
     * chart type and the share exchange.
     */
    private var hkIndex: HKIndex? = null
    private var usIndex: USIndex? = null
    private var chartFragment: ChartFragment? = null
    /**
     * Set only for a US index. onUsIndexEvent writes it back after copying an update, so the name
     * read at creation survives later updates.
     */
    private var indexName: String? = null
    /**
     * Built from whichever index readArguments picked. Optional, post, tracking and pager code all
     * read it.
     */
    private var stock: Stock? = null
    /**
     * Guards setupViewPager so the adapter and page listener are attached once per view.
     * onDestroyView resets it.
     */
    private var viewsInitialized = false

    companion object{

        /**
         * Tag under which the chart child fragment is added and later looked up, so a fragment
         * restored by the child manager is reused instead of added twice.
         */
        var chartFragmentTag = "HKUSIndexFragment"

        /**
         * Puts only the US index under KEY_USINDEX, which readArguments reads back.
         */
        fun newInstance(usIndex: USIndex): HKUSIndexFragment{
            val hkusIndexFragment = HKUSIndexFragment()
            val bundle = Bundle()
            bundle.putParcelable("KEY_USINDEX", usIndex)
            hkusIndexFragment.arguments = bundle
            return hkusIndexFragment
        }
    }

    /**
     * Falls back from hkIndex to usIndex to an empty string. The market and name getters below
     * follow the same order.
     */
    private val indexCode: String
        get() = if (hkIndex != null) hkIndex!!.code else if (usIndex != null) usIndex!!.code else ""

    private val indexMarket: String
        get() = if (hkIndex != null) hkIndex!!.market else if (usIndex != null) usIndex!!.market else ""

    /**
     * Concatenates code then market, so code "X" with market "Y" gives "XY". With neither index
     * set it is empty, and setupAdView then returns early.
     */
    private val indexSymbol: String
        get() = indexCode + indexMarket

    private val displayName: String
        get() = if (hkIndex != null) hkIndex!!.name else if (usIndex != null) usIndex!!.name else ""

    override fun getLayoutResource(): Int {
        return R.layout.fragment_hkus_index
    }

    /**
     * readArguments must run first: every later step reads stock, hkIndex or usIndex, and
     * setupViewPager dereferences stock with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments(savedInstanceState)
        updateOptionalButtons()
        bindQuoteBar()
        setupButtons()
        setupScrollListener()
        setupLanrivanFragment()
        setupChartFragment()
        setupViewPager()
        setupAdView()
        setupShareAndPost()
    }

    private fun readArguments(savedInstanceState: Bundle?) {
        // For each key a non-null saved-state value wins over the fragment arguments. arguments!!
        // throws when the fragment was created without arguments.
        hkIndex = savedInstanceState?.getParcelable("KEY_HKINDEX") ?: arguments!!.getParcelable("KEY_HKINDEX")
        usIndex = savedInstanceState?.getParcelable("KEY_USINDEX") ?: arguments!!.getParcelable("KEY_USINDEX")
        if (hkIndex != null) {
            stock = StockConverter.fromHKIndex(hkIndex!!)
            hkIndex?.name
        } else {
            stock = StockConverter.fromUSIndex(usIndex)
            indexName = usIndex?.name
        }
    }

    /**
     * refreshQuoteBarData only pushes usIndex data, so for an HK index the bar gets the ascription
     * but no quote data here.
     */
    private fun bindQuoteBar() {
        refreshQuoteBarData()
        quoteTitleBar.setAscription(stock)
    }

    private fun setupScrollListener() {
        val scrollView = view!!.findViewById<FixedNestedScrollView>(R.id.nested_scroll_view)
        // Sizes the pager container to the scroll view's measured height so the pager fills one
        // screen inside the scroll view. Zero heights before layout are ignored, and the listener
        // removes itself after the first non-zero height.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val measuredHeight = scrollView.height
               if (measuredHeight != 0){
                   val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight)
                   view!!.findViewById<ConstraintLayout>(R.id.ll_view_page_container).layoutParams = layoutParams
                   scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
               }
            }
        })


        view?.apply {
            // On each scroll of the nested scroll view, with the ad view passed along, this reads
            // the pager container's top in window coordinates. It shows the shadow once that top
            // reaches the title bar, and passes the old scroll offset to the title bar.
            QuoteAdHelper.observeScroll(view!!.findViewById<FixedNestedScrollView>(R.id.nested_scroll_view), arrayOf(view!!.findViewById<View>(com.nortevio.silver.R.id.ll_quote_ad))) { _, _, scrollY, _, oldScrollY ->
                if (view?.findViewById<ConstraintLayout>(R.id.ll_view_page_container) != null) {
                    val location = intArrayOf(0, 0)
                    view!!.findViewById<ConstraintLayout>(R.id.ll_view_page_container).getLocationInWindow(location)
                    val top = location[1]
                    if (isTitlePinned(top)) {
                        showTopShadow()
                    } else {
                        hideTopShadow()
                    }
                    quoteTitleBar.updateOnScroll(stock, oldScrollY)
                }
            }
        }
    }

    /**
     * True when the container's top lies at or above the status bar plus title bar. For example,
     * status bar 72 and title bar 150 make any top of 222 or less pinned. When the status bar
     * height is unknown (-1), this always returns false.
     */
    private fun isTitlePinned(top: Int): Boolean {
        val statusBarHeight = getStatusBarHeight()
        if (statusBarHeight != -1 && top <= statusBarHeight + quoteTitleBar.measuredHeight){
            return true
        }
        return false
    }

    /**
     * Writes visibility only when it would change, since the scroll callback calls this on every
     * scroll step.
     */
    private fun hideTopShadow() {
        if (view?.findViewById<ImageView>(R.id.top_shadow) != null
                && view!!.findViewById<ImageView>(R.id.top_shadow).visibility != View.INVISIBLE) {
            view!!.findViewById<ImageView>(R.id.top_shadow).visibility = View.INVISIBLE
        }
    }

    private  fun showTopShadow() {
        if (view?.findViewById<ImageView>(R.id.top_shadow) != null && view!!.findViewById<ImageView>(R.id.top_shadow).visibility != View.VISIBLE) {
            view!!.findViewById<ImageView>(R.id.top_shadow).visibility = View.VISIBLE
        }
    }

    private fun setupLanrivanFragment() {
        val f: Fragment? = childFragmentManager.findFragmentByTag(HKUSLanriVanFragment::class.java.simpleName)
        if (f == null) {
            // Builds an HK instance when hkIndex is set, otherwise a US instance from usIndex,
            // which may be null.
            FragmentHelper.addFragment(childFragmentManager, com.nortevio.silver.R.id.lanrivan_container,
                    hkIndex?.let { HKUSLanriVanFragment.newHKInstance(it) }
                            ?: HKUSLanriVanFragment.newUSInstance(usIndex),
                    HKUSLanriVanFragment::class.java.simpleName, false, true)
        }
    }

    private fun setupViewPager() {
        // The pager and its page listener are set up once per view, and again for each new
        // view creation.
        if (viewsInitialized) return
        viewsInitialized = true
        val adapter = QuoteDetailPagerAdapter(childFragmentManager, stock!!, stock!!, hkIndex != null)
        view!!.findViewById<ViewPager>(R.id.view_page).adapter = adapter
        // For a stock on the futures exchange the tab strip is hidden, but it is still bound to
        // the pager below.
        if (stock!!.isFuExchange) {
            view!!.findViewById<SlidingTabLayout>(R.id.tab_layout).visibility = View.GONE
        }
        val titles = adapter.getTitles().toTypedArray<String>()
        view!!.findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(view!!.findViewById<ViewPager>(R.id.view_page), titles)
        view!!.findViewById<ViewPager>(R.id.view_page).currentItem = getInitialTabIndex(titles)
        view!!.findViewById<ViewPager>(R.id.view_page).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Only non-blank titles are sent to analytics, but onTabSelected receives every
            // selection, including blank titles.
            override fun onPageSelected(position: Int) {
                var pagerTitle = adapter.getPageTitle(position)
                if (!pagerTitle.isBlank()) {
                    SensorsBaseEvent.sensorPagerSelect(pagerTitle.toString())
                }
                onTabSelected(pagerTitle.toString())
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun setupChartFragment() {
        // Reuses a chart already held by the child manager, as after recreation, and in every case
        // rebinds this fragment as its listener and notifies the base class.
        var f: Fragment? = childFragmentManager.findFragmentByTag(chartFragmentTag)
        if (f == null) {
            val info = CategoryInfo()
            fillMarketCode(info)
            // Chart type 1 is used for an HK index and 2 otherwise.
            info.type = if (hkIndex != null) 1 else 2
            info.isHkUsHsgt = true
            f = ChartFragment.newInstance(info)
            FragmentHelper.addFragment(childFragmentManager, com.nortevio.silver.R.id.fl_chart_container, f, chartFragmentTag, false, true)
        }
        // The cast throws if the tag holds a fragment of another type.
        val fragment = f as ChartFragment
        chartFragment = fragment
        chartFragment?.setOnChartActionListener(this)
        onChartFragmentReady()
    }

    /**
     * For an HK index the market, code and exchange come from parsing a symbol derived from the
     * index name. For a US index the market is the fixed "USINDEX" and the code is usIndex's code,
     * possibly null.
     */
    private fun fillMarketCode(info: CategoryInfo) {
        if (hkIndex != null) {
            val marketCodeInfo = MarketCodeInfo.parse(MarketSymbolUtils.getSymbol(hkIndex!!.name))
            info.setMarketCode(marketCodeInfo.market, marketCodeInfo.code)
            info.exchange = marketCodeInfo.exchange
        } else {
            info.setMarketCode("USINDEX", usIndex?.code)
        }
    }

    /**
     * Throws if called before setupChartFragment has set chartFragment.
     */
    override fun getChartFragment(): ChartFragment {
        return chartFragment as ChartFragment
    }

    override fun onChartLoaded() {

    }

    override fun onChartDetached() {

    }

    override fun onChartDataRefreshed() {

    }

    override fun onChartScrolled(scrollX: Int) {

    }

    override fun onChartTypeChanged(lineType: LineType?, selectedType: String?) {
        updateLineType(lineType, selectedType)
    }

    /**
     * Flips portrait to landscape and any other orientation to portrait, then updates the chart
     * container's full-screen state. It returns true in every case.
     */
    override fun onFullScreenToggled(currentOrientation: Int): Boolean {
        val orientation = if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        activity!!.requestedOrientation = orientation

        val chartContainer = view!!.findViewById<FrameLayout>(R.id.fl_chart_container)
        FullScreenHelper.updateFullScreen(activity, chartContainer)
        return true
    }

    /**
     * While not in portrait, back only restores portrait and is consumed. In portrait it goes to
     * the base handling.
     */
    override fun onHandleBack(): Boolean {
        return if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            true
        } else {
            super.onHandleBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check keeps repeated resumes from registering twice. With onPause
        // unregistering, events arrive only while the fragment is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Re-adds the lanrivan fragment if it is missing; the tag lookup prevents duplicates.
        setupLanrivanFragment()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next view creation attach a fresh adapter and page listener to its new pager.
        viewsInitialized = false
    }

    private fun setupAdView() {
        if (TextUtils.isEmpty(indexSymbol)) return
        val container = view!!.findViewById<LinearLayout>(R.id.ll_quote_ad)
        QuoteAdHelper.showAd(this, container, indexSymbol, displayName, "美股")
    }

    private fun setupShareAndPost() {
        view!!.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            // Builds a fresh Stock rather than reusing the field so that exchange can be set to
            // "HKEX" or "US" for sharing.
            val stock = if (hkIndex != null) StockConverter.fromHKIndex(hkIndex!!) else StockConverter.fromUSIndex(usIndex)
            stock.exchange = if (hkIndex != null) "HKEX" else "US"
            (activity as QuotationDetailActivity?)?.shareStock(stock, view, view!!.findViewById<FixedNestedScrollView>(R.id.nested_scroll_view))
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_share_stockdetail_page")
                    .track()

        }
        view!!.findViewById<View>(R.id.tv_post).setOnClickListener {
            // The click is tracked before the login check, so clicks that lead to login are
            // counted too.
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_stockpage_post").track()
            val userManager = UserManager.getInstance()
            // A user who is not logged in is sent to login and no post screen opens.
            if (!userManager.isLogin()) {
                LoginRouter.getInstance().startLogin(context as Activity, "other")
                return@setOnClickListener
            }
            if (context != null && stock != null) {
                PostActivity.start(context!!, stock!!)
            }
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns -1 when it is not
     * found.
     */
    fun getStatusBarHeight(): Int {
        var result = -1
        val resourceId = context!!.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context!!.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun setupButtons() {
        setupAddOptionalButton()
        setupRemoveOptional()
        setupAddWarningButton()
    }

    private fun setupAddOptionalButton() {
        view!!.findViewById<TextView>(R.id.tv_add_optional).setOnClickListener {
            // When the helper refuses a new stock, a failure toast is shown and nothing is added
            // or tracked.
            if (!OptionalStockHelper.canAddStock()) {
                ToastHelper.show(NBApplication.from().resources.getString(R.string.add_stock_failed))
                return@setOnClickListener
            }
            OptionalStockHelper.addStock(stock)
            ToastHelper.show(activity!!.resources.getString(R.string.text_added))
            updateOptionalButtons()

            trackAddOptional()
        }
    }

    private fun setupAddWarningButton() {
        view!!.findViewById<TextView>(R.id.tv_add_warning).setOnClickListener(ComingSoonClickListener)
    }

    private fun setupRemoveOptional() {
        view!!.findViewById<TextView>(R.id.tv_remove_optional).setOnClickListener {
            OptionalStockHelper.removeStock(stock)
            updateOptionalButtons()
            ToastHelper.show(activity!!.resources.getString(R.string.text_removed))
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("delete_stock")
                    .withParam("source", "stockpage").withParam("type", StockConverter.getMarket(stock)).track()
        }
    }

    /**
     * Exactly one of the two buttons is visible. INVISIBLE, not GONE, keeps both occupying their
     * space so the layout does not shift.
     */
    private fun updateOptionalButtons() {
        if (OptionalStockHelper.isOptional(stock)) {
            view!!.findViewById<TextView>(R.id.tv_remove_optional).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_add_optional).visibility = View.INVISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_remove_optional).visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.tv_add_optional).visibility = View.VISIBLE
        }
    }

    /**
     * Sends two events per add, one plain click and one carrying the stock's type, market, name
     * and code. stock!! throws if stock is null.
     */
    private fun trackAddOptional() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_jiazixuan_stockdetail_page").track()
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("add_optional")
                .withParam("select_source", "stockpage")
                .withParam("source", "stockpage")
                .withParam("type", StockConverter.getType(stock))
                .withParam("market", StockConverter.getMarket(stock))
                .withParam("title", stock!!.name)
                .withParam("code", stock!!.code).track()
    }

    @Subscribe
    fun onUsIndexEvent(usIndexEvent: UsIndexEvent) {
        val usIndexUpToDate = usIndexEvent.usIndex
        // Accepts an update only when both indexes exist and their codes match ignoring case. HK
        // pages without a usIndex ignore every event.
        if (usIndexUpToDate != null && usIndex != null && usIndex?.code.equals(usIndexUpToDate.code, ignoreCase = true)) {
            // Copies the update into the existing object and then restores indexName, so fields
            // other than the name are refreshed and stock is rebuilt from the result.
            usIndex?.copy(usIndexEvent.usIndex)
            usIndex?.name = indexName
            stock = StockConverter.fromUSIndex(usIndex)
            // Posting defers the title bar refresh to the view's message queue. If the view is
            // gone, it is skipped.
            view?.post { refreshQuoteBarData() }
        }
    }

    /**
     * An avg line type is reported as the fenshi picture and every other type as the Kxian
     * picture. chartFragment!! assumes the chart was set up.
     */
    override fun trackLongPressPicture() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("longpress_obtain_cursor_verticalpage")
                .withParam("longpress_picture_type", if (chartFragment!!.getLineType() === LineType.avg) "fenshi_picture" else "Kxian_picture")
                .track()
    }

    private fun refreshQuoteBarData() {
        usIndex?.let {
            quoteTitleBar.setData(it)
        }
    }
}
