/*
 * Hong Kong index detail page: it reads one HKIndex from its arguments, derives two Stock objects
 * from it, and builds the chart, order-book child fragment, bottom ViewPager, ad popup and
 * watchlist, share and post buttons around them. onViewCreated runs the setup in order, and
 * readArguments must come first because every later step reads hkIndex, stock or companionStock.
 * In onResume it registers with EventBus and subscribes to quote pushes; onPause undoes both.
 * onStockEvent then replaces hkIndex and stock and redraws the chart. The chart talks back through
 * the ChartActionCallback overrides, which control orientation, tracking and fullscreen state.
 */
package com.soltetec.newstar.module.quote.detail

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import chart.gesture.ChartActionCallback
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.silver.R
import com.nortevio.stock.chart.ChartFragment
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.LineType
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.lanrivan.HKUSLanriVanFragment
import com.soltetec.newstar.module.quote.detail.lanrivan.LanriVanPopupWindow
import com.soltetec.newstar.module.quote.detail.widget.DeleteOptionalFloatLayerWindow
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.fenveren.post.PostActivity
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import common.BooleanHolder
import app.ext.DeviceOrientationUtils
import ext.gone
import ext.visible
import kotlinx.android.synthetic.main.fragment_hkus_index.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.report.UsQuotePagerAdapter
import app.news2.StockEvent
import app.stockpage.ScrollListenerBinder
import app.util.ToastUtil
import app.user.UserHelper
import app.util2.FragmentUtils
import app.util2.StockUtils
import app.util2.isLoggedIn
import app.util2.openLoginPage

class HKIndexFragment : BaseHKUSIndexFragment(), ChartActionCallback {


    /**
     * Source index for the page; replaced by onStockEvent when a pushed stock with the same name
     * arrives.
     */
    private var hkIndex: HKIndex? = null
    /**
     * Stock built from hkIndex, used for chart, title bar and tracking; onStockEvent swaps it for
     * the pushed object.
     */
    private var stock: Stock? = null

    /**
     * Built from the same HKIndex as stock but never replaced afterwards; watchlist add/remove,
     * the pager adapter and posting all use this one.
     */
    private var companionStock: Stock? = null

    /**
     * Guards initViewPager so the adapter and page listener are set up only once for this fragment
     * instance.
     */
    private var pagerInitialized = false

