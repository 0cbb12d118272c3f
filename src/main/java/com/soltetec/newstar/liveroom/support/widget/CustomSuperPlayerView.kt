/*
 * Extends the player view so that each playWithMode call may overlay a one-time gesture guide
 * image, centred and removed by tapping it. A companion flag caches in memory whether the guide
 * was handled. It is filled from a stored boolean, and that boolean is written back once the guide
 * is actually added, so a shown guide is never shown again.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.VideoView
import app.util.MmkvUtils

open class CustomSuperPlayerView(context: Context, attrs: AttributeSet?, defStyleAttr:Int) :
    SuperPlayerView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Companion-level, so shared by every player instance in the process.
         */
        private var hasShownGuide: Boolean? = false
    }

    fun showGestureGuide() {
        if(hasShownGuide == true) return
        hasShownGuide =
            MmkvUtils.getBoolean2("mmkv_vod_file", "mmkv_vod_has_play")
        if(hasShownGuide == true) return
        //如果没展示过则更新标记
        hasShownGuide = true

        //准备完成或恢复播放时展示交互指引
        val superPlayerState = playState
        // The in-memory flag is already true here, so if the state is neither Prepared nor Resume,
        // the guide is skipped for the rest of the process. Nothing is stored in that case, so a
        // later launch tries again.
        if(superPlayerState == VideoView.PlayerState.Prepared || superPlayerState == VideoView.PlayerState.Resume) {
            //展示交互指南
            val guideView = ImageView(context)
            guideView.setBackgroundResource(R.mipmap.bg_playerview_gesture_guide)
            guideView.setOnClickListener {
                this.removeView(guideView)
            }
            val layoutParams = RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(CENTER_IN_PARENT)
            this.addView(guideView, layoutParams)

            // Stored only after the guide view has been added.
            MmkvUtils.putBoolean2("mmkv_vod_file", "mmkv_vod_has_play", true)
        }
    }

    override fun playWithMode() {
        super.playWithMode()
        // The guide check runs after super.playWithMode(), so it sees the play state that call
        // leaves.
        showGestureGuide()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
