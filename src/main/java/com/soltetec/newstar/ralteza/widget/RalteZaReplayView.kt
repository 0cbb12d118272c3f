/*
 * Replay prompt shown when on-demand playback ends. It binds a replay button, a cover image, two
 * time labels and a seek bar from its layout. A replay click is forwarded to the base class
 * listener. loadCoverImage picks a scale mode and then loads the cover through Glide, and
 * setProgressDuration writes one string to both time labels. OnPlayCompleteListener declares no
 * methods, and this class only stores it.
 */
package com.soltetec.newstar.ralteza.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.soltetec.newstar.ralteza.R
import com.brisazo.vision.iconfont.IconFontView
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView
import com.tencent.liteav.demo.play.view.CustomSeekBar
import app.referer.RefererGlideUrlFactory

/**
 * @desc ：回放
 */
class RalteZaReplayView : BaseReplayView{

    private lateinit var mReplayBtn:View
    private lateinit var coverImage: ImageView
    //播放时间进度
    private lateinit var tvCurrent: TextView
    private lateinit var seekBar: CustomSeekBar
    private lateinit var tvDuration: TextView
    var onPlayCompleteListener:OnPlayCompleteListener? = null
    constructor(context: Context) : super(context) {
        init()
    }

    fun init() {
        // With a non-null parent, two-argument inflate attaches the layout to this view.
        val root = LayoutInflater.from(context).inflate(R.layout.big_live_room_vod_replay, this)
        mReplayBtn = root.findViewById(R.id.replay)!!
        coverImage = root.findViewById(R.id.iv_cover_image)!!

        tvCurrent = root.findViewById(R.id.tv_current)!!
        seekBar = root.findViewById(R.id.seekbar_progress)!!
        tvDuration = root.findViewById(R.id.tv_duration)!!
        val playStateView: IconFontView = root.findViewById(R.id.iv_play_state)
        // Set once here; nothing in this class moves it afterwards.
        seekBar.progress = 100

        mReplayBtn.setOnClickListener {
            mOnReplayClickListener?.onReplay()
        }
    }

    fun loadCoverImage(url: String, autoCrop: Boolean) {
        // CENTER_CROP fills the view and trims the overflow, while CENTER_INSIDE keeps the whole
        // image visible.
        if (autoCrop) {
            coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            coverImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        val cur = Glide.with(context!!).load(RefererGlideUrlFactory.createRefererUrl(url))
        cur.into(coverImage)
    }

    /**
     * 更新显示的时间
     */
    fun setProgressDuration(duration: String) {
        // The same value goes to both labels, so the current time reads equal to the total.
        tvCurrent.text = duration
        tvDuration.text = duration
    }

    interface OnPlayCompleteListener

    /**
     * Same effect as assigning onPlayCompleteListener directly.
     */
    fun setPlayCompleteListener(listener:OnPlayCompleteListener) {
        onPlayCompleteListener = listener
    }
}
