/*
 * Each build() call makes a new drawable from the stored settings, so one builder can produce
 * several drawables. setRadius and setCornerRadius write the same field, so the later call wins.
 */
package drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable

/**
 * Builds a rectangle GradientDrawable: fill colour, corner radius (setRadius in pixels,
 * setCornerRadius in dp) and an optional stroke.
 */
class GradientDrawableBuilder(private val context: Context) {

    /**
     * Colour 0 is fully transparent, so a fill that is never set leaves the shape empty.
     */
    private var solidColor = 0
    private var radiusPx = 0f
    private var strokeWidth = 0
    private var strokeColor = 0

    fun setSolidColor(color: Int): GradientDrawableBuilder = apply { solidColor = color }

    fun setRadius(radiusPx: Int): GradientDrawableBuilder = apply { this.radiusPx = radiusPx.toFloat() }

    /**
     * Example: 4 dp at density 2.75 gives 11 px.
     */
    fun setCornerRadius(radiusDp: Int): GradientDrawableBuilder =
        apply { radiusPx = radiusDp * context.resources.displayMetrics.density }

    fun setStrokeWidth(widthPx: Int): GradientDrawableBuilder = apply { strokeWidth = widthPx }

    fun setStrokeColor(color: Int): GradientDrawableBuilder = apply { strokeColor = color }

    fun build(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(solidColor)
        cornerRadius = radiusPx
        // A width of 0 or less adds no stroke, whatever stroke colour is set.
        if (strokeWidth > 0) {
            setStroke(strokeWidth, strokeColor)
        }
    }
}
