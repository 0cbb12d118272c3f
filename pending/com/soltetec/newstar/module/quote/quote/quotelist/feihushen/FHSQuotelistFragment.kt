/*
 * Shows a quote list made of one index header followed by industry groups with their stocks,
 * filled in from data handed over by the presenter. createPresenter builds the presenter with a
 * repository and this fragment as its view. onViewCreated gives it the market type and wires
 * pull-to-refresh and error retry, both of which call back into it. The view methods here then
 * show loading, empty or rendered content. Scrolling the list posts ScrollStateEvent on EventBus,
 * and the last posted state is posted again whenever the fragment becomes visible.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.feihushen

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.view.View

import app.base.arch.BaseRxPresenter as MvpPresenter
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.USIndex
import com.nortevio.ngt.refreshlayout.RefreshHeader
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorneza.data.Industry
import com.lorneza.data.Stock
import com.lorneza.data.e.MarketType
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.entity.IndexHeaderEntity
import com.soltetec.newstar.module.quote.quote.entity.IndustryGroupEntity
import com.soltetec.newstar.module.quote.quote.entity.StockItemEntity
import com.soltetec.newstar.module.quote.quote.quotelist.feihushen.adapter.FHSQuoteListAdapter
import com.soltetec.newstar.module.quote.quote.quotelist.feihushen.data.FHSQuoteListData
import com.soltetec.newstar.module.quote.quote.quotelist.feihushen.detail.QuotationDetailLauncher
import com.soltetec.newstar.provider.event.ScrollStateEvent
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.skin.SkinTheme

import kotlinx.android.synthetic.main.fragment_quote.*

import org.greenrobot.eventbus.EventBus

/**
 * 行情列表fragment
 */
class FHSQuotelistFragment : NBLazyFragment(), FHSQuotelistView {


    /**
     * Assigned only inside renderData, which builds a new adapter on each call; callers must check
     * items or isInitialized before touching it.
     */
    private lateinit var quoteAdapter: FHSQuoteListAdapter

    /**
     * Last state posted by updateTabBarVisibility, kept so onUserVisible can post it again; false
     * until the first scroll.
     */
    private var scrollTabVisible : Boolean = false

