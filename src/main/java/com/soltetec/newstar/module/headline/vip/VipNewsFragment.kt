/*
 * Runs a VIP news feed: a header with a column grid and a quick-news ticker sits above a paged
 * list of news items, and a presenter feeds both through the HeadlineView callbacks. onViewCreated
 * builds the footer, subscribes to EventBus and wires the list, refresh layout and progress view.
 * On first visibility loadData asks the presenter for columns, quick news and news, and results
 * return as showNewsList, showEmpty, showError and similar calls. Pull-to-refresh and load-more
 * call the presenter again, passing a timestamp taken from the adapter's contents. EventBus events
 * then adjust likes, stock quotes, scroll position and refreshes, some of them only while
 * isUserVisible is true.
 */
package com.soltetec.newstar.module.headline.vip

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.detail.SpecialTopicAdapter
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.headline.QuickNews
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.headline.list.NewsClickHelper
import app.headline.list.ListDecorHelper
import app.headline.list.getSpecialTopicTimestamp
import app.headline.list.ListUpdateHelper.updateSpecialTopicList
import app.column.HeadlineView
import app.column.HeadlineRepository
import app.column.VipNewsClickListener
import app.column.VipNewsPresenter
import app.data.CodeHolder
import app.data.ExitFullScreenEvent
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import event.NetworkConnectEvent
import data.NewsListShownEvent
import app.data.RecommendSupportRefreshEvent
import app.news2.StockEvent
import app.user.UserHelper
import app.util.ToastUtil
import app.util2.openLoginPage
import common.BooleanHolder
import recommend.item.RecommendSimpleItem
import eventbus.EventBusHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_vip_news.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipNewsFragment : NBLazyFragment<VipNewsPresenter>(),
        HeadlineView,
        ProgressContent.ProgressItemClickListener, OnLoadMoreListener, OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, VipNewsClickListener {
    /**
     * Set true in onUserVisible and false in onUserInvisible; onStockEvent and
     * onHeadlineRefreshEvent return early while it is false.
     */
    private var isUserVisible = false
    /**
     * Created on first access, which needs an attached activity; initViews touches it first, from
     * onViewCreated. Like taps go to onSupportClick, video taps are ignored, and item and content
     * taps both go to onNewsItemClick.
     */
    private val specialTopicAdapter by lazy {
        SpecialTopicAdapter(requireActivity(), false, true).apply {
            setEnableLoadMore(false)
            supportClickListener = { _, data -> onSupportClick(data) }
            videoClickListener = { _, _, _ -> }
            // The adapter asks the presenter for a video URL with the holder and position;
            // bindNewsHolder passes a URL for a holder and position back to the adapter's
            // loadVideoUrl.
            fetchVideoUrlListener = { holder, position, item ->
                presenter?.loadVideoUrl(holder, position, item.newsId)
            }
            itemClickListener = { _, pso, data ->
                onNewsItemClick(data, pso)
            }
            contentClickListener = { position, data ->
                onNewsItemClick(data, position)
            }
        }
    }
    /**
     * Added to the list as its header only when showNewsList first runs, so the grid and ticker
     * stay off screen until news arrives.
     */
    private val vipNewsHeaderView by lazy {
        VipNewsHeaderView(requireContext()).apply {
            // After opening the tapped column, the whole column adapter is redrawn so it reflects
            // any state the open changed.
            clickColumnItemListener = { column, columnAdapter ->
                NewsClickHelper.openNewsItem(requireContext(), column, 0)
                columnAdapter.notifyDataSetChanged()
            }
            vipBackgroundListener = this@VipNewsFragment
        }
    }
    /**
     * Built in initFooter; setLoadMoreEnabled(false) attaches it, and onRefresh removes it before
     * reloading.
     */
    private var footView: View? = null

    override fun showLoading(isLoading: Boolean) {
        // Only a false argument shows the failure toast; true does nothing.
        if (!isLoading) ToastUtil.showToast("点赞失败，请稍候重试")
    }

    override fun showVipColumns(data: List<VipColumnInfo>?) {
        vipNewsHeaderView.setColumnGridData(data)
    }

    override fun showError() {
        // Clears the list and turns off load-more before the error view appears; tapping that view
        // leads to onProgressItemClick.
        specialTopicAdapter.setNewData(null)
        refresh_layout.setEnableLoadMore(false)
        progress_content.showError()
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        refresh_layout.setEnableLoadMore(enabled)
        // The footer is attached only when load-more turns off, marking the end of the list.
        if (!enabled) specialTopicAdapter.setFooterView(footView)
    }

    override fun showQuickNews(data: List<QuickNews>) {
        vipNewsHeaderView.setQuickData(data.toMutableList())
    }

    override fun finishRefresh() {
        refresh_layout.finishRefresh()
    }

    override fun updateSupportState(newsId: String, isSupport: Boolean) {
    }

    override fun finishLoadMore() {
        refresh_layout.finishLoadMore()
    }

    override fun showNoMoreData() {
        refresh_layout.finishLoadMoreWithNoMoreData()
    }

    override fun bindNewsHolder(helper: BaseViewHolder, position: Int, videoUrl: String) {
        specialTopicAdapter.loadVideoUrl(helper, position, videoUrl)
    }

    override fun showEmpty() {
        specialTopicAdapter.setNewData(null)
        refresh_layout.setEnableLoadMore(false)
        progress_content.setEmptyImgRes(com.hyphenate.im.R.mipmap.no_data)
        progress_content.showEmpty()
    }

    override fun showEmptyView() {
        // Hides only the header ticker; the news list is left unchanged.
        vipNewsHeaderView.hideQuickNews()
    }

    override fun onProgressItemClick() {
        progress_content.showLoading()
        // Reloads only the news list, not the columns or quick news, with the same arguments
        // loadData uses except a false first flag.
        presenter?.loadVipNews(false, true, getSpecialTopicTimestamp(true, specialTopicAdapter))
    }

    override fun createPresenter(): VipNewsPresenter {
        return VipNewsPresenter(HeadlineRepository(), this)
    }

    override fun getLayoutResource(): Int {
        return com.nortevio.silver.R.layout.fragment_vip_news
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        progress_content.showLoading()
        // Only the first visibility passes true to loadData; pull-to-refresh and network
        // reconnects pass false.
        loadData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initFooter must run before initViews, and it also subscribes to EventBus; onDestroyView
        // unsubscribes, so subscriptions last as long as the view.
        initFooter()
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback is stopped before unsubscribing, so no video keeps playing once the view is
        // gone.
        specialTopicAdapter.stopVideoPlayback()
        EventBusHelper.unregister(this)
    }

    override fun hideLoading() {

    }

    private fun initFooter() {
        footView = ListDecorHelper.createFootView(context)
        EventBusHelper.register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        isUserVisible = false
        // Stops the ticker and frees the video players while hidden; onUserVisible restarts the
        // ticker and redraws the columns but does not recreate players.
        vipNewsHeaderView.stopQuickNewsFlipping()
        specialTopicAdapter.releaseVideoPlayers()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        isUserVisible = true
        vipNewsHeaderView.startQuickNewsFlipping()
        vipNewsHeaderView.refreshColumnAdapter()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every row is assumed to be a RecommendSimpleItem; any other item type makes this cast
        // throw.
        val multipleItem = adapter.getItem(position) as RecommendSimpleItem
        // Only the comment button is handled. A logged-in user gets dispatchItemClick with 1 in
        // the slot where onNewsItemClick passes 0; anyone else is sent to the login page.
        if (view.id == com.nortevio.silver.R.id.tv_comment) {
            val context = requireContext()
            if (UserHelper.instance.isLogin) {
                NewsClickHelper.dispatchItemClick(context, multipleItem, position, 1, "vip_tab_main")
            } else {
                openLoginPage(context, "other")
            }
        }

    }

    override fun onRetry() {
        progress_content.showLoading()
        // autoRefresh triggers onRefresh, which reloads through loadData(false); onRetryFinished
        // runs as soon as the refresh is requested.
        refresh_layout.autoRefresh()
        onRetryFinished()
    }

    /**
     * Callback after retry
     */
    protected open fun onRetryFinished() {}

    /**
     * The like state flips locally before the presenter is told. Example: praisesCount 10 and
     * already supported becomes 9 with isSupport 0; unsupported with 10 becomes 11 with isSupport
     * 1.
     */
    private fun onSupportClick(data: RecommendInfo) {
        val context = requireContext()
        if (UserHelper.instance.isLogin) {
            val likeCount = data.praisesCount
            if (data.supports()) {

                data.praisesCount = likeCount - 1
                data.isSupport = 0

            } else {
                data.praisesCount = likeCount + 1
                data.isSupport = 1
            }
            // supports() is read after the flip, so the presenter receives the new state; without
            // a circleNewsId the local change stays but nothing is sent.
            data.attribute?.circleNewsId?.let {
                presenter?.updateLikeStatus(it, data.supports())
            }
        } else {
            openLoginPage(context, "other")
        }
    }

    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        // Events can arrive while the fragment is detached, so the views are not touched then;
        // pull-to-refresh is enabled only while the tab bar is sticky.
        if (!isAdded) return
        refresh_layout.setEnableRefresh(event.isSticky)
    }

    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        if (!isAdded) return
        // Scrolls to the top and posts a level reset with dy 0 and the third argument true; the
        // scroll listener posts the same event type with only a dy.
        recycler_view.scrollToPosition(0)
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.VIP.key, true))
    }

    /**
     * Updates the support state of the news item with the event's id
     */
    @Subscribe
    fun onRecommendSupportRefreshEvent(event: RecommendSupportRefreshEvent) {
        // The index runs over the adapter's data items only, so header and footer rows are
        // skipped. The loop stops
        // at the first item whose circleNewsId matches, so one event changes at most one item, by
        // exactly one like.
        val dataCount = specialTopicAdapter.data.size
        for (index in 0 until dataCount) {
            // Same cast assumption as onItemChildClick: every data item must be a
            // RecommendSimpleItem.
            val record = specialTopicAdapter.getItem(index) as RecommendSimpleItem
            val recommendInfo = record.recommendInfo

            if (recommendInfo.attribute.circleNewsId == event.newsId) {
                if (event.support) {
                    recommendInfo.isSupport = 1
                    recommendInfo.praisesCount++
                } else {
                    recommendInfo.isSupport = 0
                    recommendInfo.praisesCount--
                }
                // Redraws the whole list, header included, rather than the changed row.
                specialTopicAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Login status update
     */
    @Subscribe
    fun onLoginStateChangedEvent(event: BooleanHolder) {
        // Any BooleanHolder event triggers a refresh, whatever value it carries.
        refresh_layout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        if(isUserVisible.not()) return
        // Events of type 7 are ignored.
        if (stockEvent.type == 7) return
        // The presenter must exist here, or !! throws. Its stockMap is looked up with the market
        // code upper-cased, so "sh600000" is found under "SH600000"; only stocks present in the
        // map update the rows.
        val pool = presenter!!.stockMap
        if (pool[stockEvent.stock.marketCode.toUpperCase()] != null) {
            specialTopicAdapter.refreshStockInNews(stockEvent.stock)
        }
    }

    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent) {
        specialTopicAdapter.exitFullScreenIfNeeded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // Reloads on every reconnect, visible or not, with isRefresh false.
        loadData(false)
    }

    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        if (!isUserVisible) return
        // Acts only for the VIP tab key while visible: scroll to the top, reset the level, then
        // start a refresh.
        if (!HeadlineTab.isVip(event.tabKey)) return
        recycler_view.scrollToPosition(0)
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.VIP.key, true))
        refresh_layout.autoRefresh()
    }

    private fun loadData(isRefresh: Boolean) {
        // The three requests are sent independently and nothing is sent while the presenter is
        // null; the timestamp passes true, as for a refresh.
        presenter?.let {
            it.loadVipColumns(isRefresh)
            it.loadQuickNews(isRefresh)
            it.loadVipNews(isRefresh, true, getSpecialTopicTimestamp(true, specialTopicAdapter))
        }
    }

    override fun showNewsList(isLoadMore: Boolean, loadTop: Boolean, newsList: List<RecommendSimpleItem>) {
        progress_content.showContent()
        // The header count check keeps repeated calls from adding the header view more than once.
        if (specialTopicAdapter.headerLayoutCount <= 0) {
            specialTopicAdapter.addHeaderView(vipNewsHeaderView)
        }
        // presenter?.isActive!! throws if the presenter is null, so this callback needs a live
        // presenter.
        updateSpecialTopicList(context, loadTop, specialTopicAdapter,
                newsList, presenter?.isActive!!, isLoadMore, presenter?.newsCount)
        refresh_layout.setBackgroundColor(Color.TRANSPARENT)

        // Posted after every list update, both refreshes and appended pages.
        EventBus.getDefault().post(NewsListShownEvent())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        trackMainInformationFlow("xiala_refresh", "guibin")
        // The footer is removed first so that, if load-more is later turned off,
        // setLoadMoreEnabled re-adds it after the new data.
        specialTopicAdapter.removeFooterView(footView)
        loadData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        trackMainInformationFlow("xinxi_loading", "guibin")
        // Passes false to getSpecialTopicTimestamp where refreshes pass true, so the adapter
        // supplies a different timestamp for paging.
        presenter?.loadVipNews(false, false, getSpecialTopicTimestamp(false, specialTopicAdapter))
    }

    private fun onNewsItemClick(multipleItem: RecommendSimpleItem, position: Int) {
        presenter?.markAsRead(multipleItem.recommendInfo)
        NewsClickHelper.dispatchItemClick(context, multipleItem, position, 0, "vip_tab_main")
        // Marks the item read in the presenter, dispatches the open with 0, then redraws that
        // row's read state.
        specialTopicAdapter.refreshReadStatus(position)
    }

    private fun initViews() {
        specialTopicAdapter.bindToRecyclerView(recycler_view)
        recycler_view.adapter = specialTopicAdapter
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll step posts dy for the VIP level, plus a CodeHolder saying whether
                // the list can still scroll horizontally right and left.
                EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.VIP.key))
                EventBus.getDefault().post(CodeHolder(dy, recycler_view.canScrollHorizontally(1), recycler_view.canScrollHorizontally(-1)))
            }
        })
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        twoLevelHeader.setOnTwoLevelListener { refreshLayout ->
            EventBus.getDefault().post(HomeCloseStickyEvent())
            false
        }
        specialTopicAdapter.setOnItemChildClickListener(this)
        specialTopicAdapter.setOnItemClickListener(this)
        progress_content.setProgressItemClickListener(this)
    }

    /**
     * Row taps reach onNewsItemClick through the adapter's itemClickListener and
     * contentClickListener instead of this method.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {

    }
}
