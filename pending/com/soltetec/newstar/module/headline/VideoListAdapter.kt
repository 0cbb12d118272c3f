/*
 * Binds video rows of a multi-type list: it fills their text, sizes the video area to 16:9 and
 * wires an inline player that can switch to full screen. convert hands type-4 items to bindVideo,
 * which fills the fields and calls setupPlayer; setupPlayer sets up the cover and play click, then
 * bindPlayerController handles entering and leaving full screen and the play-count label. The rows
 * share three values: playerHeight, the first nonzero player height, which restores the container
 * after full screen; isFullScreen, which keeps a detached row playing; and activity, captured on
 * attach.
 */
package com.soltetec.newstar.module.headline

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.utils.DateUtils
import app.util.DensityUtils
import format.NumberFormatUtils
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView
import com.soltetec.newstar.liveroom.support.widget.CustomVodCoverView
import com.soltetec.newstar.module.headline.publisher.model.PublisherVideoItem
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerManager
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView
import com.soltetec.newstar.support.utils.DurationFormatUtils
import com.sina.ggt.httpprovider.data.VideoItem
import com.tencent.liteav.demo.play.utils.FullViewUtils
import org.greenrobot.eventbus.EventBus

open class VideoListAdapter protected constructor() : BaseMultiItemQuickAdapter<PublisherVideoItem, BaseViewHolder>(null) {
    /**
     * Lateinit, so it must be assigned before any play tap; otherwise the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoClickListener: ((ProxyPlayerView, Int, VideoItem) -> Unit)
    /**
     * Called instead of playing directly when the item's source is not "1"; it receives the
     * holder's raw layout position.
     */
    lateinit var fetchVideoUrlListener: ((BaseViewHolder, Int, VideoItem) -> Unit)
    /**
     * Set in onAttachedToRecyclerView; stays null when the RecyclerView's context is not an
     * Activity.
     */
    var activity : Activity ? = null
        private set
    /**
     * One flag for the whole adapter, not one per row, so any row in full screen blocks stopping
     * on detach for every row.
     */
    private var isFullScreen = false


    override fun convert(helper: BaseViewHolder, item: PublisherVideoItem) {
        val videoItem = item.videoItem
        // Only type 4 is bound; other item types get no view setup here.
        if (item.itemType == 4) {
            bindVideo(helper, videoItem)
        }
    }

    open fun bindVideo(helper: BaseViewHolder, data: VideoItem) {
        val context: Context = helper.itemView.context
        helper.addOnClickListener(R.id.iv_share)
        helper.addOnClickListener(R.id.tv_video_title)
        helper.setVisible(R.id.rl_times, true)
        helper.setText(R.id.tv_video_title, data.title())
        helper.setText(R.id.tv_date, DateUtils.formatShowTime(data.showTime()))
        helper.setText(R.id.tv_times, context.getString(R.string.video_play_times, NumberFormatUtils.formatPlayCount(data.hitCount())))

        val duration = data.videoDuration()
        helper.setText(R.id.tv_video_length, DurationFormatUtils.formatDuration(
                if (TextUtils.isEmpty(duration)) 0f else duration.toFloat()))

        val praisesCount = data.praisesCount()
        // A count above zero gets the 赞 suffix; zero or a negative count gives empty text, which
        // hides both the like label and the divider.
        val cheeredText = if (praisesCount > 0) NumberFormatUtils.formatPraiseCount(praisesCount) + "赞" else ""

        if (!TextUtils.isEmpty(cheeredText)) {
            helper.setText(R.id.like, cheeredText)
            helper.setVisible(R.id.like, true)
            helper.getView<View>(R.id.video_line).visibility = View.VISIBLE
        } else {
            helper.setVisible(R.id.like, false)
            helper.getView<View>(R.id.video_line).visibility = View.GONE
        }

        val videoView = helper.getView<View>(R.id.video_container)
        val layoutParam = videoView.layoutParams as FrameLayout.LayoutParams
        val screenSize = DensityUtils.getScreenSize(context)
        // Integer division truncates before the multiply: if the first screen value minus
        // dp2px(29) is 993, this gives 993/16 = 62, then 62*9 = 558.
        layoutParam.height = (screenSize[0] - DensityUtils.dp2px(context, 29f)) / 16 * 9
        videoView.layoutParams = layoutParam

        setupPlayer(helper, data)
    }

