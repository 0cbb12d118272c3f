/*
 * Shows one of two static drawables on a Lottie view to reflect radio playback. The playing
 * drawable appears only when isBuffer is true and playbackState is 3 or 6. Every other combination
 * shows the play drawable.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.nortevio.silver.R

class HomeRadioStateImage @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    fun updatePlayState(isBuffer: Boolean, playbackState: Int) {
        // When isBuffer is false, playbackState is not looked at.
        if (isBuffer){
            // 状态 3、6 显示播放中图标
            when (playbackState) {
                3 -> {
                    setImageResource(R.drawable.radio_station_playing)
                }
                6 ->{
                    setImageResource(R.drawable.radio_station_playing)
                }
                else -> {
                    setImageResource(R.drawable.radio_station_play)
                }
            }
        }else {
            setImageResource(R.drawable.radio_station_play)
        }

    }
}
