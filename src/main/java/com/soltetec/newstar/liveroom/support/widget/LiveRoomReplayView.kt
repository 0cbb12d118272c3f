/*
 * Replay tip for the video player. It inflates a layout holding a replay button, a cover image and
 * a progress row, and it sends replay taps to the replay listener held by the base view. The
 * lateinit views are bound in init, which the constructor calls, so setProgressDuration and
 * loadCover can be used right after construction.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView
import com.tencent.liteav.demo.play.view.CustomSeekBar
import app.referer.RefererGlideUrlFactory

class LiveRoomReplayView(context: Context) : BaseReplayView(context) {

    var onPlayCompleteListener: OnPlayCompleteListener? = null
    private lateinit var mReplayBtn: View
    private lateinit var coverImage: ImageView
    private lateinit var tvCurrent: TextView
    private lateinit var seekBar: CustomSeekBar
    private lateinit var tvDuration: TextView

    init {
        init()
    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.live_room_vod_replay, this).also {
            mReplayBtn = it.findViewById(R.id.replay)!!
            coverImage = it.findViewById(R.id.iv_cover_image)!!
            tvCurrent = it.findViewById(R.id.tv_current)!!
            seekBar = it.findViewById(R.id.seekbar_progress)!!
            tvDuration = it.findViewById(R.id.tv_duration)!!
            // The bar is set once here and does not follow playback.
            seekBar.progress = 100
            mReplayBtn.setOnClickListener {
                // Taps are ignored while no replay listener is set.
                mOnReplayClickListener?.onReplay()
            }
        }
    }

    /**
     * Writes the same text to both current and total time, e.g. "05:30" / "05:30", so the row
     * shows the end of the video.
     */
    fun setProgressDuration(duration: String) {
        tvCurrent.text = duration
        tvDuration.text = duration
    }

    fun loadCover(url: String, isVertical: Boolean) {
        // Vertical covers are cropped to fill the view; others are scaled down to fit whole inside
        // it.
        coverImage.scaleType = if (isVertical) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
        Glide.with(context).load(RefererGlideUrlFactory.createRefererUrl(url)).into(coverImage)
    }

    fun setPlayCompleteListener(listener: OnPlayCompleteListener) {
        onPlayCompleteListener = listener
    }

    interface OnPlayCompleteListener
}
