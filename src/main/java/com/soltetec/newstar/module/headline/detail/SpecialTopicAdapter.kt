/*
 * Binds a list of topic items into three row layouts: articles, videos and an empty placeholder.
 * convert fills the parts shared by every non-empty row, such as the author or column header, the
 * title and the like and comment counts, and then hands off to bindBottomInfo for article rows or
 * bindVideoItem for video rows. Every video row plays through the one shared LivePlayerManager
 * player. The isFullScreen flag, set by the player controller callbacks, decides how the back key
 * and row detachment behave. Partial refreshes use payload 1 to rebind the stock chips and payload
 * 2 to rebind the read state, so the rest of the row is left untouched.
 */
package com.soltetec.newstar.module.headline.detail

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.hyphenate.im.chat.ApplicationHolder
import com.hyphenate.im.R as ImR
import com.igexin.hwp.R as HwpR
import com.soltetec.newstar.base.support.widget.ThumbUpView
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView
import com.soltetec.newstar.liveroom.support.widget.CustomVodCoverView
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.tencent.liteav.demo.play.utils.FullViewUtils
import player.PlayerConfig
import ext.debouncedClick
import ext.gone
import app.ext.setVisibleWhen
import ext.visible
import app.util2.AppUtils2
import app.util2.TextFormats
import java.util.Locale
import org.jetbrains.anko.runOnUiThread
import app.liveroom.player.LivePlayerManager
import recommend.item.RecommendSimpleItem
import referer.createRefererUrl
import app.util.ScreenUtil
import util.formatCount
import util.formatTime

/**
 * showAuthor toggles the avatar and name row, showTop indents pinned titles and shows the top
 * badge, and showColumnName prefixes the first column's name to the title. The three lateinit
 * listeners below must be assigned before any row is bound or clicked.
 */
