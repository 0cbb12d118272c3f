/*
 * Shows a stock's research detail screen by combining three delegate views in one fragment.
 * `onViewCreated` reads the `Stock` from the arguments, styles the title bar, then builds the
 * three delegates with that stock and binds each to its own container layout. Afterwards,
 * visibility changes drive the delegates: becoming visible refreshes data and starts listening,
 * and becoming hidden resets them and stops listening.
 */
package com.soltetec.newstar.module.report

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.util2.AppBarUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import kotlinx.android.synthetic.main.fragment_research_report_detail.*
import presenter.BasePresenter2
import app.research.EmotionAnalysisFragment
import app.research.EmotionTurnFragment2
import app.research.ResearchStockFragment
import app.util.StatusBarUtils

/**
 * 股票研报详情页更多信息
 */
class ResearchReportDetailFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    companion object {

        /**
         * The stock is stored under "key_stock_data", the same key `onViewCreated` reads.
         */
        fun newInstance(stock: Stock): ResearchReportDetailFragment {
            val fragment = ResearchReportDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_stock_data", stock)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Filled from the arguments in `onViewCreated`; `setupDelegates` asserts it is non-null.
     */
    var stock: Stock? = null

    override fun getLayoutResource(): Int = R.layout.fragment_research_report_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            stock = arguments?.get("key_stock_data") as Stock?
        }
        // Runs after `stock` is read, since the delegates are built from it.
        initView()
    }

    fun initView() {
        setupTitleBar()
        setupDelegates()
    }

    /**
     * Title text is black on a transparent bar, and the app bar layout is painted brand blue.
     */
    fun setupTitleBar() {
        val transparent = resources.getColor(android.R.color.transparent)
        val blue = resources.getColor(com.hyphenate.im.R.color.common_brand_blue)
        // 设置标题栏StatusBar
        StatusBarUtils.setLightMode(activity!!)
        titleBar.tvTitle.run {
            setTextColor(Color.BLACK)
            text = "股票名称"
        }
        titleBar.setTitleBarBgColor(transparent)
        titleBar.setLeftIcon(R.mipmap.ic_back_black)
        setStatusBarColor(transparent)
        AppBarUtils.setBackgroundColor(app_bar_layout, blue)
    }

    lateinit var stockReportTopDelegate: ResearchStockFragment
    lateinit var emotionAnalysisDelegate: EmotionAnalysisFragment
    lateinit var emotionTurnDelegate: EmotionTurnFragment2

    /**
     * All three delegates are built from the same stock, each bound to its own container layout;
     * the lateinit fields are set here before any visibility callback uses them.
     */
    fun setupDelegates() {
        stockReportTopDelegate = ResearchStockFragment(stock!!)
        stockReportTopDelegate.bindToFragment(this, ll_stock_delegate)
        emotionAnalysisDelegate = EmotionAnalysisFragment(stock!!)
        emotionAnalysisDelegate.bindToFragment(this, ll_emotion_analysis_delegate)
        emotionTurnDelegate = EmotionTurnFragment2(stock!!)
        emotionTurnDelegate.bindToFragment(this, ll_emotion_turn_delegate)
    }

    /**
     * Hidden: the list and chart are reset and the top delegate stops listening.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        emotionTurnDelegate.resetList()
        emotionAnalysisDelegate.resetChart()
        stockReportTopDelegate.stopListening()
    }

    /**
     * Visible again: the list and chart reload and the top delegate resumes listening.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        emotionTurnDelegate.refreshData()
        emotionAnalysisDelegate.refreshChart()
        stockReportTopDelegate.startListening()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
