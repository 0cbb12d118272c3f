/*
 * Draws text in a faux medium weight by stroking the glyph outlines on top of their normal fill.
 */
package com.nortevio.appframework.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class AFMediumBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Stroke width in pixels, read on every onDraw, so a change shows after the next redraw.
     */
    var strokeWidth = 0.9f

    override fun onDraw(canvas: Canvas?) {
        paint.apply {
            strokeWidth = this@AFMediumBoldTextView.strokeWidth
            style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }
}