class SpecialTopicAdapter(
    val activity: Activity,
    private val showAuthor: Boolean = true,
    var showTop: Boolean = false,
    var showColumnName: Boolean = true,
    var hideTime: Boolean = true
) : BaseMultiItemQuickAdapter<RecommendSimpleItem, BaseViewHolder>(emptyList()) {
    /**
     * Set to true in onEnterFullScreen and cleared at the very end of onExitFullScreen; both the
     * back-key check and onViewDetachedFromWindow read it.
     */
    private var isFullScreen = false
    /**
     * Holds the first measured height of a video player view and is shared by all video rows; 0
     * means nothing has been recorded yet. onExitFullScreen uses it to restore the row container's
     * height.
     */
    private var videoPlayerHeight = 0

    /**
     * Keyed by market followed by symbol, so a later stock with the same key replaces the earlier
     * one.
     */
    var stockMap = hashMapOf<String, Stock>()

    /**
     * Each item's itemType selects one of these layouts, so the type constants must match the
     * values the items carry.
     */
    init {
        addItemType(TYPE_ARTICLE, R.layout.item_special_topic_article)
        addItemType(TYPE_VIDEO, R.layout.item_special_topic_video)
        addItemType(TYPE_NONE_ARTICLE, R.layout.item_special_topic_none)
    }

    /**
     * Back键拦截
     */
    fun exitFullScreenIfNeeded(): Boolean {
        if (isFullScreen) {
            pauseAllVideos()
        }
        return isFullScreen
    }

    /**
     * Re-registered on every bind, so the listener always captures the holder that currently owns
     * the view.
     */
    private fun initPlayerController(holder: BaseViewHolder) {
        val videoView = holder.getView<ProxyPlayerView>(R.id.video_view)
        val llPlayView = holder.getView<ProxyPlayerContainer>(R.id.ll_player_container)
        val backView = videoView.controlView as CustomPlayerControllerView?
        backView?.apply {
            setTitle(videoView.getVideoName())
            setOnPlayStateChangeListener(object : CustomPlayerControllerView.ControllerListener {
                override fun onPlayStateChanged2(isPlaying: Boolean) {
                    // The rl_times overlay (date and like count) is hidden as soon as playback
                    // starts.
                    if (isPlaying) {
                        holder.getView<View>(R.id.rl_times).visibility = View.GONE
                    }
                }

                override fun onVisibilityChanged(isVisible: Boolean) {
                    // The overlay comes back only after playback has completed and the controls
                    // have hidden; in every other case it stays gone.
                    holder.getView<View>(R.id.rl_times).visibility =
                        if (videoView.isComplete && !isVisible) View.VISIBLE else View.GONE
                }

                override fun onEnterFullScreen() {
                    isFullScreen = true
                    LivePlayerManager.keepScreenOn(activity)
                    // Moves the player view itself out of the row and into the activity's
                    // full-screen container.
                    FullViewUtils.addToFullScreenContainer(activity, videoView)
                }

                override fun onExitFullScreen() {
                    videoView?.showTitleBar(false)
                    LivePlayerManager.allowScreenOff(activity)
                    FullViewUtils.removeFromFullScreenContainer(activity, null)
                    // Resets the row container to full width and the recorded videoPlayerHeight,
                    // because full screen may have left it at a different size.
                    val params = llPlayView.layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = videoPlayerHeight
                    llPlayView.layoutParams = params
                    // The player view is re-added only when it is not already the first child,
                    // which puts it back in its row after it leaves the full-screen container.
                    if (llPlayView.getChildAt(0) != videoView) {
                        llPlayView.removeAllViews()
                        llPlayView.addView(videoView)
                    }
                    // Cleared only after the view is back in its row, so a detach that happens
                    // during the switch still skips releasing the player.
                    isFullScreen = false
                }
            })
            showScreenModeIcon()
            hidePeriodName()
        }
    }

    /**
     * 图文列表刷新文章已读字体颜色
     */
    fun refreshReadStatus(position: Int) {
        // Payload 2 makes convertPayloads rebind only the title and content selection. The
        // position is passed through unchanged, so the caller must include any header offset.
        notifyItemChanged(position, 2)
    }

    fun stopVideoPlayback() {
        // Fully releases the shared player. Compare releaseVideoPlayers, which only pauses it.
        LivePlayerManager.releasePlayer()
    }

    fun releaseVideoPlayers() {
        // Only pauses the shared player; nothing is released here.
        LivePlayerManager.pausePlayer()
    }

    fun emptyAction() {
    }

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException. The
     * video listeners run on a play click, and supportClickListener runs on a like click.
     */
    lateinit var videoClickListener: (BaseViewHolder, Int, RecommendInfo) -> Unit
    lateinit var fetchVideoUrlListener: (BaseViewHolder, Int, RecommendInfo) -> Unit
    lateinit var supportClickListener: (Int, RecommendInfo) -> Unit

    var itemClickListener: ((BaseViewHolder, Int, RecommendSimpleItem) -> Unit)? = null
    var contentClickListener: ((Int, RecommendSimpleItem) -> Unit)? = null

    /**
     * 去行情中心的页面
     */
    fun startQuotationDetail(stock: Stock) {
        // Strips every occurrence of these market prefixes and mutates the passed Stock in place.
        // For example, symbol "hk12345" with market "hk" ends up as symbol "12345", market "HKSE"
        // and exchange "HKEX".
        stock.symbol = stock.symbol.replace("sh", "")
            .replace("sz", "")
            .replace("hk", "")
        stock.exchange = stock.market
        if ("hk" == stock.exchange) {
            stock.market = "HKSE"
            stock.exchange = "HKEX"
        }
        mContext.startActivity(
            QuotationDetailActivity.buildIntent(
                mContext,
                stock,
                "zhuanti_lanmu_list"
            )
        )
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // In full screen the player view lives in the activity container, so releasing it here
        // would stop full-screen playback when the row scrolls away.
        if (holder.itemViewType == TYPE_VIDEO) {
            if (isFullScreen) return
            LivePlayerManager.releaseIfCurrent(holder.getView(R.id.video_view))
        }
    }

    /**
     * Position is a data index with headers excluded, as computed in bindVideoItem. Setting
     * isLoadedVideoUrl lets a later play click reuse the stored URL instead of fetching it again.
     * If attribute is null, the flag is still set even though no URL is stored.
     */
    fun loadVideoUrl(helper: BaseViewHolder, position: Int, videoUrl: String) {
        val item = data[position]
        item.recommendInfo.apply {
            attribute?.articleVideo = videoUrl
            isLoadedVideoUrl = true
        }
        val videoView = helper.getView<ProxyPlayerView>(R.id.video_view)
        // Any playback already running through PlayerConfig is paused before the shared manager
        // starts this row.
        if (PlayerConfig.getInstance().isPlaying()) {
            videoView.context?.runOnUiThread {
                PlayerConfig.getInstance().pause()
            }
        }
        LivePlayerManager.playVideo(videoView, videoUrl)
    }

    /**
     * 刷新当前列表中股票涨跌幅
     */
    fun refreshStockInNews(stock: Stock) {
        // Matches marketCode case-insensitively and copies the fresh quote into each matching
        // entry. The header offset is added because notifyItemChanged takes adapter positions, and
        // payload 1 rebinds only the stock chips. An item holding several matches is notified once
        // per match.
        data.forEachIndexed { index, recommendSimpleItem ->
            val recommendInfo = recommendSimpleItem.recommendInfo
            val newsStockList = recommendInfo.newsStockList
            if (newsStockList.isNullOrEmpty()) return@forEachIndexed
            for (stockBean in recommendInfo.newsStockList) {
                if (stock.marketCode.uppercase(Locale.getDefault()) ==
                    stockBean.marketCode.uppercase(Locale.getDefault())
                ) {
                    stockBean.copy(stock)
                    notifyItemChanged(index + headerLayoutCount, 1)
                }
            }
        }
    }

    /**
     * 缓存股票数据，用于复用机制
     */
    fun cacheStocks(list: List<Stock>?) {
        // A null or empty list changes nothing. Otherwise every row is rebound after the cache is
        // filled.
        if (list.isNullOrEmpty()) return
        list.forEach { stock ->
            stockMap.put(stock.market + stock.symbol, stock)
        }
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Releases the shared player once the adapter is no longer attached to any RecyclerView.
        LivePlayerManager.releasePlayer()
    }

    private fun pauseAllVideos() {
        // Despite its name, this leaves full screen by switching the player back to its in-window
        // mode.
        LivePlayerManager.playInWindow()
    }

    private fun bindStockList(
        holder: BaseViewHolder,
        info: RecommendInfo
    ) {
        // Layouts that have no rv_stock_list are skipped. An empty or null stock list hides the
        // strip.
        val rvStockList = holder.getView<RecyclerView>(R.id.rv_stock_list) ?: return
        if (info.newsStockList != null && info.newsStockList.isNotEmpty()) {
            rvStockList.visible()

            val newsStockList = info.newsStockList
            setupStockAdapter(rvStockList, newsStockList)
        } else {
            rvStockList.gone()
        }
    }

    /**
     * On the first bind, the view gets a horizontal layout manager and a new
     * SpecialTopicStockAdapter. Recycled views reuse the existing adapter and only swap its data.
     * The cast assumes no other adapter type was ever set on this view.
     */
    private fun setupStockAdapter(
        stockView: RecyclerView,
        stockList: List<Stock>
    ) {
        stockView.visibility = View.VISIBLE
        val adapter = stockView.adapter
        if (adapter == null) {
            stockView.layoutManager =
                LinearLayoutManager(
                    ApplicationHolder.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            val newAdapter = SpecialTopicStockAdapter()
            newAdapter.setNewData(stockList)
            stockView.adapter = newAdapter
            newAdapter.onTagClickListener = { stock ->
                startQuotationDetail(stock)
            }
        } else {
            val stockAdapter = adapter as SpecialTopicStockAdapter
            stockAdapter.setNewData(stockList)
            stockAdapter.onTagClickListener = { stock ->
                startQuotationDetail(stock)
            }
        }
    }

    private fun updateTitleSelection(helper: BaseViewHolder, info: RecommendInfo) {
        // The selected state on the title and content views carries the read status, which is also
        // what payload 2 refreshes.
        helper.getView<TextView>(ImR.id.tv_content)?.isSelected = info.hasRead
        helper.getView<TextView>(R.id.tv_title)?.isSelected = info.hasRead
    }

    override fun convert(helper: BaseViewHolder, item: RecommendSimpleItem) {
        val info = item.recommendInfo
        val context = helper.itemView.context
        // Placeholder rows only hide their article layout and skip all other binding.
        if (item.itemType == TYPE_NONE_ARTICLE) {
            bindEmptyView(helper)
            return
        }
        var avatarUrl = ""
        var name = ""
        // A first column takes priority over the author, and an author counts only when status is
        // 1. With neither, the name shows "--" and the avatar falls back to the default image.
        if (info.columnBeans != null && info.columnBeans.size > 0) {
            val column = info.columnBeans[0]
            avatarUrl = column.image
            name = column.name
        } else if (null != info.author && info.author?.status == 1) {
            avatarUrl = info.author.logo
            name = info.author.name
        }

        if (showAuthor) {
            Glide.with(context)
                .load(avatarUrl.createRefererUrl())
                .placeholder(R.mipmap.ic_login_avatar_default)
                .error(R.mipmap.ic_login_avatar_default)
                .into(helper.getView<ImageView>(R.id.iv_avatar))

            helper.setText(R.id.tv_name, if (TextUtils.isEmpty(name)) "--" else name)
            // The author row is shown for a displayed column or an author with status 1, and is
            // hidden otherwise.
            if (info.displayColumn()) {
                helper.getView<View>(R.id.ll_author).visibility = View.VISIBLE
            } else if (null != info.author && info.author?.status == 1) {
                helper.getView<View>(R.id.ll_author).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.ll_author).visibility = View.GONE
            }
        } else {
            helper.getView<View>(R.id.ll_author).visibility = View.GONE
        }
        // With showColumnName on, a column named "Macro" and the title "Weekly" produce
        // "【Macro】Weekly". A blank column name leaves the plain title.
        val title = if (!info.columnBeans.isNullOrEmpty()) {
            when {
                info.columnBeans[0].name.isNullOrEmpty() -> info.title
                showColumnName -> "【${info.columnBeans[0].name}】${info.title}"
                else -> info.title
            }
        } else {
            info.title
        }
        // Pinned items are indented only when showTop is on, and the tv_top badge follows the same
        // condition.
        helper.setText(
            R.id.tv_title,
            if (showTop && info.isTop) TextFormats.indent(title) else title
        )
        helper.getView<TextView>(R.id.tv_top)?.apply {
            setVisibleWhen(showTop && info.isTop)
        }

        updateTitleSelection(helper, info)

        helper.setGone(ImR.id.tv_time, hideTime)
        helper.setText(
            ImR.id.tv_time,
            info.showTime.formatTime()
        )
        val commentCnt = info.reviewCount
        // A count of zero shows a fixed label instead of the number.
        helper.setText(
            R.id.tv_comment,
            if (commentCnt == 0L) "评论" else commentCnt.formatCount()
        )
        helper.getView<ThumbUpView>(R.id.tv_like).apply {
            visible()
            debouncedClick {
                // The position passed to supportClickListener is layoutPosition plus
                // headerLayoutCount.
                supportClickListener.invoke(helper.layoutPosition + headerLayoutCount, info)
            }
            like(info.praisesCount, info.supports(), true)
        }
        // These views report clicks through the base adapter's item-child click callback rather
        // than through the listeners here.
        helper.addOnClickListener(R.id.tv_name)
        helper.addOnClickListener(R.id.iv_avatar)
        helper.addOnClickListener(R.id.tv_comment)
        helper.getView<LinearLayout>(ImR.id.ll_container)?.debouncedClick {
            // Passes the raw layoutPosition, with no header adjustment.
            itemClickListener?.invoke(helper, helper.layoutPosition, item)
        }
        // Types other than video fall back to the article binding; placeholder rows have already
        // returned above.
        when (item.itemType) {
            TYPE_ARTICLE -> {
                bindBottomInfo(helper, info)
            }
            TYPE_VIDEO -> {
                bindVideoItem(helper, item)
            }
            else -> {
                bindBottomInfo(helper, info)
            }
        }
    }

    private fun bindBottomInfo(holder: BaseViewHolder, info: RecommendInfo) {
        holder.getView<View>(R.id.ll_bottom).visible()
        updateTitleSelection(holder, info)
        val tvContent = holder.getView<TextView>(ImR.id.tv_content)
        val lineView = holder.getView<View>(HwpR.id.divider)
        // For example, with itemCount 10 the divider is hidden only on the row at adapter position
        // 8.
        if (holder.adapterPosition == itemCount - 2) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
        if (info.introduction.isNullOrEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            holder.setText(ImR.id.tv_content, info.introduction)
        }

        // The read count is shown only when hitCount is non-zero and is suffixed with "阅".
        holder.setGone(R.id.tv_read, info.hitCount != 0L)
        holder.setText(
            R.id.tv_read,
            info.hitCount.formatCount() + "阅"
        )
        bindStockList(holder, info)
    }

    private fun bindEmptyView(holder: BaseViewHolder) {
        val layout = holder.getView<View>(R.id.ll_article_layout)
        layout.gone()
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: RecommendSimpleItem,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is inspected. Any value other than 1 or 2 does nothing, so no
        // full rebind happens in that case.
        when (payloads[0]) {
            1 -> {
                bindStockList(helper, item.recommendInfo)
            }
            2 -> {
                updateTitleSelection(helper, item.recommendInfo)
            }
            else -> {}
        }
    }

    private fun bindVideoItem(helper: BaseViewHolder, item: RecommendSimpleItem) {
        val info = item.recommendInfo
        val bottomView = helper.getView<View>(R.id.ll_bottom)
        // Video rows hide the article footer and show the rl_times overlay instead.
        bottomView.gone()
        helper.getView<View>(R.id.rl_times).visibility = View.VISIBLE
        val lineView = helper.getView<View>(HwpR.id.divider)
        // The divider is hidden on the row whose adapter position equals data.size.
        if (helper.adapterPosition == data.size) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }

        val context = helper.itemView.context
        helper.getView<View>(R.id.tv_title).debouncedClick {
            contentClickListener?.invoke(helper.layoutPosition, item)
        }

        // A null or empty duration becomes 0. A value that is not a number makes toFloat throw
        // NumberFormatException.
        val duration = info.attribute?.videoDuration?.let { milliseconds ->
            if (milliseconds.isNullOrEmpty()) 0f else milliseconds.toFloat()
        } ?: 0f
        helper.setText(
            R.id.tv_video_length,
            AppUtils2.formatDuration(duration)
        )

        helper.setText(
            R.id.tv_times,
            info.showTime.formatTime()
        )
        // The separator line and the "N赞" label appear only when basePraisesCount is positive.
        if (info.basePraisesCount > 0) {
            helper.setVisible(ImR.id.video_line, true)
            helper.setVisible(R.id.like, true)
            helper.setText(R.id.like, info.basePraisesCount.toString() + "赞")
        } else {
            helper.setVisible(ImR.id.video_line, false)
            helper.setVisible(R.id.like, false)
        }
        val videoContainer = helper.getView<View>(R.id.video_container)
        // Sets a 16:9 height from the screen width minus 30dp of side margins, using integer
        // division before multiplying by 9. For example, a width of 1080 minus 90 gives 990, 990 /
        // 16 = 61, and 61 × 9 = 549.
        videoContainer.layoutParams = videoContainer.layoutParams.apply {
            (this as FrameLayout.LayoutParams).height =
                (ScreenUtil.getScreenSize(
                    context
                )[0] - ScreenUtil.dpToPx(
                    context,
                    15f * 2
                )) / 16 * 9
        }
        val playerView = helper.getView<ProxyPlayerView>(R.id.video_view)
        // 记录播放器首次布局后的高度，退出全屏时用于恢复
        if (!ViewCompat.isLaidOut(playerView) || playerView.isLayoutRequested) {
            // Not laid out yet: a one-shot listener removes itself and records the height after
            // the first layout pass. Otherwise the height is read straight away. In both cases the
            // height is stored only while it is still 0.
            playerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    if (videoPlayerHeight == 0) videoPlayerHeight = playerView.height
                }
            })
        } else if (videoPlayerHeight == 0) {
            videoPlayerHeight = playerView.height
        }

        // Converts the adapter position to a data index so that loadVideoUrl can read
        // data[position].
        val position = helper.layoutPosition - headerLayoutCount
        playerView.setOpenFIBackground(true)
        playerView.setVideoName(info.title)
        playerView.setPlayListener(object : CustomVodCoverView.PlayBtnListener {
            override fun onClick() {
                // Clicks are ignored unless the player is idle or released. A URL already loaded,
                // or a videoSource of "1", plays the stored articleVideo; otherwise
                // fetchVideoUrlListener is asked for the URL. A null attribute plays an empty URL.
                // videoClickListener is called in every case that passes the idle check.
                if (!playerView.isIdleOrReleased()) return
                info.attribute?.let {
                    if (info.isLoadedVideoUrl || it.videoSource == "1") {
                        loadVideoUrl(helper, position, info.attribute.articleVideo)
                    } else {
                        fetchVideoUrlListener.invoke(helper, position, info)
                    }
                } ?: loadVideoUrl(helper, position, "")
                videoClickListener.invoke(helper, position, info)
            }
        })

        (playerView.coverView as CustomVodCoverView?)?.loadCover(
            info.attribute?.bgImageUrl,
            ImR.drawable.glide_gray_bg_corner_four,
            ImR.drawable.ic_video_default_bg,
        )
        playerView.showTitleBar(false)
        initPlayerController(helper)
    }

    companion object {
        /**
         * These values must match the itemType carried by each RecommendSimpleItem, since the
         * layouts are registered against them in init.
         */
        private const val TYPE_ARTICLE = 3
        private const val TYPE_VIDEO = 4
        private const val TYPE_NONE_ARTICLE = 0
    }
}
