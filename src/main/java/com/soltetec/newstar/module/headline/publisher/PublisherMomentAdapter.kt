/*
 * Drives a mixed recommendation feed in a RecyclerView, binding each item to a video, audio,
 * article or advert layout according to its item type and wiring taps on those rows to playback.
 * Video rows embed a ProxyPlayerView run through LivePlayerManager, and the adapter tracks whether
 * that player is in full screen and which height to restore when it returns inline. Audio rows
 * read and drive the shared PlayerConfig singleton, while fetching video URLs and audio info is
 * handed to listener lambdas the host assigns. Praise changes arrive as EventBus events while the
 * adapter is attached to a RecyclerView and are applied to the matching item in place.
 */
package com.soltetec.newstar.module.headline.publisher

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ComplianceDialog
import app.data.RecommendSupportRefreshEvent
import app.util.DensityUtils
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.liveroom.player.LivePlayerManager
import player.PlayerConfig
import app.referer.RefererGlideUrlFactory
import app.speed.FloatLiveRoomManager
import track.SongTracker
import app.util.AuthorizeExpiry
import app.util.DateFormatter
import util.NumberFormatter
import app.util.ScreenUtil
import app.util2.AppUtils2
import app.util2.RecommendPlayer
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView
import com.soltetec.newstar.liveroom.support.widget.CustomVodCoverView
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.main.MainActivity
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.tencent.liteav.demo.play.utils.FullViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recommend.item.RecommendMultiItem2

/**
 * Open so the article, author, video and hide-layout binders can be overridden; showAuthor false
 * hides the author strip on every row that would otherwise show it. The three lateinit listener
 * lambdas must be assigned before a video play button or audio status area is tapped, or Kotlin
 * throws UninitializedPropertyAccessException when they are invoked.
 */
