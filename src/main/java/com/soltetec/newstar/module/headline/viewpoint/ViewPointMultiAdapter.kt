/*
 * Binds a RecyclerView feed of view-point posts, where each row is an image, audio, video or
 * article post. convert fills the parts every row shares (author, text, time, like, follow,
 * comment count) and then hands off by item type to one bind method. Video rows use the shared
 * LivePlayerManager. The PlayStateListener and CoverClickListener callbacks share the adapter's
 * fullScreen flag and playerHeight. Follow changes come in through onConcernChanged and are
 * redrawn by the partial rebind in convertPayloads. The host must assign the four lateinit
 * callbacks before users tap likes, play buttons or audio.
 */
package com.soltetec.newstar.module.headline.viewpoint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.base.support.ConcernView
import com.soltetec.newstar.base.support.widget.ThumbUpView
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView
import com.soltetec.newstar.liveroom.support.widget.CustomVodCoverView
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView
import com.soltetec.newstar.support.utils.image.imagepreview.ImagePreviewActivity
import com.soltetec.newstar.support.widget.ExpandableTextView2
import com.soltetec.newstar.support.widget.imageview.ImagePoolLayout
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointMediaInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.tencent.liteav.demo.play.utils.FullViewUtils
import player.PlayerConfig
import common.TextCountHolder
import app.util.DensityUtils
import ext.gone
import ext.invisible
import ext.visible
import ui.image.ImageListAdapter
import ui.image.ViewPointItem
import app.liveroom.player.LivePlayerManager
import app.referer.RefererGlideUrlFactory
import app.util2.AppUtils2
import app.util2.DensityUtil2
import app.util2.RecommendPlayer
import app.util.DateFormatter
import util.FundProductPagerAdapter

/**
 * activity is the host for the fullscreen container and keep-screen-on calls; isHomePage decides
 * whether the author row is shown and which source value click tracking sends.
 */
