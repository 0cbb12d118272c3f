/*
 * Shows a pull-to-refresh, page-by-page list of plate fund-flow rows (RenvoMex items), with a
 * header row whose five columns switch the sort, and opens a quote detail screen when a row is
 * tapped. Arguments are read in onCreateView, before onViewCreated builds the sort headers, list
 * and refresh layout from style and platType. Header clicks, pull-to-refresh, the error view and
 * FundFlowRefreshEvent all call presenter.refresh with currentSortItem, while the scroll listener
 * calls loadMore. PlateRankPresenter reports back through the RenvoMexView callbacks, which fill
 * the adapter and toggle the progress, footer and header views. Events are received only between
 * onResume and onPause.
 */
package com.soltetec.newstar.module.quote.optional.fundFlow

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.R.id as AppId
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.RenvoMex
import fc.recycleview.LoadMoreRecycleView
import chart3.ChartSelection
import fundflow.list.FundFlowAdapter
import fundflow.type.PlateType
import fundflow.type.RankKind
import fundflow.type.RankSortTextView
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import app.plate.PlateRankPresenter
import app.renvomex.RenvoMexView
import com.soltetec.newstar.module.quote.optional.fundFlow.FundFlowRefreshEvent as RefreshEvent
import app.renvomex.ToggleState
import app.ext.ColorUtils
import app.ext.setGone
import app.ext.setVisible
import app.rx.convert.ObservableConverter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BaseFundFlowFragment : NBLazyFragment<PlateRankPresenter?>(), RenvoMexView,
    View.OnClickListener, FundFlowAdapter.ItemClickListener {
    /**
     * Sort column sent with every refresh and loadMore call; it is replaced on each header click.
     */
    private var currentSortItem: RankSortTextView? = null
    /**
     * Set by onUserVisible and cleared by onUserInvisible; refresh events are ignored while it is
     * false.
     */
    private var userVisible = false
    /**
     * Set to true by showNoMoreData and back to false by setFinances. While true, appendFinances
     * drops incoming pages.
     */
    private var hasMoreData = false
    /**
     * Set when the scroll listener requests a page and cleared in stopLoading, so only one
     * loadMore is in flight at a time.
     */
    private var isLoadingMore = false
    private var adapter: FundFlowAdapter? = null
    /**
     * Plate type code from the arguments. It picks the name column label and is passed to every
     * presenter request.
     */
    private var platType: Int? = null
    private var style = 0
    /**
     * Header sort items keyed by the view id that onClick receives.
     */
    private val sortItemsById: HashMap<Int, RankSortTextView> = HashMap<Int, RankSortTextView>()
    /**
     * Source tag forwarded to the quote detail screen. It stays empty unless the arguments contain
     * it.
     */
    private var bkSource = ""

    private fun resetLoadingMore() {
        isLoadingMore = false
    }

    /**
     * Picks the descending, ascending or default arrow for the order and sets it as the right
     * compound drawable. Returns without change when the fragment has no context. setBounds is
     * needed because setCompoundDrawables does not size the drawable.
     */
    private fun updateSortIcon(view: TextView, sortOrder: SortOrder) {
        var drawable = when (sortOrder) {
            SortOrder.DES -> {
                context?.let {
                    ColorUtils.getDrawable(it, R.mipmap.ic_sort_descending)
                }
            }
            SortOrder.ASC -> {
                context?.let {
                    ColorUtils.getDrawable(it, R.mipmap.ic_sort_ascending)
                }
            }
            SortOrder.DEFAULT -> {
                context?.let {
                    ColorUtils.getDrawable(it, R.mipmap.ic_sort_default)
                }
            }
        }
        if(drawable == null) return
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setCompoundDrawables(null, null, drawable, null )
    }

    /**
     * Advances the clicked column's order, resets every other column, then redraws all icons from
     * each item's rankType. For example, clicking the outflow header moves it off DEFAULT while
     * net inflow is reset. The lookup is dereferenced with !!, so an id without an entry in
     * sortItemsById throws.
     */
    private fun onSortSelected(viewId: Int) {
        val selectedItem = sortItemsById[viewId]
        selectedItem!!.cycleSort()
        for(entry in sortItemsById.entries) {
            val otherItem = entry.value
            if(entry.key != viewId) {
                otherItem.reset()
            }
            updateSortIcon(otherItem.textView, otherItem.rankType)
        }
        currentSortItem = sortItemsById[viewId]
        // Passes false, so a sort change does not show the full-screen progress the way the first
        // load does.
        presenter!!.refresh(currentSortItem, platType, false)
    }

    override fun showErrorView() {
        requireView().findViewById<ProgressContent>(AppId.optional_news_progress).showError()
    }

    override fun showEmptyView() {
        requireView().findViewById<ProgressContent>(AppId.optional_news_progress).showEmpty()
        // The column header is hidden with the empty view; setFinances shows it again.
        requireView().findViewById<RelativeLayout>(AppId.rl_header).setGone()
    }

    override fun hideErrorView() {
        requireView().findViewById<ProgressContent>(AppId.optional_news_progress).showContent()
    }

    override fun showInitialLoading() {
        // Reading refreshFootView also makes sure the list has its load-more footer.
        if (refreshFootView == null) {
            return
        }
        refreshFootView?.visibility = View.VISIBLE
    }

    /**
     * Adds the next page to the end of the adapter only when showNoMoreData has not been called
     * since the last setFinances.
     */
    override fun appendFinances(news: MutableList<RenvoMex>) {
        if (!hasMoreData) {
            adapter?.addData(news)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.stock_main_inflow_tv, R.id.stock_main_outflow_tv, R.id.stock_main_net_inflow_tv -> onSortSelected(
                v.id
            )
            R.id.stock_large_single_net_tv, R.id.stock_up_down_percentage_tv -> onSortSelected(v.id)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Arguments are read here so that style and platType are ready when onViewCreated builds
        // the views.
        readArguments()
        return inflater.inflate(R.layout.fragment_fund_base, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared ChartSelection instance after the fragment's own teardown.
        ChartSelection.getInstance().release()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first load, flagged as initial with true, is deferred until the page first becomes
        // visible to the user.
        presenter!!.refresh(currentSortItem, platType, true)
    }

    @Subscribe
    fun onFundFlowRefreshEvent(fundFlowRefreshEvent: RefreshEvent) {
        // The presenter check covers events that arrive before createPresenter has run.
        if (userVisible && presenter != null) {
            presenter!!.refresh(currentSortItem, platType, false)
        }
    }

    /**
     * Builds the list of every loaded row as Stock entries in the sector market so the detail
     * screen can page between them, then opens it on the tapped row. Returns without navigating
     * when the fragment is detached, after the list has been built.
     */
    override fun onItemClick(position: Int) {
        val stocks: ArrayList<Parcelable> = ArrayList()
        for (item in adapter!!.getItems()) {
            val stock: Stock = Stock().apply {
                this.name = item.SecurityName
                this.symbol = item.SecurityCode
                this.market = "AHZSECTOR"
            }
            stocks.add(stock)
        }
        val finance = adapter!!.getItem(position)
        val context: Context = this.context ?: return
        val stock: Stock = Stock().apply {
            this.name = finance!!.SecurityName
            this.symbol = finance.SecurityCode
            this.market = "AHZSECTOR"
        }
        val intent =
            QuotationDetailActivity.buildIntentWithList(context, stock, stocks, bkSource)
        context.startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering in onPause pairs with registering in onResume, so the subscriber is never
        // registered twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        //注册EventBus
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        userVisible = false
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Syncs the horizontal scroll position before refresh events are accepted again.
        adapter?.syncScrollPosition()
        userVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sort headers must exist before the list and refresh layout, because both refresh
        // paths read currentSortItem.
        initSortViews()
        initRecyclerView()
        initRefreshLayout()
        initProgressContent()
    }

    override fun setFinances(news: MutableList<RenvoMex>) {
        // Returns early when the fragment has no view or no list, for example when a response
        // arrives after the view is destroyed.
        if (view?.findViewById<LoadMoreRecycleView>(AppId.recycler_view_optional_news) == null) {
            return
        }
        adapter?.setData(news)
        // A refreshed first page can be followed by more pages again.
        hasMoreData = false
        // Jumps back to the top, since the data replaces the whole list rather than extending it.
        requireView().findViewById<LoadMoreRecycleView>(AppId.recycler_view_optional_news)
            ?.scrollToPosition(0)
        requireView().findViewById<RelativeLayout>(AppId.rl_header).setVisible()
    }

    override fun showNoMoreData() {
        // The flag is set even if the footer cannot be found, so that later pages are still
        // refused.
        hasMoreData = true
        if (noMoreContainer == null) {
            return
        }
        noMoreContainer?.visibility = View.VISIBLE
    }

    override fun showLoadFailed() {
        adapter?.refresh()
    }

    override fun createPresenter(): PlateRankPresenter {
        // The presenter gets this fragment as its view, so every callback below lands here.
        return PlateRankPresenter(ObservableConverter(), this)
    }

    override fun stopLoading() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(AppId.optional_news_refresh)
        refreshLayout.finishRefresh()
        // Posts ToggleState(false) to match the ToggleState(true) from showLoading, on both
        // success and failure.
        EventBus.getDefault().post(ToggleState(false))
        // Allows the scroll listener to request the next page again.
        resetLoadingMore()
        if (refreshFootView == null) {
            return
        }
        refreshFootView?.visibility = View.INVISIBLE
    }

    override fun showLoading(initial: Boolean) {
        if (initial) {
            // Only the initial load replaces the content with the full-screen progress; later
            // loads only post the toggle event.
            requireView().findViewById<ProgressContent>(AppId.optional_news_progress).showProgress()
        }
        EventBus.getDefault().post(ToggleState(true))
    }

    private fun readArguments() {
        // getInt gives 0 when a key is missing. newInstance always writes all three keys.
        platType = requireArguments().getInt(K_PLAT_TYPE)
        style = requireArguments().getInt(K_STYLE)
        if(requireArguments().containsKey(K_BK_SOURCE)) {
            bkSource = requireArguments().getString(K_BK_SOURCE, "")
        }
    }

    // Footer view of the list that is shown while more items load.
    private val refreshFootView: View?
        private get() {
            // Each read first makes the list create its load-more footer and then looks up the
            // footer's image view inside it. requireView throws if the fragment has no view.
            requireView().findViewById<LoadMoreRecycleView>(AppId.recycler_view_optional_news).ensureLoadMoreFooter()
            return requireView().findViewById<LoadMoreRecycleView?>(AppId.recycler_view_optional_news)
                ?.findViewById(com.hyphenate.im.R.id.iv_refresh_foot)
        }

    // Footer container of the list that is shown when no more items exist.
    private val noMoreContainer: ViewGroup?
        private get() {
            // Like refreshFootView, each read ensures the no-more footer exists before looking up
            // its container.
            requireView().findViewById<LoadMoreRecycleView>(AppId.recycler_view_optional_news).ensureNoMoreFooter()
            return requireView().findViewById<LoadMoreRecycleView?>(AppId.recycler_view_optional_news)
                ?.findViewById<ViewGroup>(R.id.ll_no_more_container)
        }

    private fun initSortViews() {

        // The starting sort is net main inflow, descending, so the first refresh is sorted before
        // any header is clicked.
        val sortType = if (style == 0) {
            RankSortTextView(
                requireView().findViewById<TextView>(AppId.stock_main_net_inflow_tv),
                SortOrder.DES,
                RankKind.NetMainIn
            )
        } else {
            RankSortTextView(
                requireView().findViewById<TextView>(AppId.stock_main_net_inflow_tv),
                SortOrder.DES,
                RankKind.NetMainIn
            )
        }

        currentSortItem = sortType

        // Net main inflow starts descending, to match currentSortItem. The other four columns
        // start at DEFAULT.
        sortItemsById[R.id.stock_main_net_inflow_tv] = RankSortTextView(
            requireView().findViewById<TextView>(AppId.stock_main_net_inflow_tv),
            if (style == 0) SortOrder.DES else SortOrder.DES,
            RankKind.NetMainIn
        )
        sortItemsById[R.id.stock_main_inflow_tv] = RankSortTextView(
            requireView().findViewById<TextView>(AppId.stock_main_inflow_tv),
            if (style == 0) SortOrder.DEFAULT else SortOrder.DEFAULT,
            RankKind.MainIn
        )
        sortItemsById[R.id.stock_main_outflow_tv] = RankSortTextView(
            requireView().findViewById<TextView>(AppId.stock_main_outflow_tv),
            SortOrder.DEFAULT,
            RankKind.MainOut
        )
        sortItemsById[R.id.stock_large_single_net_tv] = RankSortTextView(
            requireView().findViewById<TextView>(AppId.stock_large_single_net_tv),
            SortOrder.DEFAULT,
            RankKind.NetMaxOrd
        )
        sortItemsById[R.id.stock_up_down_percentage_tv] = RankSortTextView(
            requireView().findViewById<TextView>(AppId.stock_up_down_percentage_tv),
            SortOrder.DEFAULT,
            RankKind.PlateRate
        )

        requireView().findViewById<TextView>(AppId.stock_main_inflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(AppId.stock_main_outflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(AppId.stock_main_net_inflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(AppId.stock_large_single_net_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(AppId.stock_up_down_percentage_tv).setOnClickListener(this)

        // Draws the starting arrows; after this, only onSortSelected redraws them.
        for(entry in sortItemsById.entries) {
            updateSortIcon(entry.value.textView, entry.value.rankType)
        }
        // Sets the name column label from the plate type, with a generic stock name label for any
        // other code.
        val stockName = when (platType) {
            PlateType.INDUSTRY.getCode() -> "行业名称"
            PlateType.CONCEPT.getCode() -> "概念名称"
            PlateType.AREA.getCode() -> "地区名称"
            else -> "股票名称"
        }
        requireView().findViewById<TextView>(AppId.stock_name_tv).text = stockName
    }

    private fun initProgressContent() {
        // Sets the text the progress view shows in its empty state.
        requireView().findViewById<ProgressContent>(AppId.optional_news_progress).setEmptyText("你还没有添加自选哦~")
        val progressContent = requireView().findViewById<ProgressContent>(AppId.optional_news_progress)
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            // Tapping the error view retries with the current sort as a non-initial refresh.
            override fun onErrorClick() {
                if (presenter != null) {
                    presenter!!.refresh(currentSortItem, platType, false)
                }
            }

            override fun onEmptyClick() {}
        })
    }

    private fun initRecyclerView() {
        val adapter = requireView().findViewById<LoadMoreRecycleView>(AppId.recycler_view_optional_news)
        adapter.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter is built with the same style used for the header defaults.
        this.adapter = FundFlowAdapter(style)
        requireView().findViewById<LoadMoreRecycleView?>(AppId.recycler_view_optional_news).adapter = this.adapter
        this.adapter!!.setItemClickListener(this)
        // A no-op position listener is passed so the adapter can tie its rows to the shared
        // horizontal scroll view.
        this.adapter!!.bindScrollView(requireView().findViewById<NewHorizontalScrollView>(AppId.scroll_view),
            EmptyItemListener()
        )
        requireView().findViewById<LoadMoreRecycleView?>(AppId.recycler_view_optional_news)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Returns when the fragment's view is gone, since the listener can outlive it.
                    val listView =
                        view?.findViewById<LoadMoreRecycleView>(AppId.recycler_view_optional_news)
                            ?: return
                    val adapter = listView.adapter
                    if (adapter != null) {
                        // Load the next page once scrolling stops within two items of the end.
                        if (!isLoadingMore
                            && adapter.itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && !(hasMoreData && adapter.itemCount >= 21)
                        ) {
                            // Example: with 20 items and position 18 as the last visible,
                            // remaining is 20 - 18 = 2, so the next page is requested. With
                            // position 17 visible, remaining is 3 and nothing loads. Once
                            // showNoMoreData has been called, requests stop only while the list
                            // holds 21 or more items.
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val lastPosition = layoutManager.findLastVisibleItemPosition()
                            val remaining = adapter.itemCount - lastPosition

                            if (remaining <= 2) {
                                presenter!!.loadMore(currentSortItem, platType)
                                // The flag is set right after the request and cleared in
                                // stopLoading.
                                isLoadingMore = true
                            }
                        }
                    }
                }
            })
    }

    private fun initRefreshLayout() {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(AppId.optional_news_refresh)
        refreshLayout.setRefreshHeader(RefreshLottieHeader(requireActivity(), "BaseFundFlowFragment"))
        requireView().findViewById<SmartRefreshLayout?>(AppId.optional_news_refresh)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(AppId.optional_news_refresh)
            .setOnRefreshListener { presenter!!.refresh(currentSortItem, platType, false) }
    }

    /**
     * No-op listener required by bindScrollView, since this screen does not react to scroll
     * position changes.
     */
    class EmptyItemListener : FundFlowAdapter.ScrollPositionListener {
        override fun onPositionChanged(position: Int) {}
    }

    companion object {
        private const val K_PLAT_TYPE = "PLAT_TYPE"
        private const val K_STYLE = "STYLE"
        private const val K_BK_SOURCE = "BK_SOURCE"

        /**
         * Packs the plate type code, style (default 0) and source tag into the arguments that
         * readArguments later reads back.
         */
        fun newInstance(platType: PlateType, style: Int = 0, bkSource: String = ""): BaseFundFlowFragment {
            val args = Bundle().apply {
                putInt(K_PLAT_TYPE, platType.getCode())
                putInt(K_STYLE, style)
                putString(K_BK_SOURCE, bkSource)
            }
            val fragment = BaseFundFlowFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
