/*
 * Shows the main news feed: a list whose header holds a paged top-news banner and a marquee of
 * real-time info, with data supplied by NewsListPresenter through the NewsView callbacks
 * (showNewsList, showTopNews, showRealTimeInfo, showError, showEmpty). Pull-to-refresh and
 * load-more from refresh_layout are turned into presenter.loadNews calls, each passing a timestamp
 * taken from the adapter's current items. EventBus subscriptions run from onViewCreated to
 * onDestroyView. The lazy visibility callbacks start and stop banner auto-scroll, a 20-second
 * real-time poll and ad exposure. A scroll listener records the visible ad rows in adBanners, and
 * those visibility callbacks then use that map.
 */
package com.soltetec.newstar.module.headline.mainnews

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner3.BannerPosition
import app.base.arch.StackTraceFormatter
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import event.NetworkConnectEvent
import app.ext.setGone
import app.ext.setVisible
import app.ext.orZero
import app.headline.HeadlineTabHolder
import app.headline.list.ListDecorHelper
import app.headline.list.ListUpdateHelper
import app.headline.list.getLatestNonTopTimestamp
import app.home.topnews.TopNewsPagerAdapter
import app.news.home.NewsDataSourceImpl
import app.news.home.NewsItemEntity
import app.news.home.NewsListPresenter
import app.news.home.NewsTracker
import app.news.home.NewsView
import app.news.home.RealTimeInfoBinder
import app.rx.scheduler.MainThreadScheduler
import app.user.UserHelper
import app.util2.BannerJumper
import app.webview.WebViewActivityUtil
import com.nortevio.marquee.MarqueeView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.tab.TabBean
import com.soltetec.newstar.support.widget.SwipeLoopViewPager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.MainNewsInfo
import com.sina.ggt.httpprovider.data.RealTimeInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.TopNewsInfo
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.sensorsdata.crashEvent
import com.sina.ggt.sensorsdata.trackBannerClick
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import eventbus.EventBusHelper
import kotlinx.android.synthetic.main.fragment_main_news.*
import app.news.NewsCode
import recommend.RecommendType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import subscriber.ApiSubscriber
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * 要闻
 **/