class ViewPointMultiAdapter(
    val activity: Activity,
    private val isHomePage: Boolean) : BaseMultiItemQuickAdapter<ViewPointItem, BaseViewHolder>(emptyList()) {

    /**
     * Shared by every video row: the first measured player height is kept and later used to
     * restore the container size when fullscreen ends. For example, if the first video row
     * measures 200px, playerHeight stays 200 even if a later row measures differently.
     */
    var playerHeight: Int = 0
    /**
     * Set and cleared only by PlayStateListener; read by stopIfFullScreen and
     * onViewDetachedFromWindow so the player is kept while it sits in the fullscreen container.
     */
    private var fullScreen: Boolean = false

    /**
     * Several types share one layout. TYPE_TEXT uses the audio layout and TYPE_LIVE uses the
     * article layout. Each layout must contain the view ids read by the bind method that convert
     * picks for that type.
     */
    init {
        addItemType(ViewPointItem.TYPE_HEADER, R.layout.item_view_point_gt)
        addItemType(ViewPointItem.TYPE_IMAGE, R.layout.item_view_point_gt)
        addItemType(ViewPointItem.TYPE_TEXT, R.layout.item_view_point_audio)
        addItemType(ViewPointItem.TYPE_VIDEO, R.layout.item_view_point_video)
        addItemType(ViewPointItem.TYPE_LIVE, R.layout.item_view_point_article)
        addItemType(ViewPointItem.TYPE_ARTICLE, R.layout.item_view_point_gt)
        addItemType(ViewPointItem.TYPE_EMPTY, R.layout.item_view_point_gt)
    }

    /**
     * The child click ids are registered on every bind so the library sends taps on them to the
     * adapter's item-child click listener. Not every layout needs to show all of them.
     */
    override fun convert(helper: BaseViewHolder, item: ViewPointItem) {
        val info = item.viewPointInfo
        val context = helper.itemView.context
        helper.addOnClickListener(R.id.tv_comment)
        helper.addOnClickListener(R.id.ll_author)
        helper.addOnClickListener(R.id.iv_avatar)
        helper.addOnClickListener(R.id.iv_living)
        helper.addOnClickListener(R.id.tv_name)
        helper.addOnClickListener(R.id.tv_content)
        helper.addOnClickListener(R.id.viewpoint_item_bottom)
        helper.addOnClickListener(R.id.tv_focus)
        // On pages other than the home page, the author row is shrunk to 12dp and made invisible
        // rather than gone, so it still keeps a small gap above the content.
        if (!isHomePage) {
            val lyAuthor = helper.getView<View>(R.id.ll_author)
            val lp = lyAuthor.layoutParams as LinearLayout.LayoutParams
            lp.height = DensityUtils.dpToPx(12)
            lyAuthor.layoutParams = lp
            helper.getView<View>(R.id.ll_author).invisible()
        } else {
            // A post with no creator hides the whole author row on the home page.
            if (info.creator != null) {
                helper.getView<View>(R.id.ll_author).visible()

                GlideRequestManagers.with(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(info.creator.image))
                    .placeholder(R.mipmap.ic_login_avatar_default)
                    .error(R.mipmap.ic_login_avatar_default)
                    .into(helper.getView<ImageView>(R.id.iv_avatar))
                // A null nickname shows as "--".
                helper.setText(R.id.tv_name, info.creator.nickName ?: "--")
                if (info.creator.isLive) {
                    helper.getView<LottieAnimationView>(R.id.iv_living).visible()
                } else {
                    helper.getView<LottieAnimationView>(R.id.iv_living).gone()
                }
            } else {
                helper.getView<View>(R.id.ll_author).gone()
            }
        }

        // The content view is reset on every bind because row views are recycled between posts.
        helper.itemView.findViewById<ExpandableTextView2>(R.id.tv_content).setNeedExpanedClick(false)
        //设置文本
        if (info.newsBean?.content.isNullOrEmpty()) {
            helper.itemView.findViewById<ExpandableTextView2>(R.id.tv_content).gone()
        } else {
            helper.itemView.findViewById<ExpandableTextView2>(R.id.tv_content).visible()
            FundProductPagerAdapter.setExpandableText(context, true, helper.itemView.findViewById<ExpandableTextView2>(R.id.tv_content), info.newsBean?.content, "")

        }

        //发布时间
        helper.setText(R.id.tv_time, DateFormatter.formatRelativeSpaced(info.createTime))

        //点赞
        val tvLike = helper.getView<ThumbUpView>(R.id.tv_like)
        // A like tap sends the row's current layout position and this post to
        // supportClickListener, which the host must have assigned.
        tvLike.setOnClickListener {
            supportClickListener.invoke(helper, helper.layoutPosition, info)
        }
        // Like state is only applied when the post has a newsBean.
        if (info.newsBean != null) {
            tvLike.like(info.supportCount, info.newsBean.supports(), true, false)
        }

        //关注
        val tvFocus = helper.getView<ConcernView>(R.id.tv_focus)
        // The follow button is always shown. A null creator gets the filled style because its
        // follow state is unknown.
        tvFocus.visible()
        val creator = info.creator
        if (creator != null) {
            if (creator.getFocus()) {
                tvFocus.applyFollowedGrayStyle()
            } else {
                tvFocus.applyFollowGrayStyle()
            }
        } else {
            //未知关注状态
            tvFocus.applyFollowFilledStyle()
        }

        //评论数
        val count = info.reviewCount
        // A zero count shows the plain comment label instead of a number.
        helper.setText(R.id.tv_comment, if (count == 0L) "评论" else FundProductPagerAdapter.formatCount(count))

        // HEADER, IMAGE, ARTICLE and EMPTY all use bindImages. TEXT uses the audio binder and
        // VIDEO uses the video binder. LIVE and any unknown type fall back to bindArticle.
        when (item.itemType) {
            ViewPointItem.TYPE_HEADER, ViewPointItem.TYPE_IMAGE -> {
                bindImages(helper, info)
            }
            ViewPointItem.TYPE_TEXT -> {
                bindAudio(helper, info)
            }
            ViewPointItem.TYPE_VIDEO -> {
                bindVideo(helper, info)
            }
            ViewPointItem.TYPE_LIVE -> {
                bindArticle(helper, info)
            }
            ViewPointItem.TYPE_ARTICLE,
            ViewPointItem.TYPE_EMPTY -> {
                bindImages(helper, info)
            }
            else -> {
                bindArticle(helper, info)
            }
        }
    }

    /**
     * Only the first media entry is used. If it is missing, only the times overlay is made visible
     * and the rest of the video row is not rebound.
     */
    fun bindVideo(helper: BaseViewHolder, item: ViewPointInfo) {
        val context = helper.itemView.context
        val medias = item.newsBean?.medias
        // The times overlay is shown at bind time; PlayStateListener hides it once playback
        // starts.
        helper.setVisible(R.id.rl_times, true)
        if (medias != null && medias.isNotEmpty() && medias[0] != null) {
            helper.setText(R.id.tv_video_title, medias[0].title)
            helper.addOnClickListener(R.id.tv_video_title)
            // The click count is turned into a string before it is put into the play-count format.
            helper.setText(R.id.tv_times, context.getString(R.string.video_play_times, medias[0].clicks.toString() + ""))
            helper.setText(R.id.tv_video_length, AppUtils2.formatDuration(medias[0].duration.toFloat()))

            // The like badge appears only for a positive support count.
            if (item.supportCount > 0) {
                helper.setVisible(R.id.like, true)
                helper.setText(R.id.like, item.supportCount.toString() + "赞")
            } else {
                helper.setVisible(R.id.like, false)
            }

            val playerView = helper.getView<ProxyPlayerView>(R.id.video_view)

            // Before the first layout the view's height is 0. A one-shot layout listener removes
            // itself on the first callback, and only then records the height if none is stored
            // yet.
            if (!ViewCompat.isLaidOut(playerView) || playerView.isLayoutRequested) {
                playerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBot: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        if (playerHeight == 0) {
                            playerHeight = playerView.height
                        }
                    }
                })
            } else {
                if (playerHeight == 0) {
                    playerHeight = playerView.height
                }
            }
            // The cover and play listener are set up again on each bind. That way the listener
            // holds this holder, media list and post, not those of a recycled earlier row.
            playerView.setOpenFIBackground(true)
            playerView.setVideoName(medias[0].title)
            val coverView = playerView.getCoverView() as CustomVodCoverView?
            coverView?.loadCover(medias[0]?.content?.headImage, R.drawable.glide_gray_bg_corner_four, R.drawable.ic_video_default_bg)
            playerView.setPlayListener(CoverClickListener(playerView, medias, this, helper, item))
            playerView.showTitleBar(false)
            bindPlayer(helper)
        }
    }

    /**
     * The control view is cast to CustomPlayerControllerView, so a player with any other
     * controller type would throw here. The controller's state listener is tied to this row's
     * holder and container.
     */
    fun bindPlayer(helper: BaseViewHolder) {
        val playerView = helper.getView<ProxyPlayerView>(R.id.video_view)
        val fullScreenContainer = helper.getView<ProxyPlayerContainer>(R.id.ll_player_container)
        val videoPlayerController = playerView.getControlView() as CustomPlayerControllerView
        videoPlayerController.setTitle(playerView.getVideoName())
        videoPlayerController.setOnPlayStateChangeListener(
            PlayStateListener(
                helper,
                playerView,
                this@ViewPointMultiAdapter,
                fullScreenContainer
            )
        )
        videoPlayerController.showScreenModeIcon()
        videoPlayerController.hidePeriodName()
    }

    /**
     * event.text carries a creator code and event.count the new follow value. Every row by that
     * creator is updated, because the same author can appear more than once.
     */
    fun onConcernChanged(event: TextCountHolder) {
        val text = event.text
        if (text.isNullOrEmpty()) return

        var position = 0
        for (data in data) {
            if (data.viewPointInfo.creatorCode == event.text) {
                val creator = data.viewPointInfo.creator
                creator.foucus = event.count
                // Data indexes are shifted by the header count to get adapter positions. With one
                // header, a match at data index 3 notifies position 4 with the "update_concern"
                // payload.
                notifyItemChanged(position + headerLayoutCount, "update_concern")
            }
            position++
        }
    }

    /**
     * With no payloads the library does a full bind. Otherwise only the first payload is checked,
     * and "update_concern" restyles just the follow button.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: ViewPointItem?, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else {
            val payload = payloads[0]
            if ("update_concern" == payload) {
                // A row whose creator is null keeps its current button style.
                val creatorInfo = item?.viewPointInfo?.creator ?: return
                val tvFocus = helper.getView<ConcernView>(R.id.tv_focus)
                if (creatorInfo.getFocus()) {
                    tvFocus.applyFollowedGrayStyle()
                } else {
                    tvFocus.applyFollowGrayStyle()
                }
            }
        }
    }

    /**
     * Every media address becomes one image URL. The same list is given to both the grid adapter
     * and the preview screen.
     */
    fun bindImages(helper: BaseViewHolder, item: ViewPointInfo) {
        val context = helper.itemView.context
        val imageLayout = helper.getView<ImagePoolLayout>(R.id.ipl_circle_image)
        val list = ArrayList<String>()
        if (item.newsBean != null && item.newsBean.medias != null && item.newsBean.medias.size > 0) {
            imageLayout.visibility = View.VISIBLE
            val media = item.newsBean.medias
            for (i in media.indices) {
                list.add(media[i].address)
            }

            // The cell side is the smaller screen side, minus 30dp of margin and five 2dp gaps,
            // divided by 3. On a 1080px screen at density 3 this is (1080 − 90 − 30) / 3 = 320px.
            val NINE_ITEM_SIZE = (DensityUtil2.getInstance().getScreenMinSize() - DensityUtils.dpToPx(30) - DensityUtils.dpToPx(2) * 5) / 3
            val maxW = DensityUtils.dpToPx(180)
            val maxH = DensityUtils.dpToPx(135)
            imageLayout.setSpace(DensityUtils.dpToPx(5))
            imageLayout.setMaxSize(maxW, maxH)
            val adapter = ImageListAdapter(context, list, NINE_ITEM_SIZE, NINE_ITEM_SIZE)
            imageLayout.setAdapter(adapter)
            // A tap sends a tracking event and then opens the preview with the full URL list under
            // "urls" and the tapped index under "pos".
            imageLayout.setOnImageClickListener { position, _ ->
                val source = if (!isHomePage) "publisherpage" else "wgd_homepag"
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_wgd_picture")
                    .withParam("source", source)
                    .track()
                val intent = Intent(context, ImagePreviewActivity::class.java)
                intent.putStringArrayListExtra("urls", list)
                intent.putExtra("pos", position)
                context.startActivity(intent)
            }
        } else {
            imageLayout.visibility = View.GONE
        }
    }

    /**
     * The post is turned into a SongInfo so its id can be compared with the song held by the
     * shared PlayerConfig player. The status icon then shows the state of that player.
     */
    fun bindAudio(helper: BaseViewHolder, info: ViewPointInfo) {
        helper.addOnClickListener(R.id.ll_audio_title)
        val context = helper.itemView.context
        val song = RecommendPlayer.viewPointToSongInfo(info)

        val player = PlayerConfig.getInstance()
        val isCurrentSong = player.isCurrentSong(song.songId)
        val ivStatus = helper.getView<ImageView>(R.id.iv_audio_status)
        val pbView = helper.getView<View>(R.id.pb_buffer)
        // The title and cover come from the first media entry. The cover view is hidden when there
        // is no head image.
        if (info.newsBean != null && info.newsBean.medias != null && info.newsBean.medias.size > 0) {
            val media = info.newsBean.medias[0]
            helper.setText(R.id.tv_audio_title, media.title)
            val imagePath = media.content?.headImage
            val ivRecommend = helper.getView<View>(R.id.iv_cover)
            ivRecommend.visibility = if (TextUtils.isEmpty(imagePath)) View.GONE else View.VISIBLE
            GlideRequestManagers.with(context)
                .load(if (TextUtils.isEmpty(imagePath)) "" else RefererGlideUrlFactory.createRefererUrl(imagePath))
                .placeholder(R.drawable.glide_gray_bg_corner_four)
                .error(R.drawable.glide_gray_bg_corner_four)
                .into(helper.getView<ImageView>(R.id.iv_cover))
        }

        // Only the row for the current song shows playback state. When buffering, the progress
        // view replaces the status icon.
        if (isCurrentSong) {
            // play state 3: playing, 6: buffering
            val state = player.playState
            val res = if (state == 3) {
                R.mipmap.ic_radio_playing
            } else if (state == 6) {
                -1
            } else {
                R.mipmap.ic_headline_radio_start
            }
            ivStatus.setImageResource(res)
            if (player.playState == 6) {
                pbView.visibility = View.VISIBLE
                ivStatus.visibility = View.GONE
            } else {
                pbView.visibility = View.GONE
                ivStatus.visibility = View.VISIBLE
            }
        } else {
            // Rows that are not the current song always show the idle play icon.
            pbView.visibility = View.GONE
            ivStatus.setImageResource(R.mipmap.ic_video_play_small)
            ivStatus.visibility = View.VISIBLE
        }

        // The song was captured at bind time. A tap on the current song with a URL toggles pause
        // and resume. For a different song, or the current song with no URL, the player is stopped
        // and the host is asked to load it through fetchAudioInfoListener.
        helper.getView<View>(R.id.fl_status_container).setOnClickListener {
            val source = if (!isHomePage) "publisherpage" else "wgd_homepag"
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("play_wgd_radio")
                .withParam("source", source)
                .track()
            if (player.currentSongId() == song.songId) {
                if (!TextUtils.isEmpty(player.currentSongInfo?.songUrl)) {
                    if (player.isPlaying(song.songId)) {
                        player.pause()
                    } else {
                        player.resume()
                    }
                } else {
                    PlayerConfig.getInstance().stop()
                    fetchAudioInfoListener.invoke(song)
                }
            } else {
                PlayerConfig.getInstance().stop()
                fetchAudioInfoListener.invoke(song)
            }
        }
    }

    /**
     * Only the first media entry is used. The cover is shown and loaded only when its head image
     * is non-empty, so Glide is never called for a hidden cover.
     */
    fun bindArticle(helper: BaseViewHolder, item: ViewPointInfo) {
        val context = helper.itemView.context
        val list = item.newsBean?.medias
        if (list != null && list.isNotEmpty() && list[0] != null) {
            helper.setText(R.id.tv_article_content, list[0].title)
            helper.addOnClickListener(R.id.rl_article_area)
            helper.getView<View>(R.id.iv_article_cover).visibility = if (list[0].content?.headImage.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!list[0].content?.headImage.isNullOrEmpty()) {
                GlideRequestManagers.with(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(list[0].content?.headImage))
                    .placeholder(R.mipmap.placeholder_index_banner_news)
                    .error(R.mipmap.placeholder_index_banner_news)
                    .into(helper.getView<ImageView>(R.id.iv_article_cover))
            }
        }
    }

    fun doNothing() {

    }

    fun resumeInWindow() {
        LivePlayerManager.playInWindow()
    }

    /**
     * Returns whether fullscreen was active and, if it was, asks LivePlayerManager to play in the
     * window. The flag itself is cleared only in onExitFullScreen.
     */
    fun stopIfFullScreen(): Boolean {
        if (fullScreen) {
            resumeInWindow()
        }
        return fullScreen
    }

    /**
     * The URL is played in this row's player view through the shared LivePlayerManager. Callers
     * pass an empty string when there is no address.
     */
    fun playVideo(helper: BaseViewHolder, position: Int, videoUrl: String) {
        data.getOrNull(position - headerLayoutCount)
        val playerView = helper.getView<ProxyPlayerView>(R.id.video_view)
        LivePlayerManager.playVideo(playerView, videoUrl)
    }

    /**
     * A video row that scrolls off has its player view passed to releaseIfCurrent. This is skipped
     * in fullscreen, where the player view has been moved out of the row.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.itemViewType == ViewPointItem.TYPE_VIDEO) {
            if (fullScreen) {
                return
            }
            LivePlayerManager.releaseIfCurrent(holder.getView<ProxyPlayerView>(R.id.video_view))
        }
    }

    /**
     * These thin wrappers let the host control the shared player from its own lifecycle callbacks.
     */
    fun releaseLivePlayer() {
        LivePlayerManager.releasePlayer()
    }

    fun pauseLivePlayer() {
        LivePlayerManager.pausePlayer()
    }

    /**
     * Reading any of these callbacks before it is assigned throws
     * UninitializedPropertyAccessException. They are invoked on like taps, after video play taps,
     * when a video URL must be fetched, and when an audio song must be loaded.
     */
    lateinit var supportClickListener: (helper: BaseViewHolder, pos: Int, item: ViewPointInfo) -> Unit
    lateinit var videoHitListener: (data: ViewPointInfo) -> Unit
    lateinit var fetchVideoUrlListener: (helper: BaseViewHolder, pos: Int, newsCode: String, videoType: String) -> Unit
    lateinit var fetchAudioInfoListener: (song: SongInfo) -> Unit

    /**
     * The shared player is released once the adapter leaves its RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        LivePlayerManager.releasePlayer()
    }

    /**
     * One instance per bound video row. It holds that row's holder, player view and container so
     * it can resize and re-parent them when fullscreen ends.
     */
    private class PlayStateListener(
        private val holder: BaseViewHolder,
        private val view:
        ProxyPlayerView,
        private val adapter: ViewPointMultiAdapter,
        private val container: ProxyPlayerContainer
    ) : CustomPlayerControllerView.ControllerListener {

        override fun onVisibilityChanged(visible: Boolean) {
            // The play-count overlay comes back only when playback is complete and the controller
            // is hidden.
            holder.getView<View>(R.id.rl_times).visibility = if (view.isComplete && !visible) View.VISIBLE else View.GONE
        }

        override fun onPlayStateChanged2(playing: Boolean) {
            if (playing) {
                holder.getView<View>(R.id.rl_times).visibility = View.GONE
            }
        }

        /**
         * The flag is set before the player view moves to the activity's fullscreen container. A
         * row detached during fullscreen then does not release the player.
         */
        override fun onEnterFullScreen() {
            adapter.fullScreen = true
            LivePlayerManager.keepScreenOn(adapter.activity)
            FullViewUtils.addToFullScreenContainer(adapter.activity, view)
        }

        override fun onExitFullScreen() {
            view.showTitleBar(false)
            LivePlayerManager.allowScreenOff(adapter.activity)

            FullViewUtils.removeFromFullScreenContainer(adapter.activity, null)

            // The container goes back to full width and the stored playerHeight. The view is added
            // again only if it is not already the first child.
            val layoutParams = container.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = adapter.playerHeight
            container.layoutParams = layoutParams

            if (container.getChildAt(0) != view) {
                container.removeAllViews()
                container.addView(view)
            }
            // The flag is cleared last, after the view has been put back in its row.
            adapter.fullScreen = false
        }

    }

    /**
     * Created on each video bind and set as the cover's play-button listener. It holds the media
     * list and post of that bind.
     */
    private class CoverClickListener(
        private val view: ProxyPlayerView,
        private val medias: List<ViewPointMediaInfo>,
        private val adapter: ViewPointMultiAdapter,
        private val holder: BaseViewHolder,
        private val info: ViewPointInfo
    ) : CustomVodCoverView.PlayBtnListener {
        override fun onClick() {
            // Taps do nothing unless the player is idle or released, so a video in progress is not
            // restarted.
            if (!view.isIdleOrReleased()) {
                return
            }

            // The tracking type is "link" for inner-side media and "self" for all other media.
            val videoFromType =
                if (medias[0].isInnerSide()) "link" else "self"
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("play_wgd_video")
                .withParam("video_type", videoFromType)
                .track()

            // The video plays at once when its URL is already loaded or the media is not
            // inner-side. Otherwise the host fetches the URL using newsCode and videoType, where a
            // null or empty videoType is sent as an empty string.
            if (medias[0] == null || medias[0].isLoadedVideoUrl || !medias[0].isInnerSide()) {
                adapter.playVideo(holder, holder.adapterPosition, if (medias[0] == null || medias[0].address.isEmpty()) "" else medias.get(0).address)
            } else {
                adapter.fetchVideoUrlListener
                    .invoke(holder, holder.layoutPosition, medias[0].newsCode, if (medias[0].videoType.isNullOrEmpty()) "" else medias.get(0).videoType)
            }
            // The host is told about the play after either path.
            adapter.videoHitListener(info)
        }
    }

}
