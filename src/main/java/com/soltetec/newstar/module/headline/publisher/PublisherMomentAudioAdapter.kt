/*
 * Binds audio items in a publisher's list, switching each row between an info view and a playback
 * view based on the shared player's state for that song id. While a song plays or loads, the row
 * shows a spinning cover, a seek bar and a circular progress view, and the externally supplied
 * timerTask is pointed at that row's progress refresh. Drags on the seek bar are forwarded through
 * seekListener, which the owner must assign, along with timerTask, before any row binds. Rows can
 * also list related stocks, which refreshStockItems updates in place before triggering a payload
 * rebind that rebuilds only the stock grid.
 */
package com.soltetec.newstar.module.headline.publisher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import app.glide.BitmapImageTarget
import app.referer.RefererGlideUrlFactory
import app.scheduler.PeriodicTask
import app.util.DateFormatter
import app.util.NumberFormatUtils
import at.grabner.circleprogress.CircleProgressView
import telreza.TelreZaCache
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.home.adapter.CommonStockAdapter
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import player.PlayerConfig

open class PublisherMomentAudioAdapter :
    BaseQuickAdapter<SongInfo, BaseViewHolder>(R.layout.item_publisher_audio_list, emptyList()) {

    /**
     * Must be set before the first playing or loading row binds. Each such bind replaces the
     * callback, so only the most recently bound active row gets periodic progress updates.
     */
    lateinit var timerTask: PeriodicTask
    /**
     * Receives the seek target in milliseconds, converted from the seek bar's whole seconds.
     */
    lateinit var seekListener: (Int) -> Unit
    /**
     * Holds the animation of the most recently bound active row only; each active bind overwrites
     * it.
     */
    private var rotateAnimation: RotateAnimation? = null

    private fun showView(helper: BaseViewHolder, viewId: Int) {
        val view = helper.getView<View>(viewId)
        view.setVisible()
    }

    override fun convert(helper: BaseViewHolder, item: SongInfo) {
        // The cast assumes the row was inflated with an Activity context; the activity is used
        // only to decode the seek thumb.
        val activity = helper.itemView.context as Activity
        // Click listeners are registered on the row, the more-stock button and the stock area so
        // the adapter's child click listener can handle all three.
        helper.addOnClickListener(R.id.rl_root_view)
        helper.addOnClickListener(R.id.more_stock)
        helper.addOnClickListener(R.id.ll_stock_layout)
        helper.setText(R.id.tv_title, item.songName)
        helper.setText(R.id.tv_date, DateFormatter.formatRelativeAgo(item.publishTime.toLong()))
        helper.setText(R.id.tv_count, NumberFormatUtils.formatPlayTimes(item.playCount.toLong()))
        val musicManager = PlayerConfig.getInstance()
        val isPlaying = musicManager.isPlaying(item.songId)
        val isPaused = musicManager.isPaused(item.songId)
        val isLoading = musicManager.isLoading(item.songId)
        val ivCoverBg = helper.getView<ImageView>(R.id.iv_cover_bkg)
        // Rows neither playing nor loading show the info block and the play icon. The cover
        // animation is cleared because a recycled holder may still be spinning from an earlier
        // item.
        if (!isPlaying && !isLoading) {
            Logger.debugWithTag(TAG, "2222 item.songUrl=" + item.songUrl)
            hideView(helper, R.id.ll_progress)
            hideView(helper, R.id.progressBar)
            hideView(helper, R.id.pb_buffer)
            showView(helper, R.id.ll_info)
            ivCoverBg.setGone()
            ivCoverBg.clearAnimation()
            helper.setImageResource(R.id.iv_audio_status, R.mipmap.ic_audio_play)
        } else {
            Logger.debugWithTag(TAG, "111 item.songUrl=" + item.songUrl)
            hideView(helper, R.id.ll_info)
            showView(helper, R.id.ll_progress)
            showView(helper, R.id.progressBar)
            // The buffering indicator shows only while loading, so a row that reports both playing
            // and loading still shows it.
            if (isLoading) {
                showView(helper, R.id.pb_buffer)
            } else {
                hideView(helper, R.id.pb_buffer)
            }
            updateStatusIcon(musicManager, helper)
            // The thumb is decoded and scaled to 10dp square again on every bind of an active row.
            val progressThumbDrawable = createThumbDrawable(
                activity,
                R.mipmap.icon_seekbar_thumb,
                DensityUtils.dp2px(10),
                DensityUtils.dp2px(10)
            )
            val seekBar = helper.getView<SeekBar>(R.id.seek_bar)
            seekBar.setThumb(progressThumbDrawable)
            updateProgress(item, musicManager, helper)
            ivCoverBg.setVisible()
            val requestManager = GlideRequestManagers.getRequestManager(mContext)
            requestManager.asBitmap()
                .load(RefererGlideUrlFactory.createRefererUrl(item.songCover))
                .placeholder(R.mipmap.icon_home_radio_default)
                .error(R.mipmap.icon_home_radio_default)
                .into(BitmapImageTarget(ivCoverBg))
            // A fresh animation is loaded on each bind and started on the cover, so rebinding an
            // active row restarts its spin.
            rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.home_rotate_anim) as RotateAnimation
            rotateAnimation?.setInterpolator(LinearInterpolator())
            ivCoverBg.startAnimation(rotateAnimation)
            //定时刷新
            timerTask.setCallback {
                updateProgress(item, musicManager, helper)
            }
        }
        // Runs after the branch above and overrides its layout: a paused song keeps the progress
        // views but gets a static cover.
        if (isPaused) {
            Logger.debugWithTag(TAG, "isPaused item.songUrl=" + item.songUrl)
            hideView(helper, R.id.ll_info)
            showView(helper, R.id.ll_progress)
            showView(helper, R.id.progressBar)
            updateProgress(item, musicManager, helper)
            ivCoverBg.setVisible()
            ivCoverBg.clearAnimation()
        }

        // Only releasing the thumb seeks; the bar's progress is in seconds and is multiplied by
        // 1000, so 75 becomes 75000 ms.
        helper.getView<SeekBar>(R.id.seek_bar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    SensorsBaseEvent.onEvent("hold_drag_player")
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    seekListener(seekBar.progress * 1000)
                }
            })
        // Without stocks the stock section stays hidden, and the stock list is never bound.
        if (TextUtils.isEmpty(item.stocks)) {
            val layout = helper.getView<View>(R.id.ll_stock_layout)
            layout.setGone()
            return
        }
        // Errors while binding stocks are printed and swallowed, so the rest of the row stays
        // bound.
        try {
            bindStockList(helper, item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Payload 1 comes from refreshStockItems and rebuilds only the stock grid, leaving playback
     * views untouched. Non-Int payloads and other Int values do nothing, and an empty list is
     * handed to the base implementation.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: SongInfo, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val payload = payloads[0] as? Int ?: return
            when (payload) {
                1 -> {
                    val stockList = helper.getView<RecyclerView>(R.id.stock_list)
                    setupStockList(helper, stockList, item)
                }
            }
        } else {
            super.convertPayloads(helper, item, payloads)
        }
    }

    /**
     * Reached only when the item's stocks text is non-empty; if the stock list is still empty,
     * only the inner list is hidden.
     */
    private fun bindStockList(helper: BaseViewHolder, item: SongInfo) {
        val stockList = helper.getView<RecyclerView>(R.id.stock_list)
        if (stockList == null) return
        if (item.stockList.isNullOrEmpty()) {
            stockList.setGone()
        } else {
            val layout = helper.getView<View>(R.id.ll_stock_layout)
            layout.setVisible()
            stockList.setVisible()
            setupStockList(helper, stockList, item)
        }
    }

    /**
     * Used by both full binds and payload rebinds, and it rereads the play state, so the grid
     * changes shape when playback starts or stops and the row is rebound.
     */
    private fun setupStockList(helper: BaseViewHolder, stockList: RecyclerView?, item: SongInfo) {
        var stockItemList = emptyList<Stock>()
        val musicManager = PlayerConfig.getInstance()
        val isPlaying = musicManager.isPlaying(item.songId)
        // With five stocks, a playing row shows all five in three columns, while a non-playing row
        // shows the first two in two columns plus the more button. Two or fewer stocks are shown
        // as they are, and the layout manager is left unchanged.
        if (item.stockList.size > 2) {
            if (isPlaying) {
                helper.setVisible(R.id.more_stock, false)
                stockList?.layoutManager = GridLayoutManager(mContext, 3)
                stockItemList = item.stockList
            } else {
                helper.setVisible(R.id.more_stock, true)
                stockList?.layoutManager = GridLayoutManager(mContext, 2)
                stockItemList = item.stockList.subList(0, 2)
            }
        } else {
            helper.setVisible(R.id.more_stock, false)
            stockItemList = item.stockList
        }

        // The inner adapter is created once per list and reused on later binds, with its data and
        // click handler replaced each time.
        stockList?.apply {
            if (adapter == null) {
                val adapter = CommonStockAdapter().apply {
                    setNewData(stockItemList)
                    onTagClickListener = {
                        openStockDetail(it)
                    }
                }
                this.adapter = adapter
            } else {
                val adapter = adapter as CommonStockAdapter
                adapter.setNewData(stockItemList)
                adapter.onTagClickListener = {
                    openStockDetail(it)
                }
            }
        }
    }

    private fun hideView(helper: BaseViewHolder, viewId: Int) {
        val view = helper.getView<View>(viewId)
        view.setGone()
    }

    /**
     * For each row position, copies the given stock's statistics and quotation onto every stock in
     * that row whose market code matches, ignoring case. It then requests a payload-1 rebind. Rows
     * without stocks are skipped and not notified, and positions index getData() directly, so each
     * must be in range.
     */
    fun refreshStockItems(posList: List<Int>, stock: Stock) {
        posList.forEach { pos ->
            if (getData()[pos].stockList.isNullOrEmpty()) return@forEach
            getData()[pos].stockList.forEach {
                if (it.marketCode.equals(stock.marketCode, true)) {
                    it.statistics = stock.statistics
                    it.dynaQuotation = stock.dynaQuotation
                }
            }
            notifyItemChanged(pos, 1)
        }
    }

    /**
     * Scales the decoded resource to exactly width by height pixels. A bitmap without density is
     * given the screen's density so it is not rescaled again when drawn.
     */
    private fun createThumbDrawable(activity: Activity, res: Int, width: Int, height: Int): BitmapDrawable {
        val bitmap = BitmapFactory.decodeResource(activity.resources, res)
        val smallBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val drawable = BitmapDrawable(activity.resources, smallBitmap)
        if (drawable.bitmap.density == Bitmap.DENSITY_NONE) {
            //设置图片的密度不变
            drawable.setTargetDensity(activity.resources.displayMetrics)
        }
        return drawable
    }

    /**
     * The seek bar works in whole seconds and the circular view in percent: a 200000 ms duration
     * at position 50000 ms gives a max of 200, progress 50 and a value of 25.
     */
    private fun updateProgress(item: SongInfo, musicManager: PlayerConfig, helper: BaseViewHolder) {
        val duration: Long
        // Duration prefers the item's own duration, then the player's duration, and otherwise 0.
        if (item.duration > 0) {
            duration = item.duration
        } else if (musicManager.getDuration() > 0) {
            duration = musicManager.getDuration()
        } else {
            duration = 0L
        }
        // Zero or negative positions are shown as 0.
        val currentTime = if (musicManager.getPlayingPosition() > 0) {
            musicManager.getPlayingPosition()
        } else {
            0L
        }
        helper.setMax(R.id.seek_bar, duration.toInt() / 1000)
        helper.setProgress(R.id.seek_bar, currentTime.toInt() / 1000)
        val progressBar = helper.getView<CircleProgressView>(R.id.progressBar)
        // The duration check keeps an unknown duration at 0 percent instead of producing a NaN or
        // infinite value.
        var result = if (duration > 0) (1.0f * currentTime / duration * 100).toFloat() else 0f
        progressBar.setValue(result)
        val telreZaCache = TelreZaCache
        helper.setText(com.hyphenate.im.R.id.tv_current_time, telreZaCache.formatDuration(currentTime))
        helper.setText(R.id.tv_total_time, telreZaCache.formatDuration(duration))
    }

    private fun updateStatusIcon(musicManager: PlayerConfig, helper: BaseViewHolder) {
        val state = musicManager.getState()
        val statusIconRes = when (state) {
            3 -> R.mipmap.ic_audio_pause
            6 -> -1
            else -> R.mipmap.ic_audio_play_white
        }
        helper.setImageResource(R.id.iv_audio_status, statusIconRes)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    //股票跳转
    private fun openStockDetail(stock: Stock?) {
        // The inner stock adapter's click handler passes its stock here as is, even when it is
        // null.
        mContext.startActivity(QuotationDetailActivity.buildStockIntent(mContext, stock))
    }

    companion object

}
