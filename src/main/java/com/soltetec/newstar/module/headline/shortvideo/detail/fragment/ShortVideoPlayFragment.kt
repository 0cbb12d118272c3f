/*
 * Runs a full-screen, page-by-page short-video feed: a RecyclerView with a ViewPagerLayoutManager,
 * fed by a ShortVideoModel whose results are routed to handler objects that each receive this
 * fragment. The list grows through a timestamp cursor: mLastTimestamp is passed to
 * triggerVideoList and cleared on pull-to-refresh. Depending on the short_video_bean argument, the
 * fragment either requests one item by newsId at start or takes a prepared list and start position
 * from positionList. User actions on an item (login-gated like, follow and other callbacks,
 * sharing, comments, leaving or opening detail pages) come through the adapter's
 * ShortVideoListener. Like and follow changes arrive over EventBus; registration happens in
 * initView and is paired with unregistering in onDestroyView.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment

import app.base.arch.observeResource
import arch.observeResourceWithLoading
import eventbus.EventBusHelper
import shortvideo.comment.ShortVideoCommentDialog
import common.TextCountHolder
import config.EnvConfig
import app.util2.DeviceInfo2
import app.data.NewsReadState
import app.util.DensityUtils
import app.ext.DeviceOrientationUtils
import ext.getStringRes
import app.ext.orDefault
import app.ext.setGone
import app.ext.setVisible
import app.shortvideo2.ShortVideoListener
import loadmore.LoadMoreFooterView
import app.login.LoginHelper
import app.login.buildLoginCallback
import media.MediaUtils
import app.router.AppServiceRouter
import app.util.StatusBarUtils
import app.shortvideo3.ShortVideoUtils
import app.viewmodel.createViewModel

import com.nortevio.silver.R
import com.soltetec.microcourse.ui.widget.layoutmanager.ViewPagerLayoutManager
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentShortVideoPlayBinding
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.shortvideo.adapter.ShortVideoPlayAdapter
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.soltetec.newstar.module.headline.shortvideo.viewmodel.ShortVideoModel
import com.soltetec.newstar.module.headline.shortvideo.widget.dialog.CommentInputDialog
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.sensorsdata.addFollowPublishTrack
import com.sina.ggt.sensorsdata.cancelFollowPublishTrack
import com.sina.ggt.sensorsdata.clickCommentTrack
import com.sina.ggt.sensorsdata.clickShareTrack
import com.sina.ggt.sensorsdata.exitVideoPageTrack
import com.sina.ggt.sensorsdata.sendCommentTrack

import org.greenrobot.eventbus.Subscribe

/**
 * The arguments read in initView must be set through newInstance, whose keys they match.
 */
class ShortVideoPlayFragment : BaseMVVMFragment<ShortVideoModel, FragmentShortVideoPlayBinding>() {

    /**
     * Built on first access, so it takes whatever source holds then; initAdapter touches it only
     * after initView has overwritten source from the arguments.
     */
    val playAdapter by lazy {
        ShortVideoPlayAdapter(this, source)
    }

    /**
     * Read from the short_video_bean argument. It decides whether the start comes from
     * positionList or from a newsId request, and which call the error view's reload makes.
     */
    private var isSingleVideo = false
    /**
     * Non-empty means leaving through an item's callbacks finishes the activity instead of opening
     * another page; it also filters triggerVideoList.
     */
    private var authorCode: String? = null
    var newsId: String? = null

    /**
     * Paging cursor: the sortTimestamp of the last item loaded. Null means the next request starts
     * from the first page.
     */
    var mLastTimestamp: Long? = null

    /**
     * Cleared once the comments have been shown, so they open only on the first play.
     */
    var showCommentOnLaunch = false

    private var commentRequested = false
    /**
     * Posts on the main looper. Its pending callbacks are dropped in onDestroyView so the delayed
     * guide hide never touches a destroyed binding.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Created once and reused, so its text and listener are replaced on each show.
     */
    private var commentInputDialog: CommentInputDialog? = null
    var commentDialog: ShortVideoCommentDialog? = null
    var isLoadingMore: Boolean = false

