/*
 * Builds a quote page inside a pull-to-refresh container, with an optional sector index chart and
 * two list delegates keyed "concept" and "percent". onFirstUserVisible sets up the refresh header
 * and chart, then creates the delegates. Visibility changes register and unregister this fragment
 * and both delegates on EventBus together. A pull-down posts a SettingEvent, and receiving one
 * here ends the refresh animation. ActiveTypeItem events show or hide each delegate's container by
 * its type key.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.nortevio.stock.chart.model.CategoryInfo
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.quote.quotelist.starmarket.KCPercentActivity
import com.soltetec.newstar.module.setctor.fragment.SectorChartFragment
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.data.ObtaDor
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.util2.RemoteConfig
import app.data.ActiveTypeItem
import event.SettingEvent
import syderex.SydeRexListFragment
import presenter.BasePresenter2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 行情--科创板
 */
class KCQuoteListFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Both delegates are assigned only in initDelegates, and onUserVisible and onUserInvisible
     * read them, so those calls need initDelegates to have run.
     */
    private lateinit var kcConceptDelegate: SydeRexListFragment
    private lateinit var kcPercentDelegate: SydeRexListFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null root and attachToRoot false returns the layout unattached, and the
        // fragment framework then adds it to the container.
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_quote_list_kc, null, false)
    }

    override fun onFirstUserVisible() {
        // Views and delegates are set up before the base class's first-visible handling runs.
        initViews()
        initDelegates()
        super.onFirstUserVisible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKcConceptEvent(config: ActiveTypeItem) {
        // An item whose type matches neither key is ignored. active true shows the matching
        // container, and false makes it GONE, so it takes no space.
        when (config.type) {
            "concept" ->
                view?.findViewById<LinearLayout>(R.id.ll_star_market_concept)?.visibility =
                    if (config.active) View.VISIBLE else View.GONE
            "percent" ->
                view?.findViewById<LinearLayout>(R.id.ll_star_market_percent)?.visibility =
                    if (config.active) View.VISIBLE else View.GONE
        }
    }

    @Subscribe
    fun onRefreshEvent(event: SettingEvent) {
        // The SettingEvent posted by onPullDownRefresh comes back here while the fragment is
        // registered, closing the header that the pull opened.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout_kc).finishRefresh()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
        kcConceptDelegate.unregisterEventBus()
        kcPercentDelegate.unregisterEventBus()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
        kcConceptDelegate.registerEventBus()
        kcPercentDelegate.registerEventBus()
    }

    private fun initViews() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout_kc)
            .setRefreshHeader(RefreshLottieHeader(context!!, "KCQuoteListFragment"))
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout_kc).setEnableLoadMore(false)
        // A pull calls the companion's onPullDownRefresh, which records the action and broadcasts
        // the refresh.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout_kc).setOnRefreshListener { onPullDownRefresh(it) }
        val detail = com.sina.ggt.httpprovider.data.ObtaDor().apply {
            market = "AHZSECTOR"
            code = "RH_GN575"
            name = "科创板成分股指数"
        }
        // The index chart is added only when the remote flag is on; otherwise its container stays
        // empty.
        val showQuoteKcIndex = RemoteConfig.isShowQuoteKcIndex(activity)
        if (showQuoteKcIndex) {
            addSectorChart(detail)
        }
    }

    private fun initDelegates() {
        // Each delegate's key matches a type handled in onKcConceptEvent and the mode passed to
        // KCPercentActivity.newIntent.
        kcConceptDelegate = SydeRexListFragment("concept")
        kcConceptDelegate.bindToFragment(
            this@KCQuoteListFragment,
            requireView().findViewById(R.id.ll_star_market_concept)
        )
        // A header tap opens KCPercentActivity in the delegate's own mode and records a click
        // tracking event.
        kcConceptDelegate.headerClickListener = {
            startActivity(KCPercentActivity.newIntent(activity!!, "concept"))
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_kechuangban_concept_more")
                .track()
        }

        kcPercentDelegate = SydeRexListFragment("percent")
        kcPercentDelegate.bindToFragment(
            this@KCQuoteListFragment,
            requireView().findViewById(R.id.ll_star_market_percent)
        )
        kcPercentDelegate.headerClickListener = {
            startActivity(KCPercentActivity.newIntent(activity!!, "percent"))
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_kechuangban_component_more")
                .track()
        }
    }

    private fun addSectorChart(detail: ObtaDor) {
        val tag = SectorChartFragment::class.java.simpleName
        // Looking up by tag first stops a repeated call, or a chart that childFragmentManager
        // restored, from adding a second chart.
        var sectorChartFragment = childFragmentManager.findFragmentByTag(tag)
        if (sectorChartFragment == null) {
            sectorChartFragment = SectorChartFragment.newInstance(buildCategoryInfo(detail))
            // commitAllowingStateLoss lets the transaction run even after state was saved, at the
            // cost of the change being lost if that state is restored.
            childFragmentManager.let {
                it.beginTransaction()
                    .replace(com.nortevio.silver.R.id.ll_star_market_chart_container, sectorChartFragment, tag)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun buildCategoryInfo(detail: ObtaDor): CategoryInfo {
        // market, code and name come from the ObtaDor; type 0 and isPlate true are set the same
        // for every chart built here.
        return CategoryInfo().also {
            it.setMarketCode(detail.market, detail.code)
            it.type = 0
            it.isPlate = true
            it.name = detail.name
        }
    }

    companion object {

        /**
         * Because it lives in the companion, it touches no fragment instance. It reaches views
         * only through the SettingEvent(true) it posts, which every subscriber registered for
         * SettingEvent at that moment receives, such as HSQuoteListRankFragment reloading its
         * list.
         */
        fun onPullDownRefresh(refreshLayout: RefreshLayout) {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("refresh_market_homepage")
                .withParam("refresh_way", "drop_down_refresh")
                .track()
            EventBus.getDefault().post(SettingEvent(true))
        }
    }

}