    //设置播放器参数
    private fun setupPlayer(d: BaseViewHolder, item: VideoItem) {
        // Positions at or past the header count drop the header count; lower positions are used as they are.
        val position = when {
            d.layoutPosition >= headerLayoutCount -> d.layoutPosition - headerLayoutCount
            else -> d.layoutPosition
        }
        val b = d.getView<ProxyPlayerView>(R.id.video_view)
        // A view not yet laid out reports height 0, so reading the height waits for the first
        // layout pass.
        if (!ViewCompat.isLaidOut(b) || b.isLayoutRequested) {
            b.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    //取消监听
                    v.removeOnLayoutChangeListener(this)

                    val height = b.height
                    // Only the first nonzero height is kept; if it reads 0, a later bind tries
                    // again.
                    if (playerHeight == 0) {
                        playerHeight = height
                    }
                }
            })
        } else {
            val height = b.height
            if (playerHeight == 0) {
                playerHeight = height
            }
        }


        b.setOpenFIBackground(true)
        b.videoName = item.title()
        val coverView = b.coverView as CustomVodCoverView?
        coverView?.a(item.bgImageUrl(), R.mipmap.placeholder_video_cover, R.mipmap.placeholder_video_cover)
        b.setPlayListener(object : CustomVodCoverView.PlayClickListener {
            override fun onClick() {
                // When canPlay is false, neither listener runs.
                if (!b.canPlay()) return
                if (item.videoSource() != "1") {

                    fetchVideoUrlListener(d, d.layoutPosition, item)

                } else {
                    playVideo(d, position, item.videoUrl())
                }

                // Runs in both branches, after playback starts or the URL lookup is requested.
                videoClickListener(b, position, item)
            }
        })
        b.showTitleBar(false)
        bindPlayerController(d)
    }

    private fun bindPlayerController(c: BaseViewHolder) {

        val b = c.getView<ProxyPlayerView>(R.id.video_view)
        val d = c.getView<ProxyPlayerContainer>(R.id.ll_player_container)

        val view2 = b.controlView as CustomPlayerControllerView

        view2.setTitle(b.videoName)
        view2.setOnPlayStateChangeListener(object : CustomPlayerControllerView.PlayStateChangeListener {
            override fun onExitFullScreen() {

                b?.showTitleBar(false)
                //退出全屏
                ProxyPlayerManager.exitFullScreen(activity)
                FullViewUtils.removeFromFullScreenContainer(activity, null)

                val superLp = d.getLayoutParams()
                superLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Restores the inline height from the first recorded value; if none was ever
                // recorded, the container collapses to 0.
                superLp.height = playerHeight
                d.setLayoutParams(superLp)
                // Full screen moved the player into another container, so it is put back as the
                // only child here.
                if (d.getChildAt(0) != b) {
                    d.removeAllViews()
                    d.addView(b)
                }
                isFullScreen = false
            }

            override fun onEnterFullScreen() {
                isFullScreen = true
                ProxyPlayerManager.enterFullScreen(activity)
                FullViewUtils.addToFullScreenContainer(activity, b)
            }


            override fun onPlayStateChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Only hides the label; showing it again is left to onControllerShowChanged.
                    c.getView<View>(R.id.rl_times).visibility = View.GONE
                }
            }

            override fun onControllerShowChanged(isShowing: Boolean) {
                // The label shows only once playback is complete and the controller is hidden.
                c.getView<View>(R.id.rl_times).visibility = if (b.isComplete() && !isShowing) View.VISIBLE else View.GONE
            }

        })
        // Runs after the listener is set, so the refreshed controls already report to it.
        view2.initControls()
        view2.refreshControls()
    }

    fun playVideo(helper: BaseViewHolder, position: Int, videoUrl: String) {
        val view = helper.getView<ProxyPlayerView>(R.id.video_view)
        ProxyPlayerManager.play(view, videoUrl)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.itemViewType == 4) {
            // A player shown full screen keeps playing even when its row scrolls out.
            if (isFullScreen){
                return
            }
            ProxyPlayerManager.stopPlay(holder.getView<ProxyPlayerView>(R.id.video_view))
        }
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registering on attach and unregistering on detach ties event delivery to the adapter's
        // time on a RecyclerView.
        activity = recyclerView.context as? Activity
        EventBus.getDefault().register(this)
    }

    var playerHeight = 0

    companion object {
        private val TAG = VideoListAdapter::class.simpleName
    }
}
