/*
 * Builds a selection page with a tappable shortcut header, a horizontally snapping hot-stock strip
 * and a four-tab ViewPager whose indicator and analytics follow the order of tabTitles.
 * onViewCreated wires all views once. The first onUserVisible with no topics shows a loading state
 * and asks the ChoiceListPresenter to load; the presenter is built around a ChoiceListModel and
 * this fragment as its ChoiceListView. Results come back through showChoiceList, which routes each
 * subject to the page whose title matches its type, showHotStocks, which fills the strip, and
 * showContent, which ends the loading state. Pull-to-refresh repeats the same load.
 */
package com.soltetec.newstar.module.quote.quote.choicelist

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.lorneza.data.Stock
import com.lorneza.ColorUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import app.user.UserHelper
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.BrivaRexActivity
import com.soltetec.newstar.module.webview.WebViewHelper
import com.soltetec.newstar.provider.event.FuComexEvent
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import app.navigation.NavigationHelper
import com.soltetec.newstar.provider.navigation.NavigationTarget
import com.soltetec.newstar.support.widget.CommonAdapter
import com.soltetec.newstar.support.widget.CommonViewHolder
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.soltetec.newstar.support.widget.OptionalStockPagerIndicator
import com.soltetec.newstar.support.widget.OptionalStockPagerTitleIndicator
import com.soltetec.newstar.support.widget.SnapScrollHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.ggt.httpprovider.data.ChoiceMainSubject
import com.sina.ggt.httpprovider.data.SelectTopic
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.skin.SkinTheme
import kotlinx.android.synthetic.main.fragment_choice_list_main.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * @Description 精选列表页
 */
