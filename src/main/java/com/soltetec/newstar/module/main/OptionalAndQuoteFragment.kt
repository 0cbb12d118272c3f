/*
 * Drives a two-tab quotes screen: a pager of child pages, a market index bar fed by pushed quotes,
 * a stock-change alert icon, and a market index panel that slides in as a child fragment.
 * onUserVisible registers for events, reloads the HS watchlist, (re)subscribes to stock-change
 * pushes and, 100 ms later, points the inherited stock subscription at the current index.
 * onUserInvisible and onDestroy undo the event registration and the stock-change subscription.
 * handleStockEvent writes pushed prices into indexModel, and updateIndexQuote renders the price
 * and percent from it.
 */
package com.soltetec.newstar.module.main

import activity.newIntent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import eventbus.EventBusHelper
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.nortevio.silver.R as SilverR
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.welmeVan.BaseSubscribeFragment
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.optional.marketIndex.main.FragmentType
import com.soltetec.newstar.module.quotation.optional.marketIndex.main.MarketIndexFragment
import com.soltetec.newstar.module.quote.optional.setting.OptionalQuotationSettingActivity
import com.soltetec.newstar.module.quote.stockchange.StockChangeActivity
import com.soltetec.newstar.module.search.SearchActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import com.sina.ggt.mqttprovider.listener.StareMessageListener
import com.sina.ggt.mqttprovider.stare.StareConnectionApi
import com.sina.ggt.mqttprovider.stare.StareSubscription
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.clickDingPanIconEvent
import app.core.OptionalPagerAdapter
import app.news2.StockEvent
import app.ext.MainThreadUtils
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import format.NumberFormatUtil
import app.imageloader.loadAvatar
import kotlinx.android.synthetic.main.fragment_optional_and_quote_stock.*
import app.market.index.MarketIndex
import app.market.index.MarketIndexHolder
import app.message3.MessageListEvent
import app.optional.OptionalStockHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import presenter.BasePresenter2
import quotes.SimpleQuote
import stare.ui.getSymbols
import app.util2.StockUtils.isHkIndexCode
import app.quote.componentsToStocks
import app.user.UserHelper
import app.util.MmkvUtils
import app.util.StatusBarUtils
import app.ext.isVisible

/**
 * 行情-自选股
 */
