/*
 * Clips the image to a rounded rectangle before the image view draws itself. onLayout stores the
 * measured size in width and height, and onDraw rebuilds the outline path from those fields and
 * clipPath on every draw. Until the first layout both sizes are 0, so the guard fails and the
 * image draws unclipped.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AlphaImageView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    var width = 0f
    var height = 0f
    var radius = 5f

    val path = Path()
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    init {
        // The radius starts at 5 and is scaled by the screen density, so at density 3 the corners
        // use 15 px.
        radius *= Resources.getSystem().displayMetrics.density
    }

    override fun onDraw(canvas: Canvas?) {
        if (width >= radius && height > radius) {
            canvas?.drawFilter = drawFilter
            path.reset()
            path.moveTo(radius, 0f)
            path.lineTo(width - radius, 0f)

            // Each corner is a quadratic curve whose control point is the real corner, e.g.
            // (width, 0) here, which rounds it off over radius pixels on each edge.
            path.quadTo(width, 0f, width, radius)
            path.lineTo(width, height - radius)

            path.quadTo(width, height, width - radius, height)
            path.lineTo(radius, height)

            path.quadTo(0f, height, 0f, height - radius)
            path.lineTo(0f, radius)

            path.quadTo(0f, 0f, radius, 0f)

            canvas?.clipPath(path)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        width = getWidth().toFloat()
        height = getHeight().toFloat()
        super.onLayout(changed, left, top, right, bottom)
    }

}
