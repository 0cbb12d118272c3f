/*
 * Enlarges an image view by rewriting its layout params, capped at 40% growth. setZoom works in
 * pixels relative to the current width; setZoomPercent works relative to a size saved by
 * saveMeasuredSize, which must run after measurement. A negative left margin of half the added
 * width makes the view grow about equally on both sides. The parent must use margin layout params.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageView(context, attrs, defStyleAttr) {

    val maxZoomPercent = 0.4

    var originalWidth = 0
    var originalHeight = 0

    companion object {
        val maxZoom = 0.4f
    }

    fun saveMeasuredSize() {
        originalWidth = measuredWidth
        originalHeight = measuredHeight
    }

    fun setZoom(zoom: Float) {
        // Width 200 with zoom 100 gives 1.5 > 1.4 and is ignored; zoom 80 gives exactly 1.4 and is
        // applied.
        if (((width + zoom) / (width * 1.0)).toFloat() > 1 + maxZoomPercent) {
            return
        }

        val margins = layoutParams
        margins.width = (width + zoom).toInt()
        margins.height = (height * ((width + zoom) / width)).toInt()
        (margins as ViewGroup.MarginLayoutParams).setMargins(-(margins.width - width) / 2, 0, 0, 0)
        layoutParams = margins
    }

    fun setZoomPercent(zoomPercent: Double) {
        // Zero means saveMeasuredSize has not run yet, or the view measured empty, so nothing
        // changes.
        if (originalWidth == 0 || originalHeight == 0) {
            return
        }

        if (zoomPercent > maxZoomPercent) {
            return
        }

        val margins = layoutParams
        // Sizes derive from the saved originals, so repeated calls don't compound: 0.2 on 300x150
        // gives 360x180 and margin -30.
        margins.width = (originalWidth * (1 + zoomPercent)).toInt()
        margins.height = (originalHeight * (1 + zoomPercent)).toInt()
        (margins as ViewGroup.MarginLayoutParams).setMargins(-(margins.width - originalWidth) / 2, 0, 0, 0)
        layoutParams = margins
    }
}