class OptionalAndQuoteFragment : BaseSubscribeFragment<BasePresenter2<*, *>>(),
    MarketIndexFragment.MarketIndexFragmentListener {

    private var pagerAdapter: OptionalPagerAdapter? = null
    /**
     * Handle for the stock-change push stream; replaced in subscribeStockChange and released
     * through unsubscribeStockChange.
     */
    private var stareSubscription: StareSubscription? = null
    /**
     * The index shown in the top bar; starts as the SH index and is replaced by
     * onMarketIndexSwitch. Its price and change are written by handleStockEvent.
     */
    private var indexModel = SimpleQuote(MarketIndex.SH)
    private var optionalCodes: List<String>? = emptyList()
    /**
     * HS watchlist snapshot, reloaded on each onUserVisible; the stock-change listener matches
     * incoming pushes against it.
     */
    private var optionalStocks: List<Stock> = ArrayList()
    /**
     * Guard read by loadStockData; while true, becoming visible does not re-point the inherited
     * stocks at the index.
     */
    private var isDataLoaded = false

    /**
     * 获取布局
     */
    override fun getLayoutResource(): Int {
        return SilverR.layout.fragment_optional_and_quote_stock
    }

    /**
     * 提供股票列表
     */
    override fun provideStocks(): List<Stock> {
        return emptyList()
    }

    override fun refreshAdapter() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        //修复顶部适配
        adjustStatusBarHeight()
        // Tapping the index bar opens the market index panel and fires the open-index tracking
        // event.
        rl_index.setDebouncedClick {
            setMarketIndexVisible(true)
        }
        iv_search.setOnClickListener { view ->
            OptionalStockHelper.runAfterDelay(this) {
                // Tab 0 searches in "optional" mode and every other tab in "market" mode.
                val curType = if (
                        optional_quote_tab_layout.currentTab == 0
                ) {
                    "optional"
                } else {
                    "market"
                }
                requireContext().startActivity(
                        SearchActivity.createCommonIntent(
                                context,
                                curType
                        )
                )
            }
            // Click tracking runs right away, whether or not the delayed search has started yet.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
        iv_message.setOnClickListener { view ->
            clickDingPanIconEvent(iv_message_dot.isVisible())
            iv_message_dot.setGone()
            StockChangeActivity.start(requireContext(), 1, "")
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        //初始化tabLayout
        val mTabEntities = ArrayList<CustomTabEntity>()
        val titles = resources.getStringArray(SilverR.array.optional_quote_titles)
        for (title: String in titles) {
            // Title-only tab entries; both icon ids are passed as 0.
            mTabEntities.add(TabEntity(title, 0, 0))
        }
        optional_quote_tab_layout.setTitle(titles)
        optional_quote_tab_layout.dividerColor
        optional_quote_tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                view_page.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        pagerAdapter = OptionalPagerAdapter(requireActivity(), childFragmentManager)
        view_page.setCanMeasure(false)
        view_page.adapter = pagerAdapter
        // Keeps every page alive offscreen; with no adapter the limit falls back to 0.
        view_page.offscreenPageLimit = pagerAdapter?.count.orZero()
        view_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Page changes decide both the index bar visibility and which top-bar icon
                // (settings or avatar) is shown.
                updateIndexVisibility(position)
                refreshTopBarIconsStatic(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Binding the tab layout to the pager keeps tab selection and pager position in sync in
        // both directions.
        optional_quote_tab_layout.setViewPager(view_page)

        iv_optional_setting.setDebouncedClick {
            OptionalQuotationSettingActivity.start(requireContext(), "")
        }
        iv_optional_avatar.setDebouncedClick {
            requireActivity().startActivity(newIntent(requireActivity()))
            SensorsBaseEvent.onEvent("enter_mine_page", "source", "hangqing")
        }
        updateAvatar()
    }

    /**
     * 订阅大盘指数切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketIndexSwitch(marketIndexSwitchEvent: MarketIndexHolder) {
        // Runs only while registered on the event bus, i.e. between onUserVisible and
        // onUserInvisible/onDestroy. The old index subscription is dropped before stocks is
        // pointed at the new single index stock; the name updates at once, while price fields wait
        // for the next push.
        unsubscribe()
        indexModel = marketIndexSwitchEvent.toQuoteModel()
        stocks = componentsToStocks(listOf(indexModel))
        tv_index_name.text = indexModel.name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMMessageEvent(event: MessageListEvent) {
        // 调整状态栏高度
        adjustStatusBarHeight()
    }

    /**
     * 处理行情推送数据
     */
    override fun handleStockEvent(event: StockEvent) {
        // Pushes without a stock are ignored.
        val item = event.stock ?: return
        // Precedence gives (same market and code, ignoring case) OR (an HK index code whose symbol
        // is contained in indexModel.code).
        if (indexModel.market.equals(item.market, ignoreCase = true) && indexModel.code.equals(
                        item.symbol, ignoreCase = true
                )
            || isHkIndexCode(item.marketCode) && indexModel.code.contains(item.symbol)
        ) {
            // Missing quote parts fall back to 0.0; with no previous close the change equals the
            // whole last price.
            val lastPrice = item.dynaQuotation?.lastPrice ?: 0.0
            indexModel.price = lastPrice
            val preClose = item.statistics?.preClosePrice ?: 0.0
            // Example: last 3000.0 and previous close 2970.0 give change 30.0, from which
            // updateIndexQuote rebuilds the previous close as 3000.0 - 30.0.
            indexModel.change = indexModel.price - preClose
            tv_up_down.text = NumberFormatUtil.formatChange(lastPrice.toFloat(), (preClose.toFloat()))
            updateIndexQuote(
                    NumberFormatUtil.getColorByPrice(
                            requireContext(),
                            lastPrice.toFloat(),
                            preClose.toFloat()
                    )
            )
            tv_index_status.setStatus(item)
        }
    }

    /**
     * 刷新指数行情布局
     *
     * @param color 颜色
     */
    private fun updateIndexQuote(color: Int?) {
        // Price is formatted with 2 decimals; the percent is derived from price and price minus
        // change, i.e. the previous close.
        val price = NumberFormatUtil.formatPrice(indexModel.price, false, 2)
        val percent = NumberFormatUtil.formatChangePercent(
                indexModel.price.toFloat(),
                (indexModel.price - indexModel.change).toFloat(),
                2
        )
        // An explicit color wins; only when it is null is the color picked from the percent's
        // leading sign: "+" maps to 1, "-" to -1, and "--" or anything else to 0.
        val priceColor = getThemeColor(color ?: NumberFormatUtil.getColorBySign(
                NBApplication.getInstance(), when {
            percent.startsWith("+") -> {
                1f
            }
            percent.startsWith("-") -> {
                -1f
            }
            percent == "--" -> {
                0f
            }
            else -> {
                0f
            }
        }
        ))
        tv_up_down.textColor = priceColor
        tv_index_value.textColor = priceColor
        tv_index_value.text = price
        tv_index_percent.textColor = priceColor
        tv_index_percent.text = percent
        tv_index_name.text = indexModel.name
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the stock-change stream and the event bus registration in case onUserInvisible
        // did not run first.
        unsubscribeStockChange()
        EventBusHelper.unregister(this)
    }

    /**
     * 取消订阅股票异动
     */
    private fun unsubscribeStockChange() {
        stareSubscription?.unSubscribe()
    }

    /**
     * 对用户可见时调用
     */
    override fun onUserVisible() {
        super.onUserVisible()
        // Paired with the unregister calls in onUserInvisible and onDestroy, so index switch
        // events and IM message events reach this fragment only while it is visible.
        EventBusHelper.register(this)
        applyStatusBar()
        updateAvatar()
        // Uses page 0 when the pager view is not available.
        val currentPage = view_page?.currentItem.orZero()
        updateIndexVisibility(currentPage)
        // The watchlist is reloaded before updateStareVisibility subscribes, so the new listener
        // filters against the fresh list.
        optionalStocks = OptionalManager.getStocksByMarketType(OptionalManager.MarketType.HS)
        updateOptionalCodes()
        updateStareVisibility()
        // Posted through the root view, so nothing is scheduled when the view is gone.
        view?.postDelayed({
            refreshStockListDelayed()
        }, 100)
    }

    private fun refreshStockListDelayed() {
        loadStockData()
    }

    private fun loadStockData() {
        // 如果数据已加载，则直接返回.
        if (isDataLoaded) {
            return
        }
        unsubscribe()
        // Replaces the inherited stocks with a one-element list built from indexModel, after
        // dropping the previous subscription.
        stocks = componentsToStocks(listOf(indexModel))
    }

    /**
     * 更新用户头像
     *
     */
    private fun updateAvatar() {
        iv_optional_avatar.loadAvatar(
                if (UserHelper.getInstance().user == null) "" else UserHelper.getInstance().user!!.headImage
        )
    }

    private fun updateIndexVisibility(position: Int) {
        // The index bar setting defaults to enabled; when enabled the bar shows only on page 0,
        // when disabled it is gone on every page.
        if (MmkvUtils.getBooleanOrDefault(
                        "optional_quotation_setting_file",
                        "optional_setting_market_index",
                        true
                )) {
            rl_index.setVisibleWhen(position == 0)
        } else {
            rl_index.setGone()
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        //当页面不可见时关闭大盘指数视图
        setMarketIndexVisible(false)
        unsubscribeStockChange()
        EventBusHelper.unregister(this)
    }

    override fun onHide() {
        setMarketIndexVisible(false)
    }

    /**
     * 设置大盘指数布局的可见性
     *
     * @param isVisible true可见，false不可见
     */
    private fun setMarketIndexVisible(isVisible: Boolean) {
        // Reuses the panel by its tag; a new instance is only created, with this fragment as its
        // listener, when none is found.
        var marketIndexFragment = childFragmentManager.findFragmentByTag(FragmentType.FRAGMENT_MARKET_INDEX.key)
        if (marketIndexFragment == null) {
            marketIndexFragment = MarketIndexFragment().apply {
                setMarketIndexFragmentListener(this@OptionalAndQuoteFragment)
            }
        }

        if (isVisible) {
            if (!marketIndexFragment.isAdded) {
                // The first open adds the panel into fl_market_index under the tag, later opens
                // only show it; commitAllowingStateLoss lets this run even after state has been
                // saved.
                childFragmentManager.beginTransaction().add(
                        SilverR.id.fl_market_index,
                        marketIndexFragment,
                        FragmentType.FRAGMENT_MARKET_INDEX.key
                ).commitAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction().show(marketIndexFragment).commitAllowingStateLoss()
            }
            trackOptionalIndexClick()
        } else {
            if (marketIndexFragment.isAdded) {
                childFragmentManager.beginTransaction().hide(marketIndexFragment).commitAllowingStateLoss()
            }
            trackCloseOptionalTopStock()
        }
    }

    /**
     * 根据页面刷新顶部图标
     *
     * @param position Int
     */
    private fun refreshTopBarIconsStatic(
            position: Int
    ) {
        // Settings icon only on page 0 and avatar only on page 1; on any other page both are
        // hidden.
        iv_optional_setting.setVisibleWhen(position == 0)
        iv_optional_avatar.setVisibleWhen(position == 1)
    }

    /**
     * 修复状态栏高度
     */
    private fun adjustStatusBarHeight() {
        quote_status_bar.run {
            // Requires the parent to be a ConstraintLayout for the cast; reassigning layoutParams
            // makes the new status bar height take effect.
            layoutParams = layoutParams.apply {
                (this as ConstraintLayout.LayoutParams).height =
                        StatusBarUtils.getStatusBarHeight(requireContext())
            }
        }
    }

    private fun updateOptionalCodes() {
        // Logged-out users get an empty symbol list.
        optionalCodes = if (UserHelper.getInstance().isLogin) {
            getSymbols()
        } else {
            emptyList()
        }
    }

    private fun updateStareVisibility() {
        // The stare setting defaults to enabled; when off, the stream is released and both the
        // icon and its dot are hidden.
        if (MmkvUtils.getBooleanOrDefault(
                        "optional_quotation_setting_file",
                        "optional_setting_stare",
                        true
                )) {
            iv_message.setVisible()
            subscribeStockChange()
        } else {
            unsubscribeStockChange()
            iv_message.setGone()
            iv_message_dot.setGone()
        }
    }

    /**
     * 订阅股票异动
     */
    private fun subscribeStockChange() {
        // Dropping any existing subscription first keeps repeated onUserVisible calls from
        // stacking listeners.
        unsubscribeStockChange()
        stareSubscription = StareConnectionApi.subscribeStockChangeInfo(object : StareMessageListener() {
            override fun onStockChangeMessage(model: StockChangeInfo) {
                // With an empty watchlist no push can light the dot.
                if (optionalStocks.isNullOrEmpty()) {
                    return
                }
                for (stock in optionalStocks) {
                    // A match needs the watchlist marketCode to equal market plus symbol ignoring
                    // case, e.g. market "sh" and symbol "600000" match "SH600000". The dot is set
                    // on the UI thread and the loop stops at the first match.
                    if ((stock.marketCode).equals(model.market + model.symbol, ignoreCase = true)) {
                        //有自选
                        MainThreadUtils.runOnUiThread {
                            iv_message_dot.setVisible()
                        }
                        break
                    }
                }
            }
        })
    }


    /**
     * 埋点事件 ：关闭大盘指数
     */
    private fun trackCloseOptionalTopStock() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_close_optintal_topstock").track()
    }

    /**
     * 埋点事件：打开大盘指数
     */
    private fun trackOptionalIndexClick() {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_optional_index_optionalpage").track()
    }

    fun handleIndexOffsetChanged(position: Int, offset: Int) {
    }

    fun handleIndexOffsetReset(scale: Int, offset: Int) {
    }

    private fun setPagerItem(pos: Int) {
        view_page.currentItem = pos
    }

    fun scrollToPage(pos: Int) {
        // Posting defers the page change to the view's message queue; when the pager view is null
        // nothing happens.
        view_page?.post {
            setPagerItem(pos)
        }
    }

    private fun applyStatusBar() {
        // Makes the status bar transparent with light mode enabled each time the page becomes
        // visible.
        StatusBarUtils.setTransparent(requireActivity())
        StatusBarUtils.setLightMode(true, requireActivity())
    }

    /**
     * Minimal CustomTabEntity that only stores a title and two icon ids for the tab layout.
     */
    class TabEntity(
            private var title: String,
            private var selectedIcon: Int,
            private var unselectedIcon: Int
    ) : CustomTabEntity {
        override fun getTabTitle(): String {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return selectedIcon
        }

        override fun getTabUnselectedIcon(): Int {
            return unselectedIcon
        }
    }
}
