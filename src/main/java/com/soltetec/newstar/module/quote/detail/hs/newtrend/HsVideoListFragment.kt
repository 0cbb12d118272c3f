/*
 * Shows a paged list of videos about one stock, loaded through getFollowVideoInfo with
 * lastSortTimestamp as the paging cursor. Zero means the next response is a first page, which
 * replaces the list and drives the empty and error views. Any other value means it is appended and
 * only the load-more footer reacts. A video's play URL is requested only when playback starts, and
 * a hit count is sent when a video is clicked. Event bus events, first visibility, pull-to-refresh
 * and the progress view's retry buttons all funnel into loadData.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.ApiResultException
import app.base.arch.ResultObserver
import eventbus.EventBusHelper
import app.data.ExitFullScreenEvent
import app.data.HeadlineRefreshEvent
import event.NetworkConnectEvent
import presenter.BasePresenter2
import app.headline.list.ListUpdateHelper
import app.headline.list.NewsRepository
import loadmore.LoadMoreView2
import subscriber.ApiSubscriber
import app.util.DateFormatter
import app.util.ToastUtil
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter.HsVideoAdapter
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.FollowVideoInfo
import com.sina.ggt.httpprovider.data.quote.FollowVideoRequest
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_recommend_moment.*
import recommend.item.RecommendMultiItem2 as MomentMultipleItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription

/**
 * Desc: 沪深个股相关视频列表
 */
