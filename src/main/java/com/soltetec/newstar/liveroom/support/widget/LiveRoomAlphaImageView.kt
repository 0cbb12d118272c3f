/*
 * Draws its image clipped to a rounded rectangle. onLayout stores the view's size in width and
 * height. onDraw rebuilds a path from those values with quadratic corners and clips the canvas
 * before the image is drawn.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LiveRoomAlphaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var width = 0F
    var height = 0F
    var radius = 4F

    val path = Path()

    private val drawFilter = PaintFlagsDrawFilter(
        0,
        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )

    init {
        // Converts 4 to pixels using the system display density; at density 3 the radius is 12px.
        radius *= Resources.getSystem().displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        // clip the image to a rounded rectangle
        if (width >= radius && height > radius) {
            // Clipping is skipped when the view is no larger than the radius, and the image then
            // draws unclipped.
            canvas?.drawFilter = drawFilter
            path.reset()
            // Each corner is a quadratic curve whose control point is the true corner, running
            // from radius along one edge to radius along the next.
            path.moveTo(radius, 0F)
            path.lineTo(width - radius, 0F)
            path.quadTo(width, 0F, width, radius)
            path.lineTo(width, height - radius)
            path.quadTo(width, height, width - radius, height)
            path.lineTo(radius, height)
            path.quadTo(0F, height, 0F, height - radius)
            path.lineTo(0F, radius)
            path.quadTo(0F, 0F, radius, 0F)
            canvas?.clipPath(path)
        }
        super.onDraw(canvas)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Size is captured before super.onLayout, so the next onDraw uses the laid-out bounds.
        width = getWidth().toFloat()
        height = getHeight().toFloat()
        super.onLayout(changed, left, top, right, bottom)
    }
}