    /**
     * Kept only so isAnyDialogShown can check whether it is visible.
     */
    private var shareDialog: DialogFragment? = null
    /**
     * Start of the viewing span that onFragmentInvisible reports; reset by playFirstVideo.
     */
    var startTime: Long = 0L
    /**
     * Default used when the arguments carry no source. An explicit null in the arguments becomes
     * an empty string through orDefault.
     */
    var source: String = "short_video_app"

    /**记录变化的位置*/
    var mCurrentPosition = 0
    /**
     * Stays -1 until an item click records its position.
     */
    var selectedPosition = -1
    /**
     * Video reference of the last clicked item. The error view's reload sends it again when
     * isSingleVideo is true.
     */
    private var articleVideo: String = ""
    /**
     * Lazy because requireActivity only works once the fragment is attached; the page listener
     * gets this fragment to act on page changes.
     */
    private val layoutManager by lazy {
        ViewPagerLayoutManager(requireActivity()).apply {
            pageListener = PageChangeListener(this@ShortVideoPlayFragment)
        }
    }

    /**输入框长度*/
    private var landVideoInputLen = 500
    /**
     * Both heights start at 500 and are replaced in initView before any dialog uses them.
     */
    private var portLandInputLen = 500


    /**
     * Order matters here: source must be set before initAdapter first touches the lazy adapter,
     * and the adapter must be attached before a request result can arrive.
     */
    override fun initView() {
        EventBusHelper.register(this)
        source = arguments?.getString("source", source).orDefault { "" }
        // Space left below the player. Example: screen 2000 + status bar 80 − player 600 gives a
        // comment dialog of 1480 px for landscape videos.
        landVideoInputLen = DensityUtils.getScreenHeight(requireContext()) +
                StatusBarUtils.getStatusBarHeight(requireContext()) -
                MediaUtils.getPlayerHeight(requireContext())
        portLandInputLen = DensityUtils.getScreenHeight(requireContext()) +
                StatusBarUtils.getStatusBarHeight(requireContext()) -
                MediaUtils.getCoverHeight(requireContext())

        // Load-more is driven by the adapter's own footer, so the refresh layout only handles
        // pull-down.
        initAdapter()
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            refreshVideoList()
        }
        isSingleVideo = arguments?.getBoolean("short_video_bean", false) ?: false
        authorCode = arguments?.getString("short_video_author_code")
        // In this mode the start item is fetched by newsId, and the pager is told to treat page 0
        // as the first to play.
        if (!isSingleVideo) {
            newsId = arguments?.getString("short_video_newsId", "")
            showCommentOnLaunch = arguments?.getBoolean("short_video_show_comment", false) ?: false
            layoutManager.pendingPosition = 0
            // 默认播放第一个视频
            getViewModel().triggerMessageDetail(newsId)
        }

    }

    override fun initViewModel() {
        // Built from the application context, not through the fragment's own view-model scope.
        val viewModel: ShortVideoModel =
            requireContext().applicationContext.createViewModel(ShortVideoModel::class.java)!!
        // Observed with the fragment as owner, not viewLifecycleOwner. It acts only when
        // isSingleVideo is true and no data has been applied yet.
        viewModel.positionList.observe(this){
            if (!isSingleVideo) return@observe
            if (!isFirstLoadData) return@observe
            val list=it.list
            val pos=it.position
            // A position past the end means the prepared list does not reach it, so a page is
            // requested instead. isFirstLoadData stays true, and a later list can still apply.
            if (pos >= list.size) {
                loadVideos()
                return@observe
            } else {
                layoutManager.pendingPosition = pos
                playAdapter.setNewData(list)
                mLastTimestamp = list.lastOrNull()?.sortTimestamp
                viewBinding.microPlayRecycler.scrollToPosition(pos)
            }
            // From here on, further positionList values are ignored.
            isFirstLoadData = false
        }
        // Each result is handed to a handler object built with this fragment, so UI updates happen
        // through the fragment's public members.
        bindViewModel {
            videoListResult.observeResource(viewLifecycleOwner,onSuccess = VideoListHandler(this@ShortVideoPlayFragment), onError = LoadMoreFailure(this@ShortVideoPlayFragment))
            observeResourceWithLoading(likeResult,viewLifecycleOwner,LikeSuccess(this@ShortVideoPlayFragment),LikeFailure(this@ShortVideoPlayFragment),LikeLoadingStart(this@ShortVideoPlayFragment))
            observeResourceWithLoading(cancelLikeResult,viewLifecycleOwner,CancelLikeSuccess(this@ShortVideoPlayFragment),CancelLikeFailure(this@ShortVideoPlayFragment),CancelLikeLoadingStart(this@ShortVideoPlayFragment))
            observeResourceWithLoading(videoUrlResult,viewLifecycleOwner,VideoUrlLoaded(this@ShortVideoPlayFragment),ReloadVideosAction(this@ShortVideoPlayFragment),NoOpAction)
            observeResourceWithLoading(messageDetailResult,viewLifecycleOwner,SingleVideoLoadHandler(this@ShortVideoPlayFragment),RetryVideosAction(this@ShortVideoPlayFragment),FinishRefreshAction(this@ShortVideoPlayFragment))
            publishCommentResult.observeResource(viewLifecycleOwner,onSuccess = CommentSubmitHandler(this,this@ShortVideoPlayFragment), onError = CommentFailureAction(this))
            shareResult.observeResource(viewLifecycleOwner,onSuccess = PlayCountUpdateHandler(this@ShortVideoPlayFragment))
            doUserConcernResult.observeResource(viewLifecycleOwner,onSuccess = AuthorFollowEventHandler(this@ShortVideoPlayFragment),onError = ConcernFailureAction(this@ShortVideoPlayFragment))
            disUserConcernResult.observeResource(viewLifecycleOwner,onSuccess = AuthorFollowCallback(this@ShortVideoPlayFragment),onError = FollowFailureToast(this@ShortVideoPlayFragment))
            subscribeLivingStatus()
            liveStatus.observe(viewLifecycleOwner) {
                // Acts only on updates whose serverId matches this device's product id.
                if (DeviceInfo2.getProductId() == it.serverId) {
                    playAdapter.data.forEachIndexed { index, shortVideoInfo ->
                        //匹配老师号
                        it.teacherNos?.forEach { teacher ->
                            if (teacher == shortVideoInfo.authorId) {
                                // A missing status becomes 0. Every item by a listed teacher is
                                // updated, so one author can refresh several pages.
                                playAdapter.data[index].teacherMiniliveStatus = it.status ?: 0
                                playAdapter.data[index].roomNo = it.roomNo
                                playAdapter.data[index].periodNo = it.periodNo
                                // Adapter positions count the header views and data indexes do
                                // not: with one header, data index 2 is position 3. The 7 goes
                                // through as the change payload.
                                playAdapter.notifyItemChanged(
                                    playAdapter.headerLayoutCount + index,
                                    7
                                )
                            }
                        }
                    }
                }
            }
        }

    }

    /**初始化适配器*/
    private fun initAdapter() {
        playAdapter.apply {
            setOnLoadMoreListener({
                loadVideos()
            }, viewBinding.microPlayRecycler)
            setLoadMoreView(LoadMoreFooterView())
            // Records the clicked page and asks for that video's playback address; the result
            // reaches VideoUrlLoaded.
            itemClickListener = { item, position ->
                selectedPosition = position
                articleVideo = item.attribute?.articleVideo ?: ""
                getViewModel().triggerVideoUrl(articleVideo)
            }
            // These callbacks act by what each body does, which does not always match the
            // callback's name.
            shortVideoInfoListener = object : ShortVideoListener {
                override fun onItemClick(data: ShortVideoInfo, index: Int) {
                    LoginHelper.requireLoginForResult(
                        requireActivity(), "other",
                        buildLoginCallback(LoginActionCallback(this@ShortVideoPlayFragment, data))
                    )
                }

                // Requests the share count update and opens the share sheet. The landscape flag
                // falls back to false when the activity is already gone.
                override fun onDislikeClick(data: ShortVideoInfo, position: Int) {
                    getViewModel().triggerShare(data.newsId)
                    clickShareTrack()
                    val title = requireContext().getStringRes(R.string.short_video_share_str)
                    // The page domain for short-video sharing is a format template, and the item's
                    // newsId is inserted into it.
                    val shareUrl = String.format(
                        EnvConfig.getPageDomain(PageType.SHORT_VIDEO_SHARE),
                        data.newsId
                    )
                    shareDialog = AppServiceRouter.getAppService().showShortVideoShare(
                        requireActivity(),
                        childFragmentManager,
                        data.title,
                        shareUrl,
                        title,
                        data.attribute?.coverUrl,
                        activity?.let { DeviceOrientationUtils.isLandscape(it) }
                            ?: false
                    )

                }

                // With an author filter the screen is closed, using the transition-aware finish on
                // API 21 and up. Otherwise the author's home page opens, but only when the author
                // id is non-empty.
                override fun onCommentSent(data: ShortVideoInfo, index: Int, source: String) {
                    val activity = requireActivity()
                    if (hasAuthor()) {
                        if (activity is ShortVideoPlayActivity) {
                            activity.finishWithResult()
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                activity.finishAfterTransition()
                            } else {
                                activity.finish()
                            }
                        }
                    } else {
                        val authorId = data.author.id
                        if (!TextUtils.isEmpty(authorId)) {
                            PublisherHomeActivity.startWithSource(
                                requireContext(),
                                authorId,
                                "short_video",
                                source
                            )
                        }
                    }
                }

                // Like and follow style actions all go through login first; the callback object
                // does the work after a successful login.
                override fun onMoreClick(data: ShortVideoInfo, index: Int) {
                    LoginHelper.requireLoginForResult(
                        requireActivity(), "other",
                        buildLoginCallback(LoginLikeCallback(this@ShortVideoPlayFragment, data))
                    )
                }

                // Same closing rule as onCommentSent, but without an author filter it opens the
                // video detail page for this item.
                override fun onShareClick(data: ShortVideoInfo, position: Int, source: String) {
                    val mActivity = requireActivity()
                    if (hasAuthor()) {
                        if (mActivity is ShortVideoPlayActivity) {
                            mActivity.finishWithResult()
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                mActivity.finishAfterTransition()
                            } else {
                                mActivity.finish()
                            }
                        }
                    } else {
                        ShortVideoUtils.openVideoDetail(mActivity, data, authorCode, source, true)
                    }
                }

                // Only reports the click and opens the comment list for this page.
                override fun onAttentionClick(data: ShortVideoInfo, position: Int) {
                    clickCommentTrack()
                    showCommentDialog(data, position)
                }

                // The index and new status go to the post-login callback along with the item.
                override fun onCollectChanged(data: ShortVideoInfo, index: Int, status: Boolean) {
                    LoginHelper.requireLoginForResult(
                        requireActivity(), "other",
                        buildLoginCallback(LoginPlayCallback(this@ShortVideoPlayFragment, data, index, status))
                    )
                }
            }
            // The layout manager is attached here, which forces its lazy creation.
            viewBinding.microPlayRecycler.run {
                adapter = playAdapter
                layoutManager = this@ShortVideoPlayFragment.layoutManager
            }
        }
    }

    /**
     * 滑动到底刷新
     */
    private fun loadVideos() {
        // Requests the page after mLastTimestamp; a null cursor asks for the first page.
        getViewModel().triggerVideoList(mLastTimestamp,authorCode)
    }

    /**判断是否从头加载*/
    fun isFirstPageVideo() = mLastTimestamp == null

    /**下拉刷新*/
    private fun refreshVideoList() {
        // Resetting both the cursor and the end flag before loading makes the result count as a
        // first page again.
        mLastTimestamp = null
        noMoreData = false
        loadVideos()
    }

    /**第一次加载数据*/
    private var isFirstLoadData = true

    /**
     * Set once a load came back with fewer items than a page (or none); reaching the bottom then
     * only tells the user that this is the last video.
     */
    var noMoreData = false

    /**
     * Plays item 0 after the single video loaded by newsId replaced the list. The start waits for
     * the recycler to lay the item out, since the adapter plays nothing without its view. When the
     * screen was opened to show the comments, they open once for that video.
     */
    fun playFirstVideo() {
        // Restarts the viewing span so the exit report measures from item 0.
        mCurrentPosition = 0
        startTime = System.currentTimeMillis()
        viewBinding.microPlayRecycler.post {
            // The post can run after the fragment is detached or after the list was emptied, so
            // both are checked first.
            if (!isAdded || playAdapter.data.isEmpty()) return@post
            // The layout manager may already have started it through onPageReleased.
            if (!playAdapter.isPlayingPosition(0)) {
                playAdapter.playItem(0)
            }
            // The flag is cleared before showing, so a second call will not open the comments
            // again.
            if (showCommentOnLaunch) {
                showCommentOnLaunch = false
                showCommentDialog(playAdapter.data[0], 0)
            }
        }
    }

    /**
     * Playback resumes on any visible call, whatever the argument.
     */
    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        playAdapter.resumeAll()
    }

    override fun onFragmentInvisible(isInvisible: Boolean) {
        super.onFragmentInvisible(isInvisible)
        playAdapter.pauseAll()
        // Duration is reported in whole seconds by integer division: start 10000 ms and end 25500
        // ms report 15.
        val endTime = System.currentTimeMillis()
        // Guards against a stale position after the list shrank or is empty.
        if (mCurrentPosition < playAdapter.data.size) {
            exitVideoPageTrack(playAdapter.data[mCurrentPosition], (endTime - startTime) / 1000,this.source)
        }
    }

    /**
     * 新实例
     * @param showComment 显示评论
     * @param isPrivate 是否是单个页面视频
     * @param authorCode 作者code
     */
    companion object {
        /**
         * Every parameter is stored under the key initView reads. showComment is read only when
         * isPrivate is false.
         */
        fun newInstance(
            showComment: Boolean,//是否需要弹评论
            isPrivate: Boolean,//是否是单个页面视频
            authorCode: String?,
            newsId: String?,
            source: String?
        ): ShortVideoPlayFragment {
            val fragment = ShortVideoPlayFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("short_video_bean", isPrivate)
                putString("short_video_author_code", authorCode)
                putString("short_video_newsId", newsId)
                putString("source", source)
                putBoolean("short_video_show_comment", showComment)
            }
            return fragment
        }

    }

    /**
     * Undoes what initView set up, for the view's lifetime: pending posts, players and the
     * EventBus registration. The guide is also marked as shown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        getViewModel().setUpVideoGuideShown(true)
        playAdapter.releaseAll()
        EventBusHelper.unregister(this)
    }

    /**
     * True when the input dialog, the comment list or the share sheet is currently up.
     */
    fun isAnyDialogShown() =
        commentInputDialog?.isVisible == true || commentDialog?.isShowing == true || shareDialog?.isVisible == true

    override fun onDestroy() {
        super.onDestroy()
        // The comment dialog keeps the activity and this fragment; dropping it lets a new instance
        // be built if needed.
        commentDialog = null
    }

    /**点赞或者是取消就刷新adapter*/
    @Subscribe
    fun onLikeChangedEvent(newsReadState: NewsReadState) {
        // An empty id would match nothing useful, so it is ignored.
        if (TextUtils.isEmpty(newsReadState.newsId)) {
            return
        }
        // Matched against circleNewsId, not newsId; every matching item is updated.
        playAdapter.data.forEachIndexed { index, shortVideoInfo ->
            if (newsReadState.newsId == shortVideoInfo.circleNewsId) {
                playAdapter.updatePraise(index, newsReadState)
            }
        }
    }


    /**
     * Decides between closing this screen and opening another page in the item callbacks.
     */
    private fun hasAuthor(): Boolean = !TextUtils.isEmpty(authorCode)

    /**关注或取消关注作者*/
    fun toggleFollow(info: ShortVideoInfo) {
        val author = info.author
        val id = author.id
        // A followed author is unfollowed and an unfollowed one followed, each with its own
        // tracking call; results reach the concern observers.
        if (author != null && author.isFollow) {
            cancelFollowPublishTrack()
            getViewModel().triggerDisUserConcern(id)
        } else {
            addFollowPublishTrack()
            getViewModel().triggerDoUserConcern(id)
        }
    }

    /**点赞或取消点赞*/
    fun toggleLike(info: ShortVideoInfo) {
        val circleNewsId = info.circleNewsId
        // Keyed by circleNewsId: an item that supports() is unliked, otherwise it is liked.
        if (info.supports()) {
            getViewModel().triggerCancelLike(circleNewsId)
        } else {
            getViewModel().triggerLike(circleNewsId)
        }
    }

    /**关注或者是取消关注的回调需要刷新adapter*/
    @Subscribe
    fun onConcernChangedEvent(textCountHolder: TextCountHolder) {
        // The text carries an author id and count the new follow state passed to the adapter.
        if (TextUtils.isEmpty(textCountHolder.text)) {
            return
        }
        // Every item by that author is updated, since one author can appear on several pages.
        playAdapter.data.forEachIndexed { index, shortVideoInfo ->
            if (textCountHolder.text == shortVideoInfo.author.id) {
                playAdapter.updateFollowState(index, textCountHolder.count)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //设置当前刷新的方式
        viewBinding.refreshLayout.setEnableRefresh(DeviceOrientationUtils.isPortrait(requireActivity()))
    }

    /**
     * The error layout comes from the progress container; its reload view is looked up with an id
     * from another module's R class.
     */
    fun initErrorView() {
        viewBinding.progressContent.showError()
        val errorView = viewBinding.progressContent.getErrorView()
        val mClose = errorView.findViewById<AppCompatImageView>(R.id.aiv_close)
        val mReload = errorView.findViewById<RelativeLayout>(com.hyphenate.im.R.id.error_view)
        // Retries the same request that started the screen: the clicked video's address when
        // isSingleVideo, else the item by newsId.
        mReload.setOnClickListener {
            if (isSingleVideo) getViewModel().triggerVideoUrl(articleVideo)
            else getViewModel().triggerMessageDetail(newsId)
        }

        mClose.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * The adapter keeps an unsent draft per position, so the dialog starts from that page's own
     * text.
     */
    fun showCommentInputDialog(data: ShortVideoInfo, position: Int, portrait: Boolean) {
        val manger = childFragmentManager
        if (commentInputDialog == null) {
            commentInputDialog = CommentInputDialog()
        }
        commentInputDialog?.apply {
            setCurrentText(playAdapter.inputStrOf(position))
            // The keyboard opens at once only when the caller passes portrait.
            setKeyboardShown(portrait)
            setListener(object : CommentInputDialog.InputListener {
                override fun onSend(text: String) {
                    sendCommentTrack()
                    // The comment targets circleNewsId with an empty second argument; the result
                    // reaches CommentSubmitHandler.
                    getViewModel().publishComment(data.circleNewsId, "",  text)
                }

                // Whatever was typed but not sent is saved back as that page's draft.
                override fun onDismissed(text: CharSequence) {
                    //更新评论框的文字
                    playAdapter.updateRateText(text.toString(), position)
                }
            })
            // The reused dialog fragment is shown only when not already visible, so it is never
            // added twice.
            if (!isVisible) {
                show(manger, "CommentsInputDialog")
            }
        }
    }

    /**
     * A single comment dialog is reused; each call replaces its item, height, draft and listeners
     * for the given page.
     */
    fun showCommentDialog(shortVideoInfo: ShortVideoInfo, position: Int) {
        //发表评论
        if (commentDialog == null) {
            commentDialog = ShortVideoCommentDialog(requireActivity(), this)
        }
        commentDialog?.apply {
            // Landscape videos get the space below the player, others the space below the cover,
            // both computed in initView.
            dialogHeight = if (shortVideoInfo.isLandVideo()) landVideoInputLen else portLandInputLen
            this.shortVideoInfo = shortVideoInfo
            // The page position is passed through as commentType.
            commentType = position
            savedInput = playAdapter.inputStrOf(position)
            activity = requireActivity()
            fragmentManager = childFragmentManager
            // The dialog returns its text and an index, and that draft is stored back into the
            // adapter.
            onDismissListener = { currentText, i -> playAdapter.updateRateText(currentText, i) }
            onSlideListener = { first, end -> playAdapter.updateSwipeLayout(position, first, end) }
            setOnShowListener { playAdapter.animateLayout(position, true) }
            // Layout is animated back on dismiss only when the dialog is not collapsed.
            setOnDismissListener {
                if (!isCollapsed()) {
                    playAdapter.animateLayout(position, false)
                }
            }
            show()
        }
    }


    /**
     * Shown at most once: the flag is set before showing, so repeated calls return early.
     */
    fun showGuide() {
        if (getViewModel().isUpVideoGuideShown()) return
        getViewModel().setUpVideoGuideShown(true)
        viewBinding.flGuide.setVisible()
        // Hidden after 3000 ms through the handler, whose callbacks onDestroyView clears.
        handler.postDelayed({ viewBinding.flGuide.setGone() }, 3000)
    }

}
