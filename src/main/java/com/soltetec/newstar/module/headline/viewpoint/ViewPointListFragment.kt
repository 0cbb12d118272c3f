/*
 * Shows a paged list of viewpoint posts in a lazily loaded fragment and routes taps on each row to
 * detail, publisher, article, video, audio, like and follow actions. Data flows from loadPage to
 * the presenter's loadViewPointList, which answers through showViewPointList or showLoadEnd.
 * showList then replaces the rows on the first page or appends them on later pages. The fragment
 * registers with the PlayerConfig singleton and with EventBus in onViewCreated and leaves both in
 * onDestroy, so song changes and bus events redraw the adapter in between. The page field is
 * shared by the load-more callback and showList, so each response is read against the page most
 * recently requested.
 */
package com.soltetec.newstar.module.headline.viewpoint

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import track.SongTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.viewpoint.detail.ViewPointDetailActivity
import com.soltetec.newstar.module.main.MainActivity
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.soltetec.newstar.support.widget.TwoLevelHeaderCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.track
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import common.BooleanHolder
import common.TextCountHolder
import viewpoint.view.ViewPointListView
import app.ui.decoration.ListDividerDecoration
import app.data.ExitFullScreenEvent
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import event.NetworkConnectEvent
import events.ViewPointSupportEvent
import viewpoint.follow.ViewPointFollower
import ui.image.ViewPointItem
import loadmore.LoadMoreView2
import player.MusicPlayListener
import player.PlayerConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.UserHelper
import app.util2.RecommendPlayer
import app.util2.openLoginPage
import viewpoint.ViewPointPresenter
import app.webview.WebViewActivityUtil

/**
 * One instance serves as the load-more listener, the music player listener and the presenter's
 * view, so all of those callbacks arrive here.
 */
