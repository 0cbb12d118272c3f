/*
 * Picks the icon for an audio play button from a playing flag and a numeric player state. Nothing
 * is stored between calls, so the caller passes both values on every change.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.nortevio.silver.R

/**
 * 音频播放状态图标
 */
class RadioStateImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 修改状态
     */
    fun updateState(isPlaying: Boolean, state: Int) {
        // While not playing, the state is ignored, so a leftover buffering state cannot keep the
        // buffering icon on screen.
        if (isPlaying) {
            when (state) {
                // 3：播放中，6：缓冲中
                3 -> setImageResource(R.mipmap.ic_video_pause_small)
                6 -> setImageResource(R.drawable.audio_index_buffering)
                else -> {
                    setImageResource(R.mipmap.ic_video_play_small)
                }
            }
        } else {
            setImageResource(R.mipmap.ic_video_play_small)
        }
    }
}
