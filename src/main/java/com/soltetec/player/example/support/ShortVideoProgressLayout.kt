/*
 * A gesture-seek overlay that shows only the current time and the total time as text, bound
 * through a view binding. It extends BaseGestureProgress, so the base class drives visibility and
 * timing through show and mHideRunnable. The progress setters are empty, so no bar is drawn.
 * setGestureProgressLayoutParams moves the text block between the centre (full screen) and a spot
 * near the bottom (windowed).
 */
package com.soltetec.player.example.support

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.util.DensityUtils
import com.soltetec.newstar.databinding.ViewVideoProgressLayoutBinding
import com.tencent.liteav.demo.play.gestureProgress.BaseGestureProgress
import com.tencent.liteav.demo.play.utils.TCTimeUtils

/**
 * Signature: 快进paogress
 */
class ShortVideoProgressLayout : BaseGestureProgress {
    private var binding: ViewVideoProgressLayoutBinding? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    fun init(context: Context?) {
        // Attaches to this view. It uses getContext() rather than the passed context, which goes
        // unused.
        binding =
            ViewVideoProgressLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // Starts hidden; the base class shows it while a gesture seek is in progress.
        visibility = GONE
        // Gives the base class its runnable for hiding the overlay later.
        mHideRunnable = HideRunnable()
    }

    /**
     * Empty because this layout has no progress bar, only the time text.
     */
    override fun setProgress(progress: Int) {}
    override fun setProgressVisibility(visibility: Boolean) {}
    /**
     * Both values go through TCTimeUtils.formattedTime unchanged, so their units must match what
     * that formatter expects.
     */
    override fun setDisplayTime(currentTime: Long, allTime: Long) {
        val currentTimeStr = TCTimeUtils.formattedTime(currentTime)
        val allTimeStr = TCTimeUtils.formattedTime(allTime)
        binding?.run {
            progressTvCurrent.text = currentTimeStr
            progressTvDuration.text = allTimeStr
        }
    }

    /**
     * Assumes llLayout sits in a RelativeLayout; the cast throws otherwise.
     */
    fun setGestureProgressLayoutParams(isFullScreen: Boolean) {
        binding?.llLayout?.let { layout ->
            val params = layout.layoutParams as RelativeLayout.LayoutParams
            if (isFullScreen) {
                params.bottomMargin = 0
                // ALIGN_PARENT_BOTTOM must be removed, or it would pull the block down away from
                // the centre.
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                // Windowed mode puts the block horizontally centred, 95 dp above the parent's
                // bottom edge.
                params.bottomMargin = DensityUtils.dp2px(95)
                params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            // Setting the params again is what applies the changed rules and margins.
            layout.layoutParams = params
        }
    }


    override fun show() {
        super.show()
    }
}