class ViewPointListFragment : NBLazyFragment<ViewPointPresenter>(),
    BaseQuickAdapter.RequestLoadMoreListener, MusicPlayListener, ViewPointListView {
    /**
     * Pages are numbered from 1. A page equal to this value means the list is replaced rather than
     * appended.
     */
    private val firstPage = 1
    private var page = 1
    /**
     * Starts as "other". updateSource overwrites it only when the host is MainActivity or
     * PublisherHomeActivity, and nothing resets it afterwards.
     */
    private var source = "other"
    private lateinit var adapter: ViewPointMultiAdapter
    /**
     * Null or empty means the general headline feed, and a value means one publisher's page. It
     * selects the adapter flag, the tracking source strings and the onVoiceClick early exit, and
     * it is passed to every list request.
     */
    private var authorId: String? = null

    override fun createPresenter(): ViewPointPresenter {
        return ViewPointPresenter(ViewPointFollower(), this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_headline_view_point
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with removeListener in onDestroy. Until then, every song change or error redraws
        // the whole list.
        PlayerConfig.getInstance().addListener(this)
        // EventBus throws if the same subscriber registers twice, so a recreated view on a
        // still-registered instance must skip this step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    private fun initView() {
        // Throws if the fragment was created without arguments.
        authorId = arguments!!.getString("authorId")
        // The second argument is true only when no author is set, which is the headline-feed case.
        adapter = ViewPointMultiAdapter(activity!!, TextUtils.isEmpty(authorId))
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, requireView().findViewById<FixedRecycleView>(R.id.recycler_view))
        adapter.fetchAudioInfoListener = { songInfo ->
            SensorsBaseEvent.onEvent("click_audioplay", "source", "headline_recommend")
            toggleAudio(songInfo)
        }
        // Rows whose viewPointInfo is null ignore all child clicks. The view id selects which
        // handler receives the post.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as ViewPointItem
            item.viewPointInfo?.let {
                when (view.id) {
                    R.id.iv_avatar, R.id.iv_living,
                    R.id.tv_name -> {
                        openPublisherHome(it)
                    }
                    R.id.ll_author, R.id.tv_content, R.id.viewpoint_item_bottom -> {
                        openDetail(it)
                    }
                    R.id.rl_article_area -> {
                        onArticleClick(it)
                    }
                    R.id.ll_audio_title -> {
                        onVoiceClick(it)
                    }
                    R.id.tv_comment -> {
                        onCommentClick(it)
                    }
                    R.id.tv_video_title -> {
                        openVideo(it)
                    }
                    R.id.tv_focus -> {
                        // The follow button passes the row position along so that a follow
                        // interrupted by login can be replayed for the same row.
                        requestLogin(it, position)
                    }
                }
            }
        }
        // The presenter resolves the video. The URL returns to the adapter through
        // onViewPointChildClick.
        adapter.fetchVideoUrlListener = { holder, position, songId, videoSource ->
            presenter.playVideo(holder, position, songId, videoSource)
        }
        // Clearing pendingLogin stops a follow that was waiting for login from being replayed when
        // the user logs in from the like button instead.
        adapter.supportClickListener = { helper, _, item ->
            pendingLogin = false
            val context = context!!
            if (UserHelper.getInstance().isLogin) {
                presenter.onLikeClick(item)
            } else {
                openLoginPage(context, "other")
            }
        }
        adapter.videoHitListener = { item ->
            presenter.loadHitCount(item)
        }
        // The same recycler id is looked up under two types. Both lookups return the same view, so
        // layout manager, adapter and listeners all apply to one list.
        requireView().findViewById<FixedRecycleView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<FixedRecycleView>(R.id.recycler_view).addOnScrollListener(ScrollTrackListener())
        val decoration = ListDividerDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        decoration.setDivider(resources.getDrawable(R.drawable.list_divider))
        // No divider is drawn below the final row.
        decoration.setShowLastDivider(false)
        decoration.setEdgeSpacing(false)
        requireView().findViewById<FixedRecycleView>(R.id.recycler_view).addItemDecoration(decoration)
        // Pull-to-refresh always reloads the first page, which replaces the list in showList.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            trackMainInformationFlow("xiala_refresh", "微观点")
            reloadPage()
        }
        requireView().findViewById<TwoLevelHeaderCompat>(R.id.twoLevelHeader).setOnTwoLevelListener {
            // This fragment is itself subscribed to HomeCloseStickyEvent, so opening the
            // second-level header also scrolls this list back to the top.
            EventBus.getDefault().post(HomeCloseStickyEvent())
            false
        }
        // The error view and the empty view retry the same way: show the spinner and request page
        // 1 again.
        requireView().findViewById<ProgressContent>(R.id.progress_content).setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                requireView().findViewById<ProgressContent>(R.id.progress_content).showProgress()
                reloadPage()
            }

            override fun onEmptyClick() {
                requireView().findViewById<ProgressContent>(R.id.progress_content).showProgress()
                reloadPage()
            }
        })
        // The spinner stays until the first response. The request itself starts in
        // onFirstUserVisible.
        requireView().findViewById<ProgressContent>(R.id.progress_content).showProgress()
    }

    private fun trackEnterPage() {
        SensorsBaseEvent.onEvent("enter_wgdpage", "source", if (TextUtils.isEmpty(authorId)) "headline_wgd" else "publisherpage")
    }

    private fun toggleAudio(songInfo: SongInfo) {
        val playerConfig = PlayerConfig.getInstance()
        // Clicking the current song toggles pause or resume, but only when songUrl is non-empty. When
        // songUrl is empty, the presenter handles playback. Otherwise a new one-song list starts at
        // index 0.
        if (playerConfig.currentSongId == songInfo.songId && !TextUtils.isEmpty(songInfo.songUrl)) {
            // Only a pause sends the exit-audio tracking event. Resuming is not tracked.
            if (playerConfig.isPlaying(songInfo.songId)) {
                playerConfig.pause()
                trackEvent(if (TextUtils.isEmpty(authorId)) "headline_wgd" else "publisherpage")
            } else {
                playerConfig.resume()
            }
        } else if (TextUtils.isEmpty(songInfo.songUrl)) {
            presenter.playSong(requireActivity(), songInfo)
        } else {
            playerConfig.playMusic(listOf(songInfo), 0)
        }
    }

    private fun trackEvent(page: String) {
        SongTracker.trackExitAudio(page)
    }

    /**
     * A song state change cannot be tied to a single row here, so every row is rebound.
     */
    override fun onSongStateChanged(song: SongInfo?) {
        adapter.notifyDataSetChanged()
    }

    fun notifyAdapterUpdated() {
        adapter.notifyDataSetChanged()
    }

    override fun onSongChanged(songInfo: SongInfo?) {
        adapter.notifyDataSetChanged()
        RecommendPlayer.isLastSong()
    }

    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun onError(songId: Int, message: String?) {
        adapter.notifyDataSetChanged()
    }

    private fun openDetail(viewpoint: ViewPointInfo) {
        trackEnterPage()
        updateSource()
        // The false argument is the only difference from the comment launch in onCommentClick,
        // which passes true.
        ViewPointDetailActivity.launch(activity, viewpoint.id, false, source)
    }

    private fun openPublisherHome(viewpoint: ViewPointInfo) {
        // The source tag is fixed to the feed value even when the list belongs to a publisher
        // page.
        PublisherHomeActivity.startWithSource(activity!!, viewpoint.creatorCode, source = "headline_wgd")
    }

    private fun openVideo(viewpoint: ViewPointInfo) {
        val medias = viewpoint.newsBean?.medias
        if (medias == null || medias.isEmpty()) {
            return
        }
        if (medias[0] != null) {
            // An articleSource of "1" is tracked as an external link, and any other value is
            // tracked as the platform's own video.
            track("click_wgd_video_link", "video_type" to (if ("1" == medias[0].articleSource) "link" else "self"))
        }
        VideoDetailActivity.startViewPointDetail(activity, viewpoint.id)
    }

    private fun openArticle(viewpoint: ViewPointInfo) {
        val medias = viewpoint.newsBean?.medias ?: return
        if (medias.isEmpty() || medias[0] == null) {
            return
        }
        // Inner-side articles open by news code together with the user's token. All others open
        // their address in a plain titled web view.
        if (medias[0].isInnerSide()) {
            val token = UserHelper.getInstance().token
            startActivity(
                    WebViewActivityUtil.buildRecoArticleDetailIntent(activity, "文章", medias[0].newsCode, token, 0,
                        0, "", 0, null, "", ""))
        } else {
            startActivity(WebViewActivityUtil.buildTitleUrlIntent(activity, medias[0].address, "文章"))
        }
    }

    private fun onArticleClick(viewpoint: ViewPointInfo) {
        track("click_wgd_article_link",
                "source" to (if (TextUtils.isEmpty(authorId)) "wgd_homepag" else "publisherpage"))
        openArticle(viewpoint)
    }

    /**
     * The click is tracked on both feed and publisher pages, but navigation only happens in the
     * feed, since a publisher page is already open.
     */
    private fun onVoiceClick(viewpoint: ViewPointInfo) {
        track("click_wgd_vioce_link",
                "source" to (if (TextUtils.isEmpty(authorId)) "wgd_homepag" else "publisherpage"))
        if (!TextUtils.isEmpty(authorId)) {
            return
        }
        val medias = viewpoint.newsBean?.medias ?: return
        // An empty media list still opens the publisher page, with a null source.
        val source = if (medias.isEmpty()) null else medias[0].source
        PublisherHomeActivity.startWithNews(activity!!, viewpoint.creatorCode, "audio", source)
    }

    private fun onCommentClick(viewpoint: ViewPointInfo) {
        // Like a like tap, a comment tap cancels any follow that is waiting for login. Logged-out
        // users are sent to login without the comment being retried.
        pendingLogin = false
        val context = requireContext()
        if (UserHelper.getInstance().isLogin) {
            trackEnterPage()
            SensorsBaseEvent.onEvent("click_comment", "position", "list", "type", "wgd")
            updateSource()
            ViewPointDetailActivity.launch(activity, viewpoint.id, true, source);
        } else {
            openLoginPage(context, "other")
        }
    }

    private fun updateSource() {
        if (activity is MainActivity) {
            source = "headline_wgd_specific"
        } else if (activity is PublisherHomeActivity) {
            source = "publisherpage_specific"
        }
    }

    /**
     * Saved state for a follow tap that was interrupted by login. It is filled by requestLogin and
     * consumed by onLoginStatusChanged.
     */
    private var pendingLogin: Boolean = false
    private var pendingPosition: Int = 0
    private var pendingInfo: ViewPointInfo? = null

    /**
     * For example, a logged-out tap on row 3 stores pendingLogin true, position 3 and the post,
     * and still calls onConcernClick. After login, the replay finds isLogin true and leaves
     * pendingLogin false, so it runs only once. Posts without a creator are ignored.
     */
    private fun requestLogin(viewpoint: ViewPointInfo, position: Int) {
        if (viewpoint.creator == null) {
            return
        }
        pendingLogin = !UserHelper.getInstance().isLogin
        pendingPosition = position
        pendingInfo = viewpoint

        presenter.onConcernClick(requireContext(), viewpoint)
    }

    @Subscribe
    fun onLoginStatusChanged(status: BooleanHolder) {
        // Any BooleanHolder event triggers the replay. The flag is cleared first, and requestLogin
        // sets it again if the user is still logged out.
        if (pendingLogin) {
            pendingLogin = false
            requestLogin(pendingInfo!!, pendingPosition)
        }
    }

    @Subscribe
    fun onConcernStatus(status: TextCountHolder) {
        adapter.onConcernChanged(status)
    }

    override fun onViewPointChildClick(holder: BaseViewHolder, position: Int, videoUrl: String) {
        adapter.playVideo(holder, position, videoUrl)
    }

    /**
     * The first time the fragment becomes visible, it makes the initial page-1 request.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        reloadPage()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        adapter.doNothing()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Live playback pauses while the fragment is hidden and is released for good in onDestroy.
        adapter.pauseLivePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.releaseLivePlayer()
        EventBus.getDefault().unregister(this)
        PlayerConfig.getInstance().removeListener(this)
    }

    /**
     * 处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPointDetailRefreshEvent(event: ViewPointSupportEvent) {
        // Only the first row with a matching id is updated, and the scan stops there. For example,
        // support true on a post with 12 likes gives 13 likes and isSupport 1, and support false
        // gives 11 likes and isSupport 0.
        for (i in 0 until adapter.data.size) {
            val item = adapter.getItem(i) as ViewPointItem
            val viewpoint = item.viewPointInfo
            if (viewpoint.id == event.id) {
                if (event.support) {
                    viewpoint.supportCount++
                    viewpoint.newsBean!!.isSupport = 1
                } else {
                    viewpoint.supportCount--
                    viewpoint.newsBean!!.isSupport = 0
                }
                adapter.notifyDataSetChanged()
                return
            }
        }
    }

    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        val key = HeadlineTab.VIEW_POINT.key
        // Refresh requests for other headline tabs are ignored. Within this tab, only the visible
        // fragment scrolls to the top and refreshes.
        if (key != event.key) {
            return
        }

        if (userVisibleHint) {
            requireView().findViewById<FixedRecycleView>(R.id.recycler_view).scrollToPosition(0)

            // Posts a zero scroll offset for this tab, matching the top position that was just
            // scrolled to.
            EventBus.getDefault().post(LevelTypeItem(0, key, true))
            // 刷新
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
    }

    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent) {
        // 全屏返回到竖屏后直接播放
        if (userVisibleHint) {
            adapter.resumeInWindow()
        }
    }

    override fun showViewPointList(viewPointList: List<ViewPointInfo>) {
        // A successful response ends the pull-refresh animation and hides the progress, empty and
        // error views before the rows are bound.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        requireView().findViewById<ProgressContent>(R.id.progress_content).showContent()
        showList(viewPointList)
    }

    private fun showList(viewpointList: List<ViewPointInfo>) {
        // Pages of fewer than 10 posts are treated as the last page. On page 1, 7 posts give
        // loadMoreEnd, 10 give loadMoreComplete, and 0 give the empty view. On later pages, 0
        // posts append nothing and end loading.
        if (page == firstPage) {
            requireView().findViewById<FixedRecycleView>(R.id.recycler_view).scrollToPosition(0)
            adapter!!.setNewData(viewpointList.map { ViewPointItem(it) })
            if (viewpointList.isEmpty()) {
                requireView().findViewById<ProgressContent>(R.id.progress_content).showEmpty()
            } else if (viewpointList.size < 10) {
                adapter!!.loadMoreEnd()
            } else {
                adapter!!.loadMoreComplete()
            }
        } else {
            if (viewpointList.isNotEmpty()) {
                adapter!!.addData(viewpointList.map { ViewPointItem(it) })
            }

            if (viewpointList.size < 10) {
                adapter!!.loadMoreEnd()
            } else {
                adapter!!.loadMoreComplete()
            }
        }
    }

    override fun showLoadEnd() {
        // Ends the refresh animation and shows the error view, whose retry requests page 1 again.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        requireView().findViewById<ProgressContent>(R.id.progress_content).showError()
    }

    fun notifyAdapter() {
        adapter.notifyDataSetChanged()
    }

    fun notifyAdapterRefresh() {
        adapter.notifyDataSetChanged()
    }

    override fun onLoadMoreRequested() {
        trackMainInformationFlow("xinxi_loading", "微观点")
        // The page is incremented before the request, so after page 1 the next request asks for
        // page 2.
        loadPage(++page)
    }

    private fun loadPage(page: Int) {
        // Stored before the request so that showList can tell a first-page response from an
        // appended one.
        this.page = page
        this.presenter.loadViewPointList(page, authorId)
    }

    private fun reloadPage() {
        loadPage(firstPage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // Every network reconnect reloads page 1 and replaces whatever is listed.
        reloadPage()
    }

    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        // requireView throws when the fragment is detached, so events that arrive then are
        // dropped.
        if (!isAdded) {
            return
        }

        requireView().findViewById<FixedRecycleView>(R.id.recycler_view).scrollToPosition(0)
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.VIEW_POINT.key, true));
    }

    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) {
            return
        }

        // Pull-to-refresh is enabled only while the tab bar reports itself sticky.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(event.isSticky);
    }

    /**
     * A nested class rather than an inner one, so it holds no fragment reference. It posts the
     * vertical offset of every scroll step under this tab's key.
     */
    internal class ScrollTrackListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.VIEW_POINT.key));
        }
    }
}
