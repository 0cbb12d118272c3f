/*
 * A TextView whose background is one shared GradientDrawable, with colors running left to right.
 * setBackgroundColors and setGradientColors load two color resources into a reused array and set
 * the drawable as the background. setDealtCorner gives all four corners the same radius. Corners
 * set before the first color call are kept on the drawable and show once it becomes the
 * background.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import app.ext.ColorUtils
import app.util.DensityUtils

/**
 * 控制shape的textview
 */
open class CusShapeTextView(context: Context, attrs: AttributeSet?) : MediumBoldTextView(context, attrs) {

    /**
     * One reused buffer holding the start and end colors that are written into the drawable on
     * each call.
     */
    private val gradientColors = IntArray(2)
    /**
     * Radii for the top-left, top-right, bottom-left and bottom-right corners, with the x and y
     * values of each corner stored next to each other.
     */
    private var cornerRadii = FloatArray(8)

    fun setGradientColors(startColor: Int, endColor: Int) {
        gradientColors[0] = ColorUtils.getColor(context, startColor)
        gradientColors[1] = ColorUtils.getColor(context, endColor)
        gradientDrawable.colors = gradientColors
        background = gradientDrawable
    }

    /**
     * Passing the same resource twice gives a solid color.
     */
    fun setBackgroundColors(startColor: Int, endColor: Int) {
        setGradientColors(startColor, endColor)
    }

    /**
     * 每个角占两个值（x、y 半径）
     */
    fun setCornerRadiusValues(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        // This only fills the array; the drawable receives it only in setDealtCorner.
        cornerRadii[0] = topLeft
        cornerRadii[1] = topLeft
        cornerRadii[2] = topRight
        cornerRadii[3] = topRight
        cornerRadii[4] = bottomLeft
        cornerRadii[5] = bottomLeft
        cornerRadii[6] = bottomRight
        cornerRadii[7] = bottomRight
    }

    /**
     * For example, setDealtCorner(14) converts 14 with DensityUtils.dpToPx and writes the result
     * into all eight slots of cornerRadii.
     */
    fun setDealtCorner(round: Int) {
        setCornerRadiusValues(
            DensityUtils.dpToPx(round).toFloat(),
            DensityUtils.dpToPx(round).toFloat(),
            DensityUtils.dpToPx(round).toFloat(),
            DensityUtils.dpToPx(round).toFloat()
        )
        gradientDrawable.cornerRadii = cornerRadii
    }

    /**
     * The drawable is created on first use, from either a color call or a corner call.
     */
    private val drawableLazy = lazy {
        GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    private val gradientDrawable by drawableLazy

}
