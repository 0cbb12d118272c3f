/*
 * Gift track container that inflates the video track layout; resetTracks calls setupBackground on
 * the tracks with ids track_a and track_b, which that layout must contain.
 */
package com.soltetec.newstar.liveroom.support.widget.gift

import android.content.Context
import android.util.AttributeSet
import com.soltetec.newstar.liveroom.R

class GiftTrackLivingVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GiftTrackView(context, attrs, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.gift_view_video_track

    fun resetTracks() {
        findViewById<TrackLivingVideoView>(R.id.track_a).setupBackground()
        findViewById<TrackLivingVideoView>(R.id.track_b).setupBackground()
    }
}
