/*
 * A gesture progress overlay that inflates its own layout, shows a progress bar with the current
 * and total time, and starts hidden. The init block calls init(context) at construction, which
 * fills the three view fields and sets the base class's hide runnable. The overridden setters then
 * write to those views.
 */
package com.soltetec.newstar.ralteza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.ext.setVisible
import util.formatHhMmSs
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.gestureProgress.BaseGestureProgress

class BigTCVisionProgressLayout(context: Context, attrs: AttributeSet) : BaseGestureProgress(context, attrs) {
    /**
     * These are filled in init; the setters use safe calls, so a missing id leaves that update
     * doing nothing.
     */
    var progressBar: ProgressBar? = null
    var currentTimeView: TextView? = null
    var durationView: TextView? = null

    fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.big_vision_video_progress_layout, this)
        progressBar = findViewById(R.id.progress_pb_bar)
        currentTimeView = findViewById(R.id.progress_tv_current)
        durationView = findViewById(R.id.progress_tv_duration)
        visibility = GONE
        mHideRunnable = HideRunnable()
    }

    override fun setProgress(progress: Int) {
        progressBar?.setProgress(progress)
    }

    override fun setProgressVisibility(visibility: Boolean) {
        progressBar?.setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    override fun setDisplayTime(currentTime: Long, duration: Long) {
        val currentTimeText = currentTime.formatHhMmSs()
        val durationText = duration.formatHhMmSs()
        currentTimeView?.setText(currentTimeText)
        durationView?.setText(durationText)
    }

    override fun show() {
        // Only makes the view visible; this method schedules no hide.
        setVisible()
    }

    init {
        init(context)
    }
}