@NBSInstrumented
class ChoiceListMainFragment : NBLazyFragment<ChoiceListPresenter>(),
    ViewPager.OnPageChangeListener,
    View.OnClickListener, ChoiceListView {

    /**
     * Order matters in three places: it sets the tab labels, it is the position mapping used by
     * onPageSelected for analytics, and its indices pick which pager fragment receives each
     * subject in showChoiceList.
     */
    private val tabTitles = arrayOf("ETF", "港股", "美股", "中概股")
    lateinit var commonNavigator: CommonNavigator

    /**
     * Null until initViewPager runs; showChoiceList does nothing while it is null.
     */
    private var pagerAdapter: ChoiceListPagerAdapter? = null
    /**
     * Only read by onUserVisible, where an empty list means data still has to be loaded.
     */
    private var selectTopics = arrayListOf<SelectTopic>()

    private var welmeVanAdapter: CommonAdapter<Stock>? = null
    /**
     * Backing list handed to the hot-stock adapter at construction; later data arrives through
     * setData in showHotStocks.
     */
    private var hotStocks = arrayListOf<Stock>()

    override fun getLayoutResource() = R.layout.fragment_choice_list_main

    /**
     * The header height sync is registered first, and initTabIndicator runs before initViewPager,
     * so ViewPagerHelper binds the indicator to the pager before the pager has its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncHeaderHeight()
        bindClickListeners()
        refreshLayout.setRefreshHeader(HeaderRefreshView(activity))
        // Only pull-to-refresh is enabled; the layout never loads more.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(RefreshListener())
        initWelmeVanList()
        initTabIndicator()
        initViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads on each visibility while selectTopics stays empty, showing the loading view of
        // choice_list_pc until showContent is called.
        if (selectTopics.size <= 0) {
            choice_list_pc.showLoading()
            fetchData()
        }
    }

    private fun fetchData() {
        presenter.loadData()
    }

    /**
     * The presenter gets this fragment as its view, which is how loadData results come back to the
     * show methods below.
     */
    override fun createPresenter(): ChoiceListPresenter {
        return ChoiceListPresenter(
            ChoiceListModel(),
            this
        )
    }

    /**
     * Distributes subjects across the tab fragments by type, but only when the adapter exists, the
     * list is non-empty and its size equals the fragment count; any other size drops the whole
     * result.
     */
    override fun showChoiceList(stocks: List<ChoiceMainSubject>) {
        val fragments = pagerAdapter?.fragments
        if (fragments != null && stocks.size > 0) {
            val index = stocks.size
            if (fragments != null) {
                // Fragment slots are addressed by tabTitles index, so the pager's fragment order
                // is taken to follow tabTitles.
                if (index == fragments?.size) {
                    for (i in 0 until index) {
                        val indexList = arrayListOf<Int>()
                        //循环匹配分类数据
                        for (index in 0 until tabTitles.size) {
                            var isFind = false
                            // Type 1 maps to 中概股 (index 3), 2 to 港股 (1), 3 to 美股 (2), 4 to ETF
                            // (0), and any other type matches every title. For example, a subject
                            // of type 2 collects [1] and reaches fragments[1], while type 7
                            // collects [0, 1, 2, 3].
                            when (stocks[i].type) {
                                1 -> isFind = "中概股" == tabTitles[index]
                                2 -> isFind = "港股" == tabTitles[index]
                                3 -> isFind = "美股" == tabTitles[index]
                                4 -> isFind = "ETF" == tabTitles[index]
                                else -> isFind = true
                            }
                            if (isFind) {
                                indexList.add(index)
                            }
                        }
                        // If two subjects map to the same tab, the later one in stocks is set last
                        // and is the one that remains.
                        for (i1 in indexList) {
                            fragments[i1]?.setSubject(stocks[i])
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the hot-stock strip contents wholesale.
     */
    override fun showHotStocks(mSubjectBeanList: List<Stock>) {
        welmeVanAdapter?.setData(mSubjectBeanList)
    }

    /**
     * Ends the loading state started in onUserVisible.
     */
    override fun showContent() {
        choice_list_pc.showContent()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Positions follow tabTitles; any position beyond 3 is not tracked.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> trackElementClick("ETF_TAB")
            1 -> trackElementClick("港股TAB")
            2 -> trackElementClick("美股TAB")
            3 -> trackElementClick("中概股TAB")
        }
    }

    /**
     *  使上部主内容的高度和嵌套滑动（NestedScrollView）的高度一致
     */
    private fun syncHeaderHeight() {
        // The listener fires on every layout pass until the fns view reports a non-zero height. It
        // then copies that height onto choice_head_ll and unregisters itself, so the sync happens
        // once.
        choice_list_main_fns.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Skips layout passes in which the synthetic view lookup returns null.
                if (choice_list_main_fns == null) {
                    return
                }
                val heights = choice_list_main_fns.height
                // A zero height means the view has not been measured yet; keeping the listener
                // lets a later pass retry.
                if (heights != 0) {
                    val layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heights)
                    choice_head_ll.layoutParams = layoutParams

                    // removeGlobalOnLayoutListener is the older name, needed below API 16.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        choice_list_main_fns.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        choice_list_main_fns.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                }
            }
        })
    }

    /**
     *  绑定一些事件
     */
    fun bindClickListeners() {
        // Each shortcut has an icon and a label bound to the same handler; the comex icon has no
        // label.
        iv_aizg.setOnClickListener(this)
        tv_aizg_text.setOnClickListener(this)
        iv_mryg.setOnClickListener(this)
        tv_mryg_text.setOnClickListener(this)
        iv_dpyt.setOnClickListener(this)
        tv_dpyt_text.setOnClickListener(this)
        iv_tzxy.setOnClickListener(this)
        tv_tzxy_text.setOnClickListener(this)
        iv_fu_comex.setOnClickListener(this)
    }

    /**
     * 初始化热股列表
     */
    private fun initWelmeVanList() {
        // activity!! throws if the fragment is not attached; this runs from onViewCreated.
        val linearLayoutManager = LinearLayoutManager(activity!!)
        welmeVanAdapter = object : CommonAdapter<Stock>(
            activity!!,
            R.layout.choice_list_head_hot_stock_rv_item,
            hotStocks
        ) {
            override fun convert(holder: CommonViewHolder, t: Stock, position: Int) {
                //个股名称
                val stockName = holder.getView(R.id.choice_head_hot_name) as TextView
                // Reassigns the name only when it differs, so rebinding the same stock does not
                // reset the text.
                if (stockName.text != t.name)
                    stockName.text = t.name
                //个股描述
                val remark = holder.getView(R.id.choice_head_hot_des) as TextView
                remark.text = t.remark
                //价格变动颜色
                val themeColor = getThemeColor(
                    ColorUtils.getColor(
                        NBApplication.getInstance(),
                        t
                    )
                )
                //涨跌度，涨跌幅
                val mChangeTv = holder.getView(R.id.choice_head_hot_change) as TextView
                val mChangePercentTv =
                    holder.getView(R.id.choice_head_hot_change_percent) as TextView
                // Change and change-percent share one colour, taken from ColorUtils for the stock
                // and passed through getThemeColor so it follows the current skin.
                mChangeTv.text = ColorUtils.getChangeText(t)
                mChangeTv.setTextColor(themeColor)
                mChangePercentTv.text = ColorUtils.getChangePercentText(t)
                mChangePercentTv.setTextColor(themeColor)
            }
        }
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        choice_main_hot_rv.layoutManager = linearLayoutManager
        choice_main_hot_rv.adapter = welmeVanAdapter
        // Snapping is attached after the layout manager and adapter are set on the list.
        SnapScrollHelper().attachToRecyclerView(choice_main_hot_rv)
        (welmeVanAdapter as CommonAdapter<Stock>).setOnItemClickListener(object :
            CommonAdapter.OnItemClickListener<Stock> {
            override fun onItemClick(
                parent: ViewGroup?,
                view: View,
                t: Stock,
                position: Int
            ) {
                onStockClick(parent, view, t, position)
            }

            override fun onItemLongClick(
                parent: ViewGroup?,
                view: View,
                t: Stock,
                position: Int
            ): Boolean {
                return onStockLongClick(parent, view, t, position)
            }

            private fun onStockClick(parent: ViewGroup?, view: View, t: Stock, position: Int) {
                // The stock code is tracked as symbol and the name as name before the detail
                // screen opens for that stock.
                val exchangeName = t.code
                val stockName = t.name
                trackWithParams("热议股票", "symbol", exchangeName, "name", stockName)
                startActivity(QuotationDetailActivity.newIntent(activity!!, t))
            }

            private fun onStockLongClick(
                parent: ViewGroup?,
                view: View,
                t: Stock,
                position: Int
            ): Boolean {
                // Returning false leaves the long press unconsumed.
                return false
            }
        })
    }

    /**
     * The icon and label of one shortcut lead to the same action; views with other ids are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // These IDs come from com.nortevio.silver.R. A view bound in bindClickListeners reaches
            // a branch only if its id equals one of these.
            com.nortevio.silver.R.id.iv_aizg, com.nortevio.silver.R.id.tv_aizg_text -> openAiDiagnosis()
            com.nortevio.silver.R.id.iv_mryg, com.nortevio.silver.R.id.tv_mryg_text -> openDailyStocks()
            com.nortevio.silver.R.id.iv_dpyt, com.nortevio.silver.R.id.tv_dpyt_text -> openMarketCloud()
            com.nortevio.silver.R.id.iv_tzxy, com.nortevio.silver.R.id.tv_tzxy_text -> openInvestAcademy()
            com.nortevio.silver.R.id.iv_fu_comex -> postComexEvent()
        }
    }

    private fun postComexEvent() {
        // Only posts a FuComexEvent on the default EventBus; any reaction happens in its
        // subscribers.
        EventBus.getDefault().post(FuComexEvent())
    }

    /**
     *  点击AI诊股
     */
    private fun openAiDiagnosis() {
        // Tracks before starting the web view, whereas the other shortcuts track after navigating.
        trackElementClick("AI诊股")
        startActivity(WebViewHelper.buildIntent(activity!!))
    }

    /**
     *  点击投资学院
     */
    private fun openInvestAcademy() {
        // Nothing opens when the fragment is detached, but the click is still tracked below. The
        // user argument is "0" when no user is logged in, otherwise the username.
        activity?.let {
            it.startActivity(
                WebViewHelper.buildIntent(
                    it,
                    if (UserHelper.getInstance().user == null) "0" else UserHelper.getInstance().user.username
                )
            )
        }
        trackElementClick("投资学院")
    }

    /**
     *  点击每日优股
     */
    private fun openDailyStocks() {
        activity?.let {
            // Opens NavigationTarget.SIMILAR_KLINE with no extra data; skipped when the fragment
            // is detached.
            NavigationHelper.navigate(it, NavigationTarget.SIMILAR_KLINE, null)
        }
        trackElementClick("每日优股")
    }

    /**
     *  点击大盘云图
     */
    private fun openMarketCloud() {
        // Uses activity!!, so unlike the two handlers above it throws rather than skipping when
        // the fragment is detached.
        activity!!.startActivity<BrivaRexActivity>()
        trackElementClick("大盘云图")
    }

    override fun onThemeUpdate(theme: SkinTheme?) {
        super.onThemeUpdate(theme)
        // A theme update can arrive before initTabIndicator has assigned the lateinit field, so
        // the check avoids an UninitializedPropertyAccessException.
        if (::commonNavigator.isInitialized) {
            commonNavigator.c()
        }
    }

    /**
     * 初始化 Tab 切换
     */
    private fun initTabIndicator() {
        // Title views and the indicator read their colours from getThemeColor when they are built.
        commonNavigator = CommonNavigator(context!!)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(
                context: Context,
                position: Int
            ): IPagerTitleView {
                val simplePagerTitleView = OptionalStockPagerTitleIndicator(context)
                simplePagerTitleView.text = tabTitles[position]
                simplePagerTitleView.setTextColor(getThemeColor(R.color.ggt_quote_main_title_text_color_normal))
                simplePagerTitleView.setClipColor(getThemeColor(R.color.ggt_quote_main_title_text_color_selected))
                // Tapping a title switches the pager; ViewPagerHelper keeps the indicator in step
                // with swipes.
                simplePagerTitleView.setOnClickListener {
                    vp_choice_list_main.currentItem = position
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = OptionalStockPagerIndicator(context)
                // A 32dp line with a 16dp radius gives a fully rounded pill behind the selected
                // title, shifted 4dp vertically.
                indicator.setLineHeight(UIUtil.dip2px(context, 32.0))
                indicator.setRoundRadius(UIUtil.dip2px(context, 16.0))
                indicator.setYOffset(UIUtil.dip2px(context, 4.0))
                indicator.setStartGradientColor(
                    getThemeColor(
                        R.color.ggt_quote_main_title_start_gradient_color
                    )
                )
                indicator.setEndGradientColor(getThemeColor(R.color.ggt_quote_main_title_end_gradient_color))
                return indicator
            }
        }
        // Adjust mode spreads the four titles across the available width.
        commonNavigator.isAdjustMode = true
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, vp_choice_list_main)
    }

    private fun initViewPager() {
        // With four tabs, a limit of 3 keeps every page alive from any position.
        vp_choice_list_main.offscreenPageLimit = 3
        pagerAdapter = ChoiceListPagerAdapter(childFragmentManager)
        vp_choice_list_main.adapter = pagerAdapter
        vp_choice_list_main.addOnPageChangeListener(this)
    }

    private inner class RefreshListener : OnRefreshListener {
        override fun onRefresh(refreshlayout: RefreshLayout) {
            fetchData()
            // The refresh header closes after a fixed 2500 ms, whatever the load result.
            refreshLayout.postDelayed({
                refreshlayout.finishRefresh()
            }, 2500)
        }
    }

    //埋点/////////////////////////////////////////////////////
    private fun trackElementClick(elementContent: String) {
        // Every event is sent as NativeAppClick with the page title 精选列表页; only the element
        // content differs.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withTitle("精选列表页")
            .withElementContent(elementContent)
            .track()
    }

    /**
     * Adds two key-value parameters to the same event; value3 is the value for param2.
     */
    private fun trackWithParams(
        elementContent: String,
        param1: String,
        value1: String,
        param2: String,
        value3: String
    ) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withTitle("精选列表页")
            .withParam(param1, value1)
            .withParam(param2, value3)
            .withElementContent(elementContent)
            .track()
    }
}