class MainNewsFragment : NBLazyFragment<NewsListPresenter>(), NewsView,
    BaseQuickAdapter.OnItemClickListener,
    ProgressContent.ProgressItemClickListener, OnRefreshListener,
    OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    override fun getLayoutResource(): Int {
        return R.layout.fragment_main_news
    }

    /**
     * Header inflated in initViews and attached to the adapter; the pager, indicator and marquee
     * below are looked up inside it.
     */
    private lateinit var topView: View
    /**
     * Built in onViewCreated; added as the list footer when load-more is turned off and removed
     * again at the start of a pull refresh.
     */
    private var footView: View? = null
    private lateinit var viewPager: SwipeLoopViewPager
    private lateinit var viewPagerContainer: ConstraintLayout
    private lateinit var bannerIndicator: CirclePageIndicatorCustom
    private lateinit var mv: MarqueeView<ConstraintLayout, RealTimeInfo>

    private lateinit var mMainNewsAdapter: MainNewsAdapter
    private lateinit var topBannerNewsAdapter: TopNewsPagerAdapter
    /**
     * Maps data-list index to the ad of each view-type-99 row seen at the last idle scroll; stays
     * null until the first idle scroll that shows more than one row.
     */
    private var adBanners: MutableMap<Int, BannerData?>? = null

    /**
     * Picks which article intent builder onItemClick uses for article rows.
     */
    private var welfareMode: Boolean = false

    /**
     * Set by onUserVisible/onUserInvisible; onHeadlineRefreshEvent ignores events while it is
     * false.
     */
    private var userVisible: Boolean = false

    /**
     * True while this page was opened by a jump to the main news tab; NewHomeContentView sets it on
     * the jump and clears it when the user swipes to the tab.
     */
    var jumpSelected: Boolean = false
        private set

    fun setSelectedByJump(byJump: Boolean) {
        jumpSelected = byJump
    }

    override fun finishRefresh() {
        refresh_layout.finishRefresh()
    }

    override fun finishLoadMore() {
        refresh_layout.finishLoadMore()
    }

    override fun showNoMoreData() {
        refresh_layout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Enabling load-more does not take the footer off; onRefresh removes it before reloading.
     */
    override fun setLoadMoreEnabled(enabled: Boolean) {
        refresh_layout.setEnableLoadMore(enabled)
        if (!enabled) {
            mMainNewsAdapter.setFooterView(footView)
        }
    }


    /**
     * Reloads banner, real-time info and news together; the fourth loadNews argument is the
     * timestamp from getLatestNonTopTimestamp, whereas reloadAll passes 0 there.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        trackMainInformationFlow("xiala_refresh", "看点")
        mMainNewsAdapter.removeFooterView(footView)
        presenter?.let {
            it.loadTopBanner()
            it.loadRealTime()
            it.loadNews(false, true, 0, getLatestNonTopTimestamp(true, mMainNewsAdapter))
        }
    }

    /**
     * Holds the 20-second real-time polling subscription; startRealTimeRefresh replaces it and
     * onUserInvisible cancels it.
     */
    private var bannerTimer: Subscription? = null

    /**
     * Reused backing list handed to the marquee binder; showRealTimeInfo keeps it at exactly one
     * entry.
     */
    private val realTimeInfos = mutableListOf<RealTimeInfo>()
    /**
     * Created on first use, which is the setMarqueeFactory call in initViews, starting with no
     * data.
     */
    private val binder: RealTimeInfoBinder by lazy { RealTimeInfoBinder(requireContext()).also { t -> t.setData(emptyList()) } }

    /**
     * Each result replaces the marquee's content rather than adding to it. If the marquee is
     * already flipping, it is stopped 2000 ms later.
     */
    override fun showRealTimeInfo(result: RealTimeInfo) {
        realTimeInfos.clear()
        realTimeInfos.add(result)
        binder.setData(realTimeInfos)
        if (mv.isFlipping) {
            //只播放一轮
            mv.postDelayed({ mv.stopFlipping() }, 2000)
        }
    }

    /**
     * Reveals the header pager (showLoading hides it) and shows at most the first five items.
     */
    override fun showTopNews(lists: List<TopNewsInfo>) {
        viewPagerContainer.setVisible()
        topBannerNewsAdapter.setData(lists.take(5))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        trackMainInformationFlow("xinxi_loading", "看点")
        // Starts from the last item's timestamp, or 0 for an empty list. The backward scan then
        // takes the newest-from-the-end item whose dataType is not 100. Example: types [3, 99,
        // 100, 100] give index 1's timestamp. If every item is type 100, the last item's value is
        // kept.
        var lastTimestamp = mMainNewsAdapter.data.lastOrNull()?.newsInfo?.sortTimestamp.orZero()
        // 取最后一条 dataType 不为 100 的资讯时间戳
        for (i in mMainNewsAdapter.data.size - 1 downTo 0) {
            // The cast assumes every adapter item is a NewsItemEntity.
            val info = (mMainNewsAdapter.data[i] as NewsItemEntity).newsInfo
            if (100 != info.dataType) {
                lastTimestamp = info.sortTimestamp.orZero()
                break
            }
        }
        // Load-more passes the timestamp as the third argument and 0 as the fourth, the reverse of
        // onRefresh.
        presenter?.loadNews(false, false, lastTimestamp, 0)
    }

    override fun showNewsList(
        needRenew: Boolean,
        isRefresh: Boolean,
        list: List<MainNewsInfo>
    ) {
        progress_content.showContent()
        // The merge into the adapter is delegated to ListUpdateHelper, using the presenter's
        // newsCount and isActive state; presenter must be non-null here.
        ListUpdateHelper.updateMainNewsList(context, isRefresh, mMainNewsAdapter, list, presenter!!.newsCount, presenter!!.isActive(), needRenew)
    }

    fun showLoadingAndReload() {
        progress_content.showLoading()
        reloadAll()
    }

    /**
     * Clears the list and turns off load-more so a failed page cannot be paged further.
     */
    override fun showError() {
        mMainNewsAdapter.setNewData(null)
        refresh_layout.setEnableLoadMore(false)
        progress_content.showError()
    }

    override fun showEmpty() {
        mMainNewsAdapter.setNewData(null)
        refresh_layout.setEnableLoadMore(false)
        progress_content.setEmptyImgRes(com.hyphenate.im.R.mipmap.new_common_error_view)
        progress_content.showEmpty()
    }

    /**
     * Only hides the banner container; the list's loading state is driven by progress_content
     * elsewhere.
     */
    override fun showLoading() {
        viewPagerContainer.setGone()
    }

    override fun hideLoading() {
    }

    override fun hideLoading2() {

    }

    /**
     * Scrolls to the top and posts a LevelTypeItem with the flag set. The isAdded check drops
     * events that arrive while the fragment is detached.
     */
    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        if (!isAdded) {
            return
        }
        recycler_view.scrollToPosition(0)
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.MAIN_NEWS.key, true))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * The first time the page becomes visible, it shows the loading state and loads all three
     * sources.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        progress_content.showLoading()
        reloadAll()
    }

    /**
     * Acts only when this page is visible and the event targets the main-news tab key. autoRefresh
     * then drives onRefresh through the listener set in initViews.
     */
    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        if (!userVisible) {
            return
        }
        if (event.tabKey != HeadlineTab.MAIN_NEWS.key) {
            return
        }
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.MAIN_NEWS.key, true))
        recycler_view.scrollToPosition(0)
        refresh_layout.autoRefresh()
    }

    /**
     * Rows with no item are ignored; a click on layout_top asks the holder to switch to the VIDEO
     * tab.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter?.getItem(position) == null) {
            return
        }
        when (view?.id) {
            R.id.layout_top -> {
                val bean = HeadlineTab.VIDEO.let {
                    TabBean(it.key, it.title, it.tabId, true, 0, it.channel)
                }
                EventBus.getDefault().post(HeadlineTabHolder(bean))
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.getItem(position) ?: return
        // Items can be NewsItemEntity (unwrapped) or MainNewsInfo. Anything else gives a null
        // dataType, which matches no branch, so nothing happens.
        val list = if (data is NewsItemEntity) data.newsInfo else if (data is MainNewsInfo) data else null
        val dataType = list?.dataType
        when (dataType) {
            3, 31, 29, 32 -> {
                // Marks the row read before opening it, so the notifyItemChanged below redraws it
                // as read.
                presenter?.markAsRead(list)
                if (!welfareMode) {
                    startActivity(
                        WebViewActivityUtil.buildRecoArticleDetailIntent(
                            requireContext(),
                            list.newsTitle,
                            list.newsId,
                            UserHelper.getInstance().token,
                            0,
                            0,
                            NewsCode.MAIN_NEWS_CODE.code,
                            0,
                            RecommendInfo().apply {
                                newsId = list.newsId
                                title = list.newsTitle
                                topStatus = list.topStatus.orZero()
                            }, "yaowen_list", RecommendType.RECOMMEND.code
                        )
                    )
                } else {
                    startActivity(
                        WebViewActivityUtil.buildRecoWelfareArticleIntent(
                            requireContext(),
                            list.newsTitle,
                            list.newsId,
                            UserHelper.getInstance().token,
                            0,
                            0,
                            NewsCode.MAIN_NEWS_CODE.code,
                            0,
                            RecommendInfo().apply {
                                newsId = list.newsId
                                title = list.newsTitle
                                topStatus = list.topStatus.orZero()
                            }, "yaowen_list", RecommendType.RECOMMEND.code
                        )
                    )
                }
                // Shifts by one when the header is visible. Example: data position 4 with a
                // visible header refreshes adapter row 5.
                adapter.notifyItemChanged(position + if (adapter.headerLayout?.visibility == View.VISIBLE) 1 else 0)
            }
            99 -> {
                // Ad rows without an attached ad do nothing.
                val ad = list.ext?.newsAD ?: return
                BannerJumper.openBanner(ad, activity, BannerPosition.BANNER_TOUTIAO_MARKETING_AD.value, "")
                trackBannerClick(ad, "headline_list", 0)
            }
            98 -> {
                startActivity(
                    WebViewActivityUtil.buildSpecialTopicIntent(requireContext(), list.newsId, list.newsTitle, list.introduction, list.newsId, if (list.isTop()) "yaowen_hot" else "yaowen_list"
                    )
                )
            }
        }
    }

    /**
     * Reloads everything on reconnect, whether or not the page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        reloadAll()
    }

    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) {
            return
        }
        // Pull refresh is allowed only while the tab bar reports sticky.
        refresh_layout.setEnableRefresh(event.isSticky)
    }

    /**
     * Stops banner scroll and polling, then disables exposure and reports exposure for each ad
     * index recorded by the scroll listener.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        userVisible = false
        topBannerNewsAdapter.stopAutoScroll()
        bannerTimer?.unsubscribe()
        if (!adBanners.isNullOrEmpty()) {
            mMainNewsAdapter.setExposureEnabled(false)
            adBanners?.forEach { (index, _) ->
                mMainNewsAdapter.reportAdExposure(index)
            }
        }
    }

    /**
     * Mirrors onUserInvisible: restarts scrolling and polling, re-enables exposure and pushes each
     * recorded ad back into the adapter at its index.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        userVisible = true
        topBannerNewsAdapter.startAutoScroll()
        startRealTimeRefresh()
        if (!adBanners.isNullOrEmpty()) {
            mMainNewsAdapter.setExposureEnabled(true)
            adBanners?.forEach { (index, ad) ->
                mMainNewsAdapter.updateAdBanner(index, ad)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        footView = ListDecorHelper.createFootView(context)
        // Registration here is paired with EventBusHelper.unregister in onDestroyView.
        EventBusHelper.register(this)
        initViews()
    }

    override fun createPresenter(): NewsListPresenter {
        // Results are delivered through MainThreadScheduler, and data is fetched through the
        // headline API.
        return NewsListPresenter(MainThreadScheduler(), NewsDataSourceImpl(HttpApiFactory.getHeadLineApi()), this)
    }

    /**
     * Cancels any running poll first so repeated visibility changes do not stack timers. The first
     * reload comes 20 seconds after start, not immediately.
     */
    private fun startRealTimeRefresh() {
        bannerTimer?.unsubscribe()
        bannerTimer = Observable.interval(20, TimeUnit.SECONDS)
            .subscribe(object : ApiSubscriber<Long>() {
                override fun onNext(num: Long) {
                    presenter.loadRealTime()
                }
            })
    }

    /**
     * autoRefresh triggers onRefresh, so this shows loading and then reloads with the newest-item
     * timestamp.
     */
    fun showLoadingAndFinishRefresh() {
        progress_content.showLoading()
        refresh_layout.autoRefresh()
    }

    /**
     * Full reload with both timestamps at 0, used for first load, reconnects and
     * showLoadingAndReload.
     */
    private fun reloadAll() {
        presenter?.let {
            it.loadTopBanner()
            it.loadRealTime()
            it.loadNews(false, true, 0, 0)
        }
    }

    fun setWelfareMode(isWelfareMode: Boolean) {
        this.welfareMode = isWelfareMode
    }

    private fun initViews() {
        // The adapter gets listeners both through BaseQuickAdapter's properties and through its
        // own setters.
        mMainNewsAdapter = MainNewsAdapter().also {
            it.onItemClickListener = this
            it.onItemChildClickListener = this
            it.setItemClickListener(this)
            it.setChildClickListener(this)
        }
        recycler_view.adapter = mMainNewsAdapter
        recycler_view.layoutManager = LinearLayoutManager(context)
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        // Pulling to the second level posts HomeCloseStickyEvent, which this fragment also handles
        // in onCloseStickyEvent.
        twoLevelHeader.setOnTwoLevelListener {
            EventBus.getDefault().post(HomeCloseStickyEvent())
            return@setOnTwoLevelListener false
        }
        progress_content.setProgressItemClickListener(this)
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Ad rows are collected only once scrolling settles.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePosition = lm.findFirstVisibleItemPosition()
                val lastVisiblePosition = lm.findLastVisibleItemPosition()
                // With one or no visible rows (for example first = last = 2), it returns before
                // clearing, so the previous map is kept.
                if (firstVisiblePosition >= lastVisiblePosition) {
                    return
                }
                if (adBanners == null) {
                    adBanners = mutableMapOf()
                }
                adBanners?.clear()
                for (index in firstVisiblePosition..lastVisiblePosition) {
                    if (mMainNewsAdapter.getItemViewType(index) == 99) {
                        // Converts an adapter position to a data index by subtracting the header
                        // count, clamped at 0. Example: one header and row 5 give data[4].
                        val position = max(0, index - mMainNewsAdapter.headerLayoutCount)
                        adBanners?.put(position, mMainNewsAdapter.data[position]?.newsInfo?.ext?.newsAD)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll delta is forwarded together with this tab's key.
                EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.MAIN_NEWS.key))
            }
        })
        // The parent is passed only for layout params; the adapter attaches the header itself.
        topView = layoutInflater.inflate(
            R.layout.main_news_header_layout,
            (recycler_view.parent as ViewGroup),
            false
        )
        viewPager = topView.findViewById(R.id.view_pager)
        viewPagerContainer = topView.findViewById(R.id.parent_view_pager)
        bannerIndicator = topView.findViewById(R.id.page_indicator)
        mv = topView.findViewById(R.id.mv)
        // If attaching the header throws, the failure is reported through crashEvent and setup
        // continues, so the pager and marquee are still initialised.
        try {
            mMainNewsAdapter.setHeaderView(topView)
        } catch (e: Exception) {
            crashEvent("MainNewsFragment", StackTraceFormatter.formatStackTrace(e))
        }
        topBannerNewsAdapter = TopNewsPagerAdapter(viewPager, "")
        viewPager.adapter = topBannerNewsAdapter
        bannerIndicator.setGap(3f)
        bannerIndicator.setViewPager(viewPager)
        // Banner clicks open the article with an empty title and topStatus 0.
        topBannerNewsAdapter.setClickListener { openTopNews(this, it) }
        mv.setMarqueeFactory(binder)
        // Only the clicked info matters; the view and position are passed through but unused.
        mv.setOnItemClickListener { textView, realTimeInfo, position -> openRealTimeTab(textView, realTimeInfo, position) }
    }

    private fun openTopNews(fragment: MainNewsFragment, info: TopNewsInfo) {
        fragment.startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(fragment.requireContext(), "", info.newsId, UserHelper.getInstance().token,
            0, 0, NewsCode.MAIN_NEWS_CODE.code, 0, RecommendInfo().apply {
                newsId = info.newsId
                title = info.title
                topStatus = 0
            }, "", RecommendType.RECOMMEND.code))
    }

    private fun openRealTimeTab(textView: ConstraintLayout?, realTimeInfo: RealTimeInfo?, position: Int) {
        // A non-null item records the list entry and switches the holder to the REAL_TIME tab.
        if (realTimeInfo != null) {
            NewsTracker.trackEnterList("kandian_list")
            val bean = HeadlineTab.REAL_TIME.let {
                TabBean(it.key, it.title, it.tabId, true, 0, it.channel)
            }
            EventBus.getDefault().post(HeadlineTabHolder(bean))
        }
    }

}