    companion object {

        /**
         * The index travels as a Parcelable under KEY_HKINDEX, the same key readArguments looks
         * up.
         */
        fun newInstance(hkIndex: HKIndex): HKIndexFragment {
            return HKIndexFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("KEY_HKINDEX", hkIndex)
                }
            }
        }
    }


    override fun getLayoutResource(): Int {
        return R.layout.fragment_hkus_index
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments(savedInstanceState)
        refreshOptionalButtons()
        refreshStockViews()
        bindClickListeners()
        initAdView()
        initLanriVanFragment()
        initChartFragment()
        initViewPager()
        loadQuoteAd()
        bindShareAndPost()

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun readArguments(savedInstanceState: Bundle?) {
        // Saved state is checked before the arguments; arguments!! throws if the fragment was
        // created without newInstance and no saved value exists. If hkIndex ends up null, stock
        // and companionStock stay null.
        hkIndex = savedInstanceState?.getParcelable<HKIndex>("KEY_HKINDEX") ?: arguments!!.getParcelable<HKIndex>("KEY_HKINDEX")
        hkIndex?.let {
            stock = StockUtils.fromHkIndex(it)
            companionStock = StockUtils.fromHkIndex(hkIndex)
        }
    }


    /**
     * 更新主图
     */
    private fun refreshStockViews() {
        refreshChart()
        titleBarSwitch.setAscription(stock)
    }

    /**
     * 初始化广告栏
     */
    private fun initAdView() {
        adjustNestedScrollHeight()
        val adView = view!!.findViewById<View>(R.id.ll_quote_ad)
        ScrollListenerBinder.bindScrollListener(nested_scroll_view, arrayOf(adView)) { _, _, scrollY, _, _ ->
            titleBarSwitch.bindStockByTime(stock, scrollY)
        }
    }

    /**
     * 点击事件的绑定
     */
    private fun bindClickListeners() {
        bindAddRemoveOptional()
        bindAddWarning()
    }

    /**
     * 初始化图表
     */
    private fun initChartFragment() {

        // Looking up by tag first reuses a ChartFragment the child manager already holds (for
        // example after recreation) instead of stacking a second one; only a new instance is
        // placed into fl_chart_container.
        chartFragment = (childFragmentManager.findFragmentByTag(ChartFragment::class.java.simpleName) ?: ChartFragment.newInstance(createCategoryInfo()).also {
            FragmentUtils.replaceFragmentWithTag(childFragmentManager, R.id.fl_chart_container, it, ChartFragment::class.java.simpleName, false, true)
        }) as ChartFragment
        chartFragment!!.setFragmentListener(this)
        chartFragment!!.setDisallowIntercept(true)
        applyLineType()
    }

    /**
     * Fires when the user long-presses the chart; the avg line type is reported as the intraday
     * picture, every other type as a candlestick picture.
     */
    override fun onHighlightShow() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("longpress_obtain_cursor_verticalpage")
                .withParam("longpress_picture_type", if (chartFragment!!.lineType == LineType.avg) "fenshi_picture" else "Kxian_picture")
                .track()
    }

    override fun onHighlightHide() {
    }

    override fun onDragMove() = Unit
    override fun onDragEnd() = Unit

    override fun isSubChartEnabled(): Boolean = false

    /**
     * True only for the exact SCREEN_ORIENTATION_LANDSCAPE request, which is the value
     * isIndicatorSelected sets.
     */
    override fun isFullScreen(): Boolean =
        activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    override fun getIndicatorParams(): Map<String, String> = emptyMap()

    /**
     * Position 1 switches the activity to landscape and any other position back to portrait;
     * returning true lets the chart accept every selection.
     */
    override fun isIndicatorSelected(position: Int): Boolean {
        requireActivity().requestedOrientation = if (position == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return true
    }

    /**
     * 手动创建图表使用的 category 信息
     */
    fun createCategoryInfo(): CategoryInfo {

        // Type is 1 when an index is present and 2 otherwise; the market code is set only when the
        // index exists.
        return CategoryInfo().apply {
            hkIndex?.let {
                this.setMarketCode("HKIDX", it.code)
            }
            type = if (hkIndex != null) 1 else 2
            isHkUsHsgt = true
            exchange = hkIndex?.exchange
            // The stock is completed through the application to read its statistics; a null or 0.0
            // previous close leaves CategoryInfo's own default, so the chart never gets a zero
            // baseline from here.
            val completeStock = NBApplication.getInstance().completeStock(StockUtils.fromHkIndex(this@HKIndexFragment.hkIndex))
            val preClose = completeStock.statistics?.preClosePrice
            if (preClose != null && preClose != 0.0) {
                this.preClose = preClose.toFloat()
            }
        }
    }

    /**
     * 设置分时、日、周、月k 确定时的回调
     */
    override fun onIndicatorChanged(lineType: LineType?, name: String?) {
        reportLineType(lineType, name)

    }


    private fun loadQuoteAd() {
        // Key is market followed by code, e.g. market "HK" and code "HSI" give "HKHSI"; the popup
        // is labelled as Hong Kong stocks.
        val marketCode = "${hkIndex?.market}${hkIndex?.code}"
        if (!TextUtils.isEmpty(marketCode)) {
            ScrollListenerBinder.showMarketPopup(this, ll_quote_ad, marketCode, hkIndex?.name, "港股")
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The listener is added again only in portrait, since the pager height must match the
        // scroll view when the layout returns to portrait.
        if (DeviceOrientationUtils.isPortrait(requireActivity())) {
            adjustNestedScrollHeight()
        }
    }


    override fun onPageChanged(position: Int) {
    }


    override fun onHandleBack(): Boolean {
        // While the screen is not portrait, back only rotates to portrait and consumes the event;
        // in portrait the base class decides.
        return if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            true
        } else super.onHandleBack()
    }


    /**
     * 底部pagerView初始化
     */
    private fun initViewPager() {
        // The adapter requires non-null stock and companionStock, so this needs a valid hkIndex
        // from readArguments.
        if (pagerInitialized) return
        pagerInitialized = true

        val adapter = UsQuotePagerAdapter(childFragmentManager, StockUtils.fillMarketFromName(stock!!)!!, companionStock!!)
        view_page.adapter = adapter

        // Indices flagged isFuExchange get no tab strip; the pager itself still works by swiping.
        if (stock!!.isFuExchange) {
            tab_layout.visibility = View.GONE

        }
        val titles = adapter.titles.toTypedArray()
        tab_layout.setViewPager(view_page, titles)
        setPagerIndex(view_page, 0, titles)
        view_page.addOnPageChangeListener(PageChangeListener(adapter, this))
    }

    /**
     * Nested, not inner, so the fragment reference is passed in explicitly.
     */
    class PageChangeListener(private val adapter: UsQuotePagerAdapter, private val fragment: HKIndexFragment) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        /**
         * Blank titles are still passed to setSelectedName but are not sent to tracking.
         */
        override fun onPageSelected(position: Int) {
            val pageTitle = adapter.getPageTitle(position)
            if (!pageTitle.isBlank())
                SensorsBaseEvent.sensorPagerSelect(pageTitle.toString())
            fragment.setSelectedName(pageTitle.toString())
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    /**
     * 初始化盘口
     */
    private fun initLanriVanFragment() {
        // Skipped when the child manager already holds the order-book fragment, so recreation does
        // not add a duplicate; nothing is added without an index.
        if (childFragmentManager.findFragmentByTag(HKUSLanriVanFragment::class.java.simpleName) == null) {
            hkIndex?.let {
                FragmentUtils.replaceFragmentWithTag(
                    childFragmentManager,
                    R.id.lanrivan_container,
                    HKUSLanriVanFragment.newInstance(it),
                    HKUSLanriVanFragment::class.java.simpleName,
                    false,
                    true
                )
            }
        }
    }

    /**
     * 将底部页面容器的高度设置为滚动视图的高度
     */
    private fun adjustNestedScrollHeight() {
        // Each call adds a new global-layout listener; it stays attached until a layout gives the
        // scroll view a nonzero height.
        val nestedScrollView = nested_scroll_view
        nestedScrollView?.also {
            val observer = it.viewTreeObserver
            observer?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (nested_scroll_view == null) {
                        return
                    }
                    val height = nested_scroll_view.height
                    // Before the first measure the height is 0, so the listener waits for a later
                    // layout pass instead of shrinking the container.
                    if (height == 0) {
                        return
                    } else {
                        // Making the pager container exactly as tall as the scroll view, e.g. 1600
                        // px, lets the bottom pages fill one screen when scrolled to.
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                        ll_view_page_container?.layoutParams = layoutParams
                    }
                    // The listener removes itself only after a successful resize, so it does not
                    // run on every later layout.
                    nested_scroll_view?.also {
                        val observer = it.viewTreeObserver
                        observer?.removeOnGlobalLayoutListener(this)

                    }
                }
            })
        }
    }

    //关注和删除自选
    private fun bindAddRemoveOptional() {
        // Watched and logged in: show the delete popup and remove only on confirm. Watched and
        // logged out: remove at once. Not watched: add.
        fl_add_remove_optional.setOnClickListener {
            val stock = stock
            // Membership here is checked on companionStock, while refreshOptionalButtons checks
            // stock.
            if (OptionalManager.isOptional(companionStock)) {
                if (isLoggedIn()) {
                    if (stock != null) {
                        val popup = DeleteOptionalFloatLayerWindow(stock, requireContext()) {
                            removeOptionalStock()
                            refreshOptionalButtons()
                        }
                        //如果有删除弹窗 点击删除，没有直接删除
                        popup.showPopupWindow(tv_setting_optional)
                    }
                } else {
                    removeOptionalStock()
                }
            } else {
                addOptionalStock()
            }
        }
    }

    /**
     * Removal goes through companionStock; the tracked type is derived from stock.
     */
    private fun removeOptionalStock() {
        OptionalManager.removeStock(companionStock)
        refreshOptionalButtons()

        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("delete_stock")
                .withParam("source", "stockpage")
                .withParam("type", StockUtils.getCategory(stock))
                .track()
    }

    private fun addOptionalStock() {
        // When the watchlist is full a toast is shown and nothing is added or tracked.
        if (!OptionalManager.canAddMoreStocks()) {
            ToastUtil.showToast(NBApplication.getInstance().resources.getString(R.string.add_stock_failed))
            return
        }
        OptionalManager.addStock(requireContext(), companionStock)
        // Logged-in users see the added float view for the stock; logged-out users get a toast
        // only.
        stock?.let {
            if (isLoggedIn()) {
                optional_added_float_view.visible()
                optional_added_float_view.show(stock = it)
            } else {
                ToastUtil.showToast(requireContext().resources.getString(R.string.text_added))
            }
        }
        refreshOptionalButtons()
        trackAddOptional()
    }

    private fun trackAddOptional() {
        // Two events are sent per add. stock!! below throws if stock is null at that point.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_jiazixuan_stockdetail_page")
                .track()
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("add_optional")
                .withParam("select_source", "stockpage")
                .withParam("source", "stockpage")
                .withParam("type", StockUtils.getStockType(stock))
                .withParam("market", StockUtils.getCategory(stock))
                .withParam("title", stock!!.name)
                .withParam("code", stock!!.code)
                .track()
    }

    /**
     * Posted with a 100 ms delay when the order-book popup opens; running it makes the dim
     * background visible.
     */
    private val showLanriVanDialogBgRunnable = Runnable { hideLanriVanDialogBg() }

    /**
     * 显示盘口弹框背景色
     */
    private fun hideLanriVanDialogBg() {
        val lanriVanDialogBg = v_pan_kou_dialog_bg
        lanriVanDialogBg.visible()
    }

    /**
     * 设置关注和取消关注 按钮状态
     */
    private fun refreshOptionalButtons() {
        // Three states: watched and logged in shows only settings, watched and logged out shows
        // only remove, not watched shows only add.
        if (OptionalManager.isOptional(stock)) {
            //如果登录，有设置按钮
            if (isLoggedIn()) {
                tv_setting_optional.visible()
                tv_remove_optional.gone()
                tv_add_optional.gone()
            } else {
                tv_remove_optional.visible()
                tv_add_optional.gone()
                tv_setting_optional.gone()
            }
        } else {
            tv_setting_optional.gone()
            tv_remove_optional.gone()
            tv_add_optional.visible()
        }
    }

    /**
     * 更新图表
     */
    private fun refreshChart() {
        // Nothing is drawn without an index; a suspended stock switches the chart's average flash
        // on via setAvgFlash.
        if (hkIndex != null) {
            titleBarSwitch.bindHkIndex(hkIndex, stock)
            stock?.let {
                chartFragment?.setAvgFlash(StockUtils.isSuspended(it))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        val updateStock: Stock = event.stock
        // Events of type 7 are ignored entirely.
        if (event.type == 7) {
            return
        }
        //将最新的数据赋值给 hkIndex 然后调用
        if (hkIndex != null && TextUtils.equals(updateStock.name, stock?.name)) {
            hkIndex = StockUtils.toHkIndex(updateStock)
            stock = updateStock
            refreshChart()
        }
    }

    /**
     * lanrivan dialog show
     */
    @Subscribe
    fun onLanriVanDialogShowEvent(onLanriVanDialogShowEvent: LanriVanPopupWindow.ShowStateEvent) {
        // Showing is delayed by 100 ms; hiding first cancels any pending show so a late runnable
        // cannot bring the background back.
        if (onLanriVanDialogShowEvent.visible) {
            val lanriVanDialogBg = v_pan_kou_dialog_bg
            lanriVanDialogBg.postDelayed(showLanriVanDialogBgRunnable, 100);
        } else {
            val lanriVanDialogBg = v_pan_kou_dialog_bg
            lanriVanDialogBg.removeCallbacks(showLanriVanDialogBgRunnable)
            lanriVanDialogBg.gone()
        }
    }

    private fun bindAddWarning() {
        tv_add_warning.setOnClickListener {
            ToastUtil.showToast("敬请期待")
        }
    }

    /**
     * 登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusEvent(loginEvent: BooleanHolder) {
        // Buttons are refreshed only on a login event whose flag is enabled, and only if the
        // lower-cased market code is in a watchlist group.
        val marketCode = stock?.marketCode?.toLowerCase()
        if (OptionalManager.isCodeInGroups(marketCode) && loginEvent.enabled) {
            refreshOptionalButtons()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here means no stock, login or popup events reach the fragment while it is
        // paused.
        EventBus.getDefault().unregister(this)
        if (hkIndex != null) {
            unsubscribeDynaQuotation()
        }
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        hkIndex?.let {
            subscribeDynaQuotation(StockUtils.fromHkIndex(it))
        }
    }

    private fun bindShareAndPost() {
        // Sharing needs an index; the share call receives the fragment's root view and the scroll
        // view, and the click is tracked after it.
        tv_share.setOnClickListener {
            hkIndex?.let {
                val stock = StockUtils.fromHkIndex(it)
                (activity as QuotationDetailActivity?)?.let {
                    it.shareStockAsync(stock, view, nested_scroll_view)
                }
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_share_stockdetail_page")
                    .track()
            }
        }

        tv_post.setOnClickListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_stockpage_post")
                    .track()

            // The click is tracked before the login check; logged-out users are sent to login,
            // logged-in users open the post screen for companionStock.
            if (!UserHelper.getInstance().isLogin) {
                activity?.openLoginPage("other")
            } else {
                context?.let {
                    companionStock?.let { stock ->
                        PostActivity.startWithStock(it, stock)
                    }
                }
            }
        }
    }
}