class HsVideoListFragment : NBLazyFragment<BasePresenter2<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned only in onViewCreated, and only when arguments exist; loadData reads market and
     * symbol from it, so a load that runs before that assignment throws.
     */
    private lateinit var stock: Stock

    private val videoAdapter: HsVideoAdapter by lazy { HsVideoAdapter(requireActivity()) }
    private val newsRepository: NewsRepository by lazy { NewsRepository() }

    private var disposable: Disposable? = null
    /**
     * Holds only the latest play URL request; playVideo unsubscribes the previous one first, so an
     * older response cannot start playback after a newer click.
     */
    private var videoUrlSubscription: Subscription? = null
    private var hitCountSubscription: Subscription? = null

    /**
     * Paging cursor: 0 marks a first-page load, otherwise it holds the sortTimestamp of the last
     * item received. For example, a page ending at 380 makes the next request start from 380.
     */
    private var lastSortTimestamp: Long = 0L

    companion object Factory {

        fun newInstance(stock: Stock): HsVideoListFragment {
            val hsVideoListFragment = HsVideoListFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_stock", stock)
            hsVideoListFragment.arguments = bundle
            return hsVideoListFragment
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_recommend_moment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are null, stock stays uninitialized.
        arguments?.apply {
            stock = getParcelable("key_stock") ?: Stock()
        }
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so handlers can fire while no view
        // exists; the handlers that touch views check for that.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        disposable?.dispose()
        videoAdapter.releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent) {
        videoAdapter.isFullScreen()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The initial load; the cursor is still 0 here, so the response fills the list from
        // scratch.
        refresh()
    }

    /**
     * 列表刷新事件
     */
    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        // The synthetic view accessors below need a live view, so events that arrive after the
        // view is gone are dropped.
        if (!isAdded || view == null) {
            return
        }
        // Jumps to the top before the refresh animation, so the top of the list is in view when
        // the refresh runs.
        recycler_view.smoothScrollToPosition(0)
        refresh_layout.autoRefresh()
    }

    override fun onLoadMoreRequested() {
        // Uses the current cursor, so the response is appended after the loaded items.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        if (!isAdded || view == null) {
            return
        }
        // Does not reset lastSortTimestamp, so once a page has loaded this fetches the page after
        // the cursor, not the first page.
        refresh()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Pauses playback while hidden; onUserVisible resets the player state when the fragment is
        // shown again.
        videoAdapter.pausePlayer()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        videoAdapter.resetState()
    }

    private fun setupRecyclerView() {
        videoAdapter.setLoadMoreView(LoadMoreView2())
        videoAdapter.setEnableLoadMore(true)
        // Load-more is driven by scrolling recycler_view and calls back into onLoadMoreRequested.
        videoAdapter.setOnLoadMoreListener(this, recycler_view)
        videoAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data
            // The cast holds for every item updateList inserts, since it wraps each RecommendInfo
            // in MomentMultipleItem.
            val headlineInfo = (data[position] as MomentMultipleItem).recommendInfo
            val id = view.id
            when (id) {
                R.id.tv_video_title -> {
                    openVideoDetail(headlineInfo)
                }
                R.id.cl_bottom_layout -> {
                    openPublisherHome(headlineInfo)
                }
                else -> {
                }
            }
        }

        // 点击播放时才请求视频地址
        videoAdapter.fetchVideoUrlListener = { holder, position, headlineInfo ->
            headlineInfo?.let { playVideo(holder, position, it) }
        }

        // 视频点击播放事件
        videoAdapter.videoClickListener = { holder, position, item ->
            item?.let { requestHitCount(it.newsId) }
        }

        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = videoAdapter
        refresh_layout.setRefreshHeader(RefreshLottieHeader(activity, "RecommendVideoListFragment"))
        refresh_layout.setOnRefreshListener {
            // Drops any in-flight page and resets the cursor to 0, so the coming response replaces
            // the list.
            disposable?.dispose()
            lastSortTimestamp = 0
            refresh()
        }
        // Both retry buttons reload with the current cursor after showing the progress state.
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
                progress_content.showProgress()
                refresh()
            }

            override fun onErrorClick() {
                progress_content.showProgress()
                refresh()
            }
        })
        // The progress state stays until the first response or error switches the view.
        progress_content.showProgress()
    }

    private fun refresh() {
        loadData()
    }
    private fun loadData() {
        // The first argument, 20, is the same count updateList uses to decide whether more pages
        // exist; the cursor and stock.market and stock.symbol select what comes back.
        disposable = HttpApiFactory.getNewStockApiV2()
            .getFollowVideoInfo(
                FollowVideoRequest(
                    20,
                    arrayListOf(4),
                    DateFormatter.millisDaysAgo(7),
                    lastSortTimestamp,
                    stock.market,
                    stock.symbol
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Result<FollowVideoInfo>>() {
                override fun onNext(result: Result<FollowVideoInfo>) {
                    // Ends the pull-to-refresh animation and shows content before looking at the
                    // payload, whether or not data is present.
                    refresh_layout.finishRefresh()
                    progress_content.showContent()
                    val urlInfo = result.data
                    // A null payload shows the empty view and skips both updateList and the cursor
                    // update.
                    if (urlInfo == null) {
                        progress_content.showEmpty()
                        return
                    }
                    var items = urlInfo.data
                    // The video toast is shown only for a non-empty first page.
                    if (lastSortTimestamp == 0L && (!items.isNullOrEmpty())) {
                        if (items != null) {
                            ListUpdateHelper.showVideoToast(requireContext(),videoAdapter, items, 0)
                        }
                    }
                    // Must run before the cursor moves, because updateList uses lastSortTimestamp
                    // == 0 to choose replace or append.
                    updateList(items)
                    if (!items.isNullOrEmpty()) {
                        // Advances the cursor to the last item's sortTimestamp; an empty page
                        // leaves it unchanged.
                        lastSortTimestamp = items[items.size - 1].sortTimestamp
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    refresh_layout.finishRefresh()
                    // A failed first page shows the error view; a failed later page marks the
                    // load-more footer as failed instead.
                    if (lastSortTimestamp == 0L) {
                        progress_content.showError()
                    } else {
                        videoAdapter.loadMoreFail()
                    }
                }
            })
    }

    private fun updateList(list: MutableList<RecommendInfo>?) {
        // First page: with 20 or more items loading stays open, with 12 it ends, with 1 it ends
        // with loadMoreEnd(true), and a null or empty list shows the empty view. A null list keeps
        // the old adapter data.
        if (lastSortTimestamp == 0L) {
            recycler_view.scrollToPosition(0)
            list?.let {
                videoAdapter.setNewData(it.map { info -> MomentMultipleItem(info) })
            }
            if (list.isNullOrEmpty()) {
                progress_content.showEmpty()
            } else {
                if (list.size < 20) {
                    if (list.size < 2) {
                        videoAdapter.loadMoreEnd(true)
                    } else {
                        videoAdapter.loadMoreEnd()
                    }
                } else {
                    videoAdapter.loadMoreComplete()
                }
            }
        } else {
            // Later page: items are appended; a page of 20 keeps loading open, while 7 or none
            // ends it.
            list?.let {
                videoAdapter.addData(it.map { info -> MomentMultipleItem(info) })
            }
            if (list.isNullOrEmpty() || list.size < 20) {
                videoAdapter.loadMoreEnd()
            } else {
                videoAdapter.loadMoreComplete()
            }
        }
    }

    /**
     *  打开视频详情
     */
    private fun openVideoDetail(headlineInfo: RecommendInfo) {
        // Passes the same source tag that openPublisherHome uses.
        VideoDetailActivity.startVideoDetailWithSource(
            activity,
            headlineInfo.newsId,
            "stockpage_view_video"
        )
    }

    private fun requestHitCount(id: String) {
        // Cancels any pending hit-count request so only the latest click is sent.
        hitCountSubscription?.unsubscribe()
        hitCountSubscription =
            newsRepository.getHitCount2(context, id).subscribe(IgnoreResultSubscriber())
        // The new subscription is also handed to addSubscription.
        hitCountSubscription?.let { addSubscription(it) }
    }

    private fun openPublisherHome(headlineInfo: RecommendInfo) {
        // Items without an author id do nothing when tapped.
        val publisherId = headlineInfo.author?.id ?: return
        PublisherHomeActivity.startWithNews(
            requireActivity(),
            publisherId,
            "",
            "stockpage_view_video"
        )
    }

    /**
     * Discards the response body; only ApiSubscriber's own error handling applies.
     */
    private class IgnoreResultSubscriber : ApiSubscriber<Result<*>>() {

        override fun onNext(result: Result<*>?) {
        }
    }

    /**
     * 加载视频播放地址(点击"播放View"才开始请求视频)(RxJava方式)
     */
    private fun playVideo(holder: BaseViewHolder, position: Int, headlineInfo: RecommendInfo) {
        videoUrlSubscription?.unsubscribe()
        videoUrlSubscription = newsRepository.getRecommendVideoUrl(headlineInfo.newsId)
            .subscribe(object : ApiSubscriber<Result<RecommendVideoUrl>>() {
                override fun onNext(urlInfo: Result<RecommendVideoUrl>) {
                    // Plays in the holder and position captured when the URL request started.
                    videoAdapter.playVideo(holder, position, urlInfo.data.url)
                }

                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    // 请求失败提示
                    ToastUtil.showToast("视频加载失败，请重试")
                }
            })
        // The request is also handed to addSubscription. The analytics event below is sent only
        // when the item has an author, whose id goes in the event next to the news id.
        this.videoUrlSubscription?.let { addSubscription(it) }

        // 神策：播放视频
        headlineInfo.author?.let { author ->
            SensorsBaseEvent.onEvent(
                "play_video",
                "position",
                "headline_video",
                "publisher_id",
                author.id,
                "news_id",
                headlineInfo.newsId
            )
        }
    }


}