open class PublisherMomentAdapter(
    val activity: Activity,
    private val showAuthor: Boolean = true
) : BaseMultiItemQuickAdapter<RecommendMultiItem2, BaseViewHolder>(emptyList()) {

    // 视频播放监听
    lateinit var videoClickListener: (view: ProxyPlayerView, p: Int, info: RecommendInfo?) -> Unit
    // 获取视频地址
    lateinit var fetchVideoUrlListener: (helper: BaseViewHolder, p: Int, info: RecommendInfo?) -> Unit
    // 获取音频信息
    lateinit var fetchAudioInfoListener: (info: RecommendInfo?) -> Unit

    // 是否全屏
    private var fullScreen: Boolean = false

    /**
     * Inline player height in pixels, captured once from the first measured player view and reused
     * to size the container when leaving full screen; zero means it has not been captured yet.
     */
    var playerHeight = 0

    /**
     * Types 3 and 0 share the article layout; convert tells them apart, and type 0 is bound only
     * by hiding its article block.
     */
    init {
        addItemType(4, R.layout.item_recommend_video)
        addItemType(5, R.layout.item_recommend_audio)
        addItemType(3, R.layout.item_recommend_article)
        addItemType(99, R.layout.item_recommend_advert)
        addItemType(0, R.layout.item_recommend_article)
    }

    // 点击播放的位置
    var clickedPosition = -1
        /**
         * Set by the audio status click to the row's raw layout position, headers included; stays
         * -1 until the first such click.
         */
        private set

    /**
     * Also unregisters from EventBus, so praise events stop updating rows from here on, even while
     * the adapter is still attached.
     */
    fun releasePlayer() {
        LivePlayerManager.releasePlayer()
        EventBus.getDefault().unregister(this)
    }

    fun pausePlayer() {
        LivePlayerManager.pausePlayer()
    }

    /**
     * A row scrolling off screen releases the player only when it is playing in that row's view.
     * In full screen the player view sits in the activity's full-screen container, so detaching
     * its old row must leave playback alone.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 视频条目
        if (holder.itemViewType == 4) {
            if (fullScreen) {
                return
            }
            val videoView = holder.getView<ProxyPlayerView>(R.id.video_view)
            LivePlayerManager.releaseIfCurrent(videoView)
        }
    }

    fun resetState() {
    }

    /**
     * Starts the URL in the row's player view through LivePlayerManager, the same manager that the
     * detach and release paths act on.
     */
    fun playVideo(helper: BaseViewHolder, position: Int, videoUrl: String) {
        val videoView = helper.getView<ProxyPlayerView>(R.id.video_view)
        LivePlayerManager.playVideo(videoView, videoUrl)
    }

    private fun trackSource(source: String) {
        SongTracker.setSource(source)
    }

    /**
     * Registration follows the RecyclerView lifetime and is undone in onDetachedFromRecyclerView,
     * so support events reach the adapter only while it is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so data and notifyDataSetChanged are touched from the UI
     * thread. Only the first item whose attribute circleNewsId equals the event's is changed: a
     * support sets isSupport to 1 and adds a praise, a withdrawal sets 0 and removes one, e.g. 7
     * praises become 8 or 6. The whole list is then redrawn and the loop stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendSupportRefreshEvent(event: RecommendSupportRefreshEvent) {
        val size = data.size
        for (i in 0 until size) {
            val item = data[i]
            val recommendInfo = item.recommendInfo
            val info = recommendInfo.attribute
            if (info?.circleNewsId == event.circleNewsId) {
                if (event.support) {
                    recommendInfo.isSupport = 1
                    recommendInfo.praisesCount++
                } else {
                    recommendInfo.isSupport = 0
                    recommendInfo.praisesCount += -1
                }
                notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * Requires the player's controller to be a CustomPlayerControllerView, since the cast throws
     * otherwise. Horizontal gestures start disabled for inline play and are enabled only while in
     * full screen.
     */
    private fun bindPlayerController(holder: BaseViewHolder) {
        val videoView = holder.getView<ProxyPlayerView>(R.id.video_view)
        val playerContainer = holder.getView<ProxyPlayerContainer>(R.id.ll_player_container)
        val videoController = videoView.controlView
        videoController?.setEnableHorizontalGesture(false)
        val customPlayerControllerView = videoView.controlView as CustomPlayerControllerView
        customPlayerControllerView.setTitle(videoView.getVideoName())
        customPlayerControllerView.setOnPlayStateChangeListener(object : CustomPlayerControllerView.ControllerListener {
            override fun onPlayStateChanged2(isPlaying: Boolean) {
                if (isPlaying) {
                    // Hides the time and play-count overlay once playback starts.
                    holder.getView<View>(R.id.rl_times).visibility = View.GONE
                }
            }

            override fun onVisibilityChanged(isShowing: Boolean) {
                // The overlay comes back only after playback has completed and the controls are
                // hidden, so it never overlaps visible controls.
                holder.getView<View>(R.id.rl_times).visibility = if (videoView.isComplete && !isShowing) View.VISIBLE else View.GONE
            }

            override fun onEnterFullScreen() {
                // Set before the view moves, so any row detach during full screen skips releasing
                // the player.
                fullScreen = true
                LivePlayerManager.keepScreenOn(activity)
                videoView.controlView?.setEnableHorizontalGesture(true)
                FullViewUtils.addToFullScreenContainer(activity, videoView)
            }

            override fun onExitFullScreen() {
                videoView?.showTitleBar(false)
                LivePlayerManager.allowScreenOff(activity)
                FullViewUtils.removeFromFullScreenContainer(activity, null)
                // Restores the inline size: full width and the captured playerHeight.
                val layoutParams = playerContainer.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = playerHeight
                playerContainer.layoutParams = layoutParams
                // Re-adds the view only when it is not already the container's first child, so the
                // same view is not removed and added again.
                if (playerContainer.getChildAt(0) != videoView) {
                    playerContainer.removeAllViews()
                    playerContainer.addView(videoView)
                }
                // Cleared only after the view is back in its row, so a detach during the move
                // still sees full screen.
                fullScreen = false
                videoView.controlView?.setEnableHorizontalGesture(false)
            }
        })

        customPlayerControllerView.showScreenModeIcon()
        customPlayerControllerView.hidePeriodName()
    }

    /**
     * Not a pure query. When in full screen it first asks LivePlayerManager to return playback to
     * the window, then returns the flag as it stands after that call.
     */
    fun isFullScreen(): Boolean {
        if (fullScreen) {
            stopFullScreenPlayer()
        }
        return fullScreen
    }

    private fun stopFullScreenPlayer() {
        LivePlayerManager.playInWindow()
    }

    private fun bindVideoPlayer(holder: BaseViewHolder, info: RecommendInfo) {
        // p is the position given to playVideo and videoClickListener: layout positions 0 and 1
        // are used as they are, and larger ones have headerLayoutCount subtracted, e.g. layout
        // position 5 with one header gives 4. fetchVideoUrlListener instead receives the raw
        // layout position.
        var p = holder.layoutPosition
        if (holder.layoutPosition > 1) {
            p = holder.layoutPosition - headerLayoutCount
        }
        // 播放器所在控件
        val playerView = holder.getView<ProxyPlayerView>(R.id.video_view)
        val attribute = info.attribute
        // If the view already has a valid layout, its height is read now. Otherwise a one-shot
        // listener removes itself on the first layout change and reads the height then. Both paths
        // write only while playerHeight is zero, so the first capture wins.
        if (ViewCompat.isLaidOut(playerView) && !playerView.isLayoutRequested) {
            if (playerHeight == 0) {
                playerHeight = playerView.height
            }
        } else {
            playerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    if (playerHeight == 0) {
                        playerHeight = playerView.height
                    }
                }
            })
        }

        playerView.setOpenFIBackground(true)
        playerView.setVideoName(info.title)
        val coverView = playerView.coverView as CustomVodCoverView?
        coverView?.loadCover(attribute?.bgImageUrl, com.hyphenate.im.R.drawable.glide_gray_bg_corner_four, com.hyphenate.im.R.drawable.ic_video_default_bg)
        playerView.setPlayListener(object : CustomVodCoverView.PlayBtnListener {
            override fun onClick() {
                // An expired authorization shows the compliance dialog and returns, so neither
                // listener runs.
                if (AuthorizeExpiry.isAuthorizeExpired()) {
                    ComplianceDialog(mContext).show()
                    return
                }
                // Taps are ignored while the player is active, that is, neither idle nor released.
                if (!playerView.isIdleOrReleased()) {
                    return
                }
                // 关闭浮窗
                FloatLiveRoomManager.instance1?.release()
                // Without an attribute nothing is played, yet videoClickListener below still runs.
                if (attribute != null) {
                    // The URL is fetched first only when none has been loaded and videoSource is
                    // not "1"; otherwise articleVideo plays right away.
                    if (!info.isLoadedVideoUrl && attribute.videoSource != "1") {
                        // 先拉取视频地址
                        fetchVideoUrlListener.invoke(holder, holder.layoutPosition, info)
                    } else {
                        playVideo(holder, p, attribute.articleVideo)
                    }
                }
                videoClickListener.invoke(playerView, p, info)
            }
        })
        playerView.setProxyListener {
            holder.getView<View>(R.id.rl_times).setVisible()
        }
        playerView.showTitleBar(false)
        bindPlayerController(holder)
    }

    /**
     * 设置文章信息
     */
    open fun bindArticle(helper: BaseViewHolder, data: RecommendInfo) {
        val context = helper.itemView.context
        helper.addOnClickListener(R.id.ll_article_layout)
        // 点赞数
        var numLike = ""
        // Builds the praise suffix, a separator followed by the formatted count and 赞, only when
        // the count is above zero; otherwise the text is just source and time.
        val purplePraisesCount = data.praisesCount
        if (purplePraisesCount > 0) {
            numLike = "  |  " + NumberFormatter.formatCount(purplePraisesCount) + "赞"
        }
        // 更新时间
        val updateTime = DateFormatter.formatRelativeSpaced(data.showTime)
        val status = data.author?.status
        // Authors with status 1 get no source prefix. For everyone else the source, followed by
        // two spaces, comes first when it is not empty, so the line reads source, time, praises.
        if (status == 1) {
            helper.setText(R.id.tv_source_time, updateTime + numLike)
        } else {
            val source = if (!TextUtils.isEmpty(data.source)) data.source + "  " else ""
            helper.setText(R.id.tv_source_time, source + updateTime + numLike)
        }

        // 标题
        val titleView = helper.getView<TextView>(R.id.tv_title)
        val tagTimeContainer = helper.getView<LinearLayout>(R.id.ll_tag_time_container)
        titleView.text = data.title

        // 指定顶部图片
        if (data.topStatus == 0) {
            helper.getView<ImageView>(R.id.top_img).visibility = View.GONE
        } else {
            helper.getView<ImageView>(R.id.top_img).visibility = View.VISIBLE
        }
        // Cover visibility and placeholder height change together: with no image the cover is
        // hidden and the placeholder takes 12dp, and with images the placeholder collapses to zero
        // height.
        val imageList = data.attribute?.imageUrl
        helper.getView<View>(R.id.iv_cover).setVisibleWhen(!(imageList == null || imageList.isEmpty()))
        val placeHolderView = helper.getView<View>(R.id.view_place_holder)
        val params = placeHolderView.layoutParams as ConstraintLayout.LayoutParams
        params.height = if (imageList == null || imageList.isEmpty()) DensityUtils.dp2px(12) else 0
        placeHolderView.layoutParams = params
        val recommendCover = helper.getView<ImageView>(R.id.iv_cover)
        if (imageList != null && imageList.isNotEmpty()) {

            GlideRequestManagers.getRequestManager(context)
                .load(RefererGlideUrlFactory.createRefererUrl(data.attribute?.imageUrl))
                .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                .into(recommendCover)
        }
    }

    /**
     * Binds nothing and registers no advert click when ext or newsAD is null.
     */
    private fun bindAdvert(holder: BaseViewHolder, info: RecommendInfo) {
        info.ext?.newsAD?.apply {
            GlideRequestManagers.getRequestManager(holder.itemView.context)
                .load(RefererGlideUrlFactory.createRefererUrl(imageUrl))
                .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                .into(holder.getView<ImageView>(R.id.iv_advert))
            holder.addOnClickListener(R.id.iv_advert)
        }
    }

    /**
     * 设置数据
     */
    override fun convert(helper: BaseViewHolder, item: RecommendMultiItem2) {
        val data = item.recommendInfo
        // 设置快讯作者
        if (item.itemType != 99 && item.itemType != 0) {
            bindAuthor(helper, data)
        }
        // 设置快讯内容
        when (item.itemType) {
            3 -> {
                bindArticle(helper, data)
            }
            4 -> bindVideo(helper, data)
            5 -> {
                bindAudio(helper, data)
            }
            99 ->{
                bindAdvert(helper, data)
            }
            else -> {
                hideArticleLayout(helper, data)
            }
        }

    }

    private fun bindAudio(holder: BaseViewHolder, data: RecommendInfo) {
        val context = holder.itemView.context
        holder.addOnClickListener(R.id.ll_title_container)
        // Typed Any because it holds either its initial String or the referer URL object created
        // when bgImageUrl is not empty.
        var imageUrl: Any = ""
        val playerConfig = PlayerConfig.getInstance()
        // Decides whether the status icon follows PlayerConfig's play state or shows the default
        // audio icon.
        val isPlayCurrent = playerConfig.isCurrentNews(data.newsId)
        val author = data.author
        val attribute = data.attribute
        val bgImageUrl = attribute?.bgImageUrl
        val play = holder.getView<ImageView>(R.id.iv_audio_status)
        val tvSource = holder.getView<TextView>(R.id.tv_source_time)
        val title = holder.getView<TextView>(R.id.tv_title)
        val pbBuffer = holder.getView<View>(R.id.pb_buffer)
        val flStatusContainer = holder.getView<View>(R.id.fl_status_container)

        title.text = if (TextUtils.isEmpty(data.title)) "--" else data.title
        // With an author present, the label is followed by the relative show time whatever the
        // author's status; with a null author the label stands alone. Praises are added after a
        // middle dot only when the count is above zero.
        val belongTo = StringBuilder().apply {
            append(if (author == null) {
                "股市电台"
            } else when (author.status) {
                0 -> {
                    "股市电台   " + DateFormatter.formatRelativeSpaced(data.showTime)
                }
                else -> {
                    "股市电台   " + DateFormatter.formatRelativeSpaced(data.showTime)
                }
            })
        }
        val purplePraisesCount = data.praisesCount
        val praised = if (purplePraisesCount > 0) {
            "·" + NumberFormatter.formatCount(purplePraisesCount) + "赞"
        } else {
            ""
        }
        tvSource?.text = belongTo.append(praised).toString()

        if (!TextUtils.isEmpty(bgImageUrl)) {
            imageUrl = RefererGlideUrlFactory.createRefererUrl(bgImageUrl)
        }
        GlideRequestManagers.getRequestManager(context)
            .load(imageUrl)
            .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
            .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
            .into(holder.getView<ImageView>(R.id.iv_cover))

        val audioIcon = R.mipmap.icon_recommend_audio
        if (isPlayCurrent) {
            // Maps play states to icons: 1 keeps the default audio icon, 3 shows pause, 6 yields
            // -1 and the icon is hidden behind the buffering spinner, and every other state shows
            // play.
            val res = when (playerConfig.playState) {
                1 -> audioIcon
                3 -> R.mipmap.ic_headline_radio_pause
                6 -> -1
                else -> R.mipmap.ic_headline_radio_play
            }
            play.setImageResource(res)
            // 加载中
            if (playerConfig.playState == 6) {
                pbBuffer.visibility = View.VISIBLE
                play.visibility = View.GONE
            } else {
                pbBuffer.visibility = View.GONE
                play.visibility = View.VISIBLE
            }
        } else {
            pbBuffer.visibility = View.GONE
            play.setImageResource(audioIcon)
            play.visibility = View.VISIBLE
        }
        flStatusContainer?.setOnClickListener {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_audioplay")
                .withParam("source", "headline_recommend")
                .track()
            // If this news is the current one and its song info has a non-empty songUrl, the click
            // toggles pause and resume. In every other case the player stops, audio info is
            // fetched and direct play is tracked.
            if (playerConfig.currentNewsId == data.newsId) {
                val songInfo = playerConfig.currentSongInfo
                if (!TextUtils.isEmpty(songInfo?.songUrl)) {
                    if (playerConfig.isPlayingNews(data.newsId)) {
                        playerConfig.pause()
                        // Only pausing records a tracking source: "headline_recommend" when hosted
                        // in MainActivity and "publisherpage" in any other activity. Resuming logs
                        // a direct play instead.
                        trackSource(if (activity is MainActivity) "headline_recommend" else "publisherpage")
                    } else {
                        playerConfig.resume()
                        playDirectly(data)
                    }
                } else {
                    PlayerConfig.getInstance().stop()
                    fetchAudioInfoListener.invoke(data)
                    playDirectly(data)
                }
            } else {
                PlayerConfig.getInstance().stop()
                fetchAudioInfoListener.invoke(data)
                playDirectly(data)
            }

            //记录当前点击
            clickedPosition = holder.layoutPosition
        }
    }

    /**
     * Converts the item through RecommendPlayer and tracks a manual direct play; it does not start
     * playback itself.
     */
    private fun playDirectly(info: RecommendInfo) {
        val songInfo = RecommendPlayer.toSongInfo(info)
        SongTracker.trackPlayAudio(songInfo, "headline_recommend_direct_play", "manual")
    }

    /**
     * 设置作者信息
     */
    open fun bindAuthor(helper: BaseViewHolder, data: RecommendInfo) {
        val context = helper.itemView.context
        if (showAuthor) {
            helper.getView<View>(R.id.ll_author).visibility = View.VISIBLE
            val name: String
            val image: String

            // Column items take image and name from the first column bean, which must exist.
            // Otherwise only an author with status 1 is shown, and any other author, or none,
            // hides the strip.
            if (data.displayColumn()) {
                val mainPageInfo = data.columnBeans[0]
                image = mainPageInfo.image
                name = mainPageInfo.name
            } else {
                val authorBean = data.author
                if (null != authorBean && authorBean.status == 1) {
                    image = authorBean.logo
                    name = authorBean.name
                } else {
                    image = ""
                    helper.getView<View>(R.id.ll_author).visibility = View.GONE
                    name = ""
                }
            }
            //显示作者信息
            if (helper.getView<View>(R.id.ll_author).visibility == View.VISIBLE) {
                GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(image))
                    .placeholder(R.mipmap.ic_login_avatar_default)
                    .error(R.mipmap.ic_login_avatar_default)
                    .into(helper.getView<ImageView>(R.id.iv_avatar))
                helper.setText(R.id.tv_name, if (TextUtils.isEmpty(name)) "--" else name)
                helper.addOnClickListener(R.id.tv_name)
                helper.addOnClickListener(R.id.iv_avatar)
            }
        } else {
            helper.getView<View>(R.id.ll_author).visibility = View.GONE
        }
    }

    open fun hideArticleLayout(helper: BaseViewHolder, data: RecommendInfo) {
        helper.getView<View>(R.id.ll_article_layout).visibility = View.GONE
    }

    open fun bindVideo(helper: BaseViewHolder, data: RecommendInfo) {
        val context = helper.itemView.context
        helper.addOnClickListener(R.id.iv_share)
        helper.addOnClickListener(R.id.tv_video_title)
        // Shown on every bind because controller callbacks may have hidden the overlay during
        // earlier playback in this recycled view.
        helper.setVisible(R.id.rl_times, true)
        helper.setText(R.id.tv_video_title, data.title)
        helper.setText(R.id.tv_date, DateFormatter.formatRelativeSpaced(data.showTime))
        helper.setText(R.id.tv_times, context.getString(R.string.video_play_times, NumberFormatter.formatHitCount(data.hitCount)))
        //视频时长
        val attribute = data.attribute
        val videoDuration = attribute?.videoDuration
        // A null or empty duration becomes 0f; otherwise the string is parsed as a float for
        // formatDuration.
        val duration = if (TextUtils.isEmpty(videoDuration)) 0f else videoDuration?.toFloat()!!
        helper.setText(R.id.tv_video_length, AppUtils2.formatDuration(duration))

        // 点赞数
        var numLike = ""
        val purplePraisesCount = data.praisesCount
        if (purplePraisesCount > 0) {
            numLike = NumberFormatter.formatCount(purplePraisesCount) + "赞"
        }
        // The like text is shown only with a positive count; video_line is hidden in both
        // branches.
        if (!TextUtils.isEmpty(numLike)) {
            helper.setText(R.id.like, numLike)
            helper.setVisible(R.id.like, true)
            helper.getView<View>(com.hyphenate.im.R.id.video_line).visibility = View.GONE
        } else {
            helper.setVisible(R.id.like, false)
            helper.getView<View>(com.hyphenate.im.R.id.video_line).visibility = View.GONE
        }
        //根据情况调整高度
        val container = helper.getView<View>(R.id.video_container)
        val lP = container.layoutParams as FrameLayout.LayoutParams
        val size = ScreenUtil.getScreenSize(context)
        val screenWidth = size[0]
        // Keeps a 16:9 ratio of the screen width minus 29dp, using integer arithmetic that divides
        // before multiplying. For example, a width of 1080 with a 29dp margin of 87px gives 993 /
        // 16 = 62, then 62 × 9 = 558px.
        lP.height = (screenWidth - ScreenUtil.dpToPx(context, 29f)) / 16 * 9
        container.layoutParams = lP
        // Runs after the container height is set, so the player view is bound inside the resized
        // container.
        bindVideoPlayer(helper, data)
    }

    companion object {
        private val TAG = PublisherMomentAdapter::class.simpleName
    }
}