    /**
     * Only the vertical delta matters; dx is ignored.
     */
    private val tabBarScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateTabBarVisibility(dy)
        }
    }

    /**
     * Set in onViewCreated from saved state, then arguments, falling back to HK.
     */
    private lateinit var marketType: MarketType

    /**
     * Flat row list with the IndexHeaderEntity first and then one IndustryGroupEntity per
     * industry; each adapter built in renderData receives this same list.
     */
    private val items: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * Pull-to-refresh hands the reload to the presenter; the spinner is stopped later by
     * finishRefresh, showEmpty or a refresh render.
     */
    inner class RefreshListener : RefreshListenerAdapter(){
        override fun onRefresh(p0: TwinklingRefreshLayout?) {
            super.onRefresh(p0)
            presenterOf.refresh()
        }
    }

    /**
     * Throws ClassCastException if the base presenter is not an FHSQuotelistPresenter.
     */
    private val presenterOf: FHSQuotelistPresenter
        get() {
            return presenter as FHSQuotelistPresenter
        }


    override fun createPresenter(): MvpPresenter<*, *>? {
        return newPresenter()
    }

    override fun finishRefresh() {
        view?.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)?.finishRefreshing()
    }

    /**
     * Rows are only ever added by renderData, which also sets quoteAdapter, so a non-empty list
     * means the lateinit adapter exists.
     */
    override fun expandAllItems() {
        if (!items.isEmpty()){
            quoteAdapter.refreshTopItem()
        }
    }
    override fun collapseAllItems() {
        if (!items.isEmpty()){
            quoteAdapter.refreshIfIdle()
        }
    }

    /**
     * Uses the synthetic refreshLayout directly, so this needs the fragment's view to exist.
     */
    override fun showEmpty() {
        if (!items.isEmpty()){
            items.clear()
            quoteAdapter.notifyDataSetChanged()
        }
        refreshLayout.finishRefreshing()
        view?.findViewById<ProgressContent>(R.id.progress_widget)?.showEmpty()
    }

    override fun showLoading(){
        view?.findViewById<ProgressContent>(R.id.progress_widget)?.showProgress()
    }

    /**
     * Null data leaves the current rows in place and does not stop a running refresh spinner.
     */
    override fun renderData(data: FHSQuoteListData?, isRefresh: Boolean) {
        if (data == null){
            return
        }
        if (!items.isEmpty())items.clear()
        // The header is added even when indexList is empty, so items always holds at least one row
        // after this block.
        IndexHeaderEntity().apply {
            data.indexList.let {
                for( indexData in it) {
                    this.indexList.add(indexData)
                }
            }
            items.add(this)
        }
        // Groups follow the map's key order. A group is added only if its key maps to a non-null
        // list, and only that group's last stock gets isLast; with 3 stocks, indices 0 and 1 are
        // false and index 2 is true.
        data.stockListMap?.let{
            for (industryData in it.keys){
                IndustryGroupEntity(industryData).let { industry ->
                    it[industryData]?.let{
                        for ((i ,stock) in it.withIndex()){
                            StockItemEntity(industryData.name, stock).apply {
                                isLast = (i == it.size - 1)
                            }.let { stockItemEntity ->
                                industry.addSubItem(stockItemEntity)
                            }
                        }
                        items.add(industry)
                    }
                }
            }
        }
        // A new adapter over the shared list replaces the previous one on every render.
        quoteAdapter = FHSQuoteListAdapter(items, rc, this@FHSQuotelistFragment)
        quoteAdapter.setStockClickListener { stock: Stock ->
            stock.let {
                trackNativeClick(stock.name, it.symbol)
                startActivity(QuotationDetailActivity.buildIntent(activity, stock))
            }
        }
        quoteAdapter.setHkIndexClickListener { hkIndex: HKIndex ->
            hkIndex.let {
                trackNativeClick(hkIndex.name, it.code)
                startActivity(QuotationDetailActivity.buildIntent(activity, hkIndex))
            }
        }
        quoteAdapter.setUsIndexClickListener { usIndex: USIndex ->
            usIndex.let {
                trackNativeClick(usIndex.name, it.code)
                startActivity(QuotationDetailActivity.buildIntent(activity, usIndex))
            }
        }
        // With no RecyclerView, the adapter is not attached and the progress widget keeps its
        // current state.
        rc?.let {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            quoteAdapter.setIndustryClickListener { industryData: Industry ->
                startActivity(QuotationDetailLauncher.createIntent(industryData, activity!!))
            }
            it.adapter = quoteAdapter
            // Layout, listener and progress updates happen only while an activity is attached.
            activity?.let{
                it.let {
                    LinearLayoutManager(it).apply {
                        this.orientation = LinearLayoutManager.VERTICAL
                        rc.layoutManager = this
                    }
                }
                quoteAdapter.expandAll()
                // Removing before adding keeps exactly one registration across repeated renders.
                rc.removeOnScrollListener(tabBarScrollListener)
                rc.addOnScrollListener(tabBarScrollListener)
                // Only a refresh render stops the spinner; a plain load leaves it alone.
                if (isRefresh)view?.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)?.finishRefreshing()
                view?.findViewById<ProgressContent>(R.id.progress_widget)?.showContent()
            }
        }
    }

    /**
     * Zero deltas are ignored. The bar is shown when the list can still scroll up, or when it can
     * scroll down while moving down. Otherwise it is hidden. At the top, dragging back up (dy < 0)
     * gives canScrollUp false and dy <= 0, so the bar is hidden.
     */
    private fun updateTabBarVisibility(deltaY: Int) {
        if (deltaY == 0 || rc == null) return
        val canScrollDown = rc!!.canScrollVertically(1)//能否向下滚动
        val canScrollUp = rc!!.canScrollVertically(-1)//能否向上滚动
        if ((canScrollDown && canScrollUp) || (!canScrollDown && canScrollUp) || (canScrollDown && deltaY > 0)) {
            scrollTabVisible = true
            EventBus.getDefault().post(ScrollStateEvent(true))
        } else if (!canScrollDown || deltaY <= 0) {
            scrollTabVisible = false
            EventBus.getDefault().post(ScrollStateEvent(false))
        }
    }

    /**
     * Posts the stored state again so listeners match this page when it comes into view.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().post(ScrollStateEvent(scrollTabVisible))
    }

    fun newPresenter() : FHSQuotelistPresenter? {
        return FHSQuotelistPresenter(FHSQuoteListRepository(),this@FHSQuotelistFragment)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over arguments; arguments!! throws if the fragment was created without
        // arguments.
        marketType = (savedInstanceState?.getSerializable("key_page_type") as? MarketType) ?: (arguments!!.getSerializable("key_page_type") as? MarketType)?: MarketType.HK
        // Runs before refresh or retry can reach the presenter.
        presenterOf.setMarketType(marketType)
        // activity!! throws if the fragment is detached at this point.
        refreshLayout.setHeaderView(RefreshHeader(activity!!))
        refreshLayout.setEnableLoadmore(false)
        refreshLayout.setOnRefreshListener(RefreshListener())
        setProgressRetryListener()
    }

    /**
     * Tapping the error view reloads with isRefresh false; tapping the empty view does nothing.
     */
    private fun setProgressRetryListener() {
        progress_widget.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener2 {
            override fun onErrorClick() {
                presenterOf.loadData(false)
            }

            override fun onEmptyClick() {

            }
        })

    }

    /**
     * 点击行情列表Item，神策埋点
     */
    private fun trackNativeClick(name: String, symbol : String) {
        // Records a NativeAppClick event tagged with the list page title, the tapped name as
        // element content and the symbol or code as a parameter.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withTitle("行情列表页")
                .withElementContent(name)
                .withParam("symbol", symbol)
                .track()
    }

    /**
     * Rebinds every row so it picks up the new theme; skipped before the first render, when no
     * adapter exists yet.
     */
    override fun onThemeUpdate(theme: SkinTheme?) {
        super.onThemeUpdate(theme)
        if (isThemeResourceEnable() && this::quoteAdapter.isInitialized) {
            quoteAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
