/*
 * A gesture-seek overlay with a progress bar and current and total time labels, inflated from
 * vision_video_progress_layout. BaseGestureProgress drives it: it calls setProgress,
 * setProgressVisibility and setDisplayTime during a gesture, and hides the overlay through
 * mHideRunnable. It starts GONE.
 */
package com.soltetec.player.example.support

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.gestureProgress.BaseGestureProgress
import com.tencent.liteav.demo.play.utils.TCTimeUtils

class TCVisionProgressLayout : BaseGestureProgress {
    private var progressBar: ProgressBar? = null
    private var currentTimeView: TextView? = null
    private var durationView: TextView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    fun init(context: Context?) {
        // Inflates into this view, so the findViewById calls below look only inside this overlay.
        LayoutInflater.from(context).inflate(R.layout.vision_video_progress_layout, this)
        progressBar = findViewById(R.id.progress_pb_bar)
        currentTimeView = findViewById(R.id.progress_tv_current)
        durationView = findViewById(R.id.progress_tv_duration)
        visibility = GONE
        // Gives the base class its runnable for hiding the overlay after a gesture.
        mHideRunnable = HideRunnable()
    }

    override fun setProgress(progress: Int) {
        progressBar?.setProgress(progress)
    }

    override fun setProgressVisibility(visibility: Boolean) {
        // False removes the bar from layout (GONE), not just hides it.
        progressBar?.setVisibility(if (visibility) VISIBLE else GONE)
    }

    /**
     * Both times go through TCTimeUtils.formattedTime unchanged, so they must be in the unit that
     * formatter expects.
     */
    override fun setDisplayTime(currentTime: Long, allTime: Long) {
        val currentTimeStr = TCTimeUtils.formattedTime(currentTime)
        val allTimeStr = TCTimeUtils.formattedTime(allTime)
        currentTimeView?.text = currentTimeStr
        durationView?.text = allTimeStr
    }

    override fun show() {
        super.show()
    }
}
