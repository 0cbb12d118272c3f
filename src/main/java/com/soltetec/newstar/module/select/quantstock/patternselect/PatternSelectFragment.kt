/*
 * Drives the pattern-picking stock screen. After the view is created it asks the presenter to
 * check the network, and the presenter answers through onNetworkAvailable or onNetworkUnavailable.
 * The available case starts three separate loads. Each load reports back through its own show or
 * error callback, and each callback changes only its own section, so history, classical patterns
 * and introduction can succeed or fail apart from each other. Live stock updates arrive through
 * updateStockAt and updateStockRows and are passed to the matching adapter. The needRefresh flag
 * is recorded when the view is created and on pause, and read again when the page becomes visible.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect

import android.os.Bundle
import android.view.View
import app.ext.getColorCompat
import app.ext.setGone
import app.ext.setVisible
import app.market.index.StockMapper.normalizeSymbol
import app.pattern.PatternModel
import app.pattern.checkPatternPermission
import app.pattern.hasPatternPermission
import app.pattern.PatternPresenter
import app.pattern.PatternView
import app.pattern.filterWithStocks
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.select.quantstock.patternselect.adapter.ClassicalPatternAdapter
import com.soltetec.newstar.module.select.quantstock.patternselect.adapter.PatternHistoryAdapter
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.PatternDetailActivity
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.view.ExpandableTextViewWithImage
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.patternselect.ClassicalPatternItem
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.httpprovider.data.patternselect.PatternIntroduceItem
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.BooleanHolder
import kotlinx.android.synthetic.main.fragment_pattern_select.*
import org.greenrobot.eventbus.Subscribe

class PatternSelectFragment : NBLazyFragment<PatternPresenter>(),
        PatternView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, ExpandableTextViewWithImage.ExpandStateListener {

    /**
     * Created lazily on first use, but the history list only gets it once history data arrives in
     * showHistoryStock.
     */
    val historyAdapter by lazy {
        PatternHistoryAdapter()
    }

    /**
     * Holds hasPatternPermission as sampled in onViewCreated and onPause; requireLogin passes it
     * to checkPatternPermission when the page is shown.
     */
    var needRefresh = false

    val classicalAdapter by lazy {
        ClassicalPatternAdapter()
    }

    override fun getLayoutResource() = R.layout.fragment_pattern_select


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The position is a row index in the history list; the single-row refresh is delegated to
     * historyAdapter.
     */
    override fun updateStockAt(position: Int, stock: Stock) {
        historyAdapter.updateStockAt(position, stock)
    }

    /**
     * 展示经典形态
     */
    override fun showClassicalPattern(classicalList: List<ClassicalPatternItem>) {
        rl_error.setGone()
        rv_classical.setVisible()
        rv_classical.adapter = classicalAdapter
        // The list goes through filterWithStocks first, so the adapter holds that result rather
        // than classicalList itself.
        classicalAdapter.setNewData(filterWithStocks(classicalList))

    }

    /**
     * 展示经典形态失败页面
     */
    override fun showClassicalError() {
        // Only the classical section switches to its error view; history and introduction keep
        // their current state.
        rv_classical.setGone()
        rl_error.setVisible()
    }

    /**
     * 没有网络时展示错误页面
     */
    override fun onNetworkUnavailable() {
        // The whole content area is hidden, and the home error view is shown instead; initView
        // makes that view clickable so a tap reruns the network check.
        ll_pattern_content.setGone()
        rl_error_home.setVisible()
        progress_content.showError()
    }

    /**
     * 有网的情况, 加载数据
     */
    override fun onNetworkAvailable() {
        ll_pattern_content.setVisible()
        progress_content.showContent()
        rl_error_home.setGone()
        // Data is requested only after the content area has been made visible again.
        loadData()
    }

    fun initView() {
        // Both lists have nested scrolling turned off, so they do not take part in nested
        // scrolling with their parent.
        rv_history.isNestedScrollingEnabled = false
        rv_classical.isNestedScrollingEnabled = false
        // This fragment is the child-click listener for both adapters; onItemChildClick tells them
        // apart by the id of the clicked view.
        classicalAdapter.onItemChildClickListener = this
        historyAdapter.onItemChildClickListener = this
        rl_error_home.setOnClickListener(this)
        tv_intro.setContentClickListener(this)
        rl_error.setOnClickListener(this)
    }


    /**
     * 更新指定位置的股票数据
     */
    override fun updateStockRows(array: MutableList<Int>, stock: Stock) {
        // Unlike updateStockAt, one stock can update several rows of the classical list, and array
        // carries their indexes.
        classicalAdapter.updateStockInPositions(array, stock)
    }

    override fun onClick(v: View) {
        when (v) {
            // Both error views rerun the full network check, which on success reloads all three
            // sections, not only the one that failed.
            rl_error_home -> loadPatterns()
            rl_error -> loadPatterns()
        }
    }

    /**
     * 点击经典形态列表跳转形态详情页, 历史列表跳转行情页面
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            R.id.ll_classical -> {
                (adapter.data[position] as ClassicalPatternItem).let {
                    // Items with an empty shape code or shape name are ignored, so no detail page
                    // opens for them.
                    if (it.shapeCode.isEmpty() || it.shapeName.isEmpty()) return
                    PatternDetailActivity.start(requireActivity(), it.shapeCode, "main_shape_xuangu")
                }
            }
            R.id.shadow_history -> {
                (adapter.data[position] as HistoryStockItem).let {
                    // The history item's stock is passed through normalizeSymbol before the quote
                    // intent is built.
                    requireActivity().startActivity(
                            QuotationDetailActivity.buildIntent(
                                    requireActivity(),
                                    normalizeSymbol(it.stock), "main_shape_history"
                            )
                    )
                }
            }
        }

    }


    override fun createPresenter(): PatternPresenter {
        // The model takes its API from HttpApiFactory, and the presenter keeps this fragment as
        // the view it calls back.
        val model = PatternModel(HttpApiFactory.getPatternSelectApi())
        return PatternPresenter(model, this)
    }

    /**
     * 展示历史浏览
     */
    override fun showHistoryStock(historyList: List<HistoryStockItem>) {
        // The section is shown and the adapter attached on every call; setNewData replaces any
        // earlier rows.
        con_history_stock.setVisible()
        rv_history.adapter = historyAdapter
        historyAdapter.setNewData(historyList)
    }

    /**
     * 隐藏历史浏览区域
     */
    override fun showHistoryEmpty() {
        con_history_stock.setGone()
    }

    /**
     * 展示介绍
     */
    override fun showPatternIntroduce(list: List<PatternIntroduceItem>) {
        ll_introduce.setVisible()
        // Only the first item is read, and an empty content string hides the introduction block
        // instead of showing it.
        if (list[0].content.isNotEmpty()) {
            tv_intro.text = list[0].content
            tv_intro.setTextColor(requireContext().getColorCompat(com.hyphenate.im.R.color.common_text_mid_black))
        } else {
            ll_introduce.setGone()
        }
    }

    /**
     * 收起介绍
     */
    override fun onContentCollapse() {
        // Collapse and expand only send a tracking event here.
        SensorsBaseEvent.onEvent("click_close_introduction")
    }

    /**
     * 展开介绍
     */
    override fun onContentExpand() {
        SensorsBaseEvent.onEvent("click_open_introduction")
    }

    /**
     * 展示介绍页面失败
     */
    override fun showIntroduceError() {
        ll_introduce.setGone()
    }

    override fun onPause() {
        super.onPause()
        // Sampled on pause so that requireLogin, when it runs on the next visible call, sees the
        // permission state from when the user left.
        needRefresh = hasPatternPermission()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Paired with onPageShown in onUserVisible, so the classical adapter follows the page's
        // visibility.
        classicalAdapter.onPageHidden()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // The permission check runs before the adapter is told the page is shown.
        requireLogin()
        classicalAdapter.onPageShown()
    }

    /**
     * Any BooleanHolder posted on the event bus makes the fragment resubscribe stocks, whatever
     * value it carries.
     */
    @Subscribe
    fun onLoginStatusChanged(event: BooleanHolder) {
        presenter.subscribeStocks()
    }

    fun requireLogin() {
        checkPatternPermission(needRefresh, true) {
            // Stock subscription starts only when the callback reports true; otherwise nothing is
            // subscribed.
            if (it)
                presenter.subscribeStocks()
        }
    }

    /**
     * 加载所有数据
     */
    fun loadData() {
        // The three requests are sent one after another without waiting; each result comes back
        // through its own view callback.
        presenter.loadHistoryStock()
        presenter.loadClassicalPattern()
        presenter.loadPatternIntroduce()
    }

    /**
     * 网络监测, 网络良好则加载信息
     */
    fun loadPatterns() {
        // The outcome arrives through onNetworkAvailable or onNetworkUnavailable.
        presenter.checkNetwork(requireContext())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        needRefresh = hasPatternPermission()
        // initView runs before loadPatterns, so the adapters and error views already have their
        // click listeners when results arrive.
        initView()
        loadPatterns()
    }

    companion object {

        fun newInstance(): PatternSelectFragment {
            // The argument bundle is left empty; the fragment takes no parameters.
            val args = Bundle()
            val fragment = PatternSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
