/*
 * Builds a solid, optionally stroked background drawable with per-corner radii. Chained setters
 * store the values and build() reads them. The setters take dp and convert it to pixels through
 * dpToPx, while values written straight to the public fields are used as pixels. On Lollipop and
 * later with ripple enabled, build() wraps the shape in a RippleDrawable. Otherwise it returns a
 * StateListDrawable whose pressed state uses a shape filled with ColorGradient.darken(solidColor).
 * Each build() call makes new drawables from the current settings, so one builder can produce
 * several backgrounds.
 */
package app.ui.shape

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.StateSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.util.ColorGradient

class ShapeDrawableBuilder(val context: Context) {
    /**
     * Kept in pixels. setStrokeWidth converts from dp before storing.
     */
    var strokeWidth = 0f
    /**
     * It starts at 0, and width also starts at 0, so no stroke is drawn unless one is set.
     */
    var strokeColor = 0
    var cornerRadiusTopLeft = 0f
    var cornerRadiusBottomLeft = 0f
    var cornerRadiusTopRight = 0f
    var cornerRadiusBottomRight = 0f
    var rippleEnabled = false
        private set
    /**
     * The default fill is white until setSolidColor or setSolidColorRes changes it.
     */
    var solidColor = Color.WHITE
    /**
     * It starts true and is private, so the pressed-state shape is added whenever the non-ripple
     * path is taken.
     */
    private var pressedStateEnabled = true
    fun setSolidColor(color: Int): ShapeDrawableBuilder {
        solidColor = color
        return this
    }

    fun setSolidColorRes(colorRes: Int): ShapeDrawableBuilder {
        // The resource is resolved against the builder's context when the setter is called, not
        // when build() runs.
        solidColor = ContextCompat.getColor(context, colorRes)
        return this
    }

    fun setStrokeColor(color: Int): ShapeDrawableBuilder {
        strokeColor = color
        return this
    }

    fun setStrokeColorRes(colorRes: Int): ShapeDrawableBuilder {
        strokeColor = ContextCompat.getColor(context, colorRes)
        return this
    }

    fun setStrokeWidth(dpValue: Float): ShapeDrawableBuilder {
        strokeWidth = dpToPx(dpValue)
        return this
    }

    fun build(): Drawable {
        val drawable: Drawable
        // Both conditions must hold. Before Lollipop the ripple flag is ignored and the state-list
        // path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && rippleEnabled) {
            val cStateList = ColorStateList.valueOf(Color.parseColor("#999999"))
            val shape = createShape(
                strokeWidth, strokeColor, solidColor,
                cornerRadiusTopLeft, cornerRadiusTopRight,
                cornerRadiusBottomRight, cornerRadiusBottomLeft
            )
            // With a null mask, the ripple is bounded by the shape content layer and so follows
            // its rounded corners.
            drawable = RippleDrawable(cStateList, shape, null)
        } else {
            val selector = StateListDrawable()
            val normalShape = createShape(
                strokeWidth, strokeColor, solidColor,
                cornerRadiusTopLeft, cornerRadiusTopRight,
                cornerRadiusBottomRight, cornerRadiusBottomLeft
            )
            // The first matching state is used, so the pressed shape goes before the wildcard.
            if (pressedStateEnabled) {
                val pressedColor = ColorGradient.darken(solidColor)
                val pressedShape = createShape(
                    strokeWidth, strokeColor, pressedColor,
                    cornerRadiusTopLeft, cornerRadiusTopRight,
                    cornerRadiusBottomRight, cornerRadiusBottomLeft
                )
                // Only the pressed state gets its own shape. Every other state falls through to
                // the wildcard entry.
                selector.addState(intArrayOf(android.R.attr.state_pressed), pressedShape)
            }
            selector.addState(StateSet.WILD_CARD, normalShape)
            drawable = selector
        }
        return drawable
    }

    fun dpToPx(dpValue: Float): Float {
        // The result scales with the display density. At density 2.0, for example, 8 dp becomes 16
        // px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue,
            context.resources.displayMetrics
        )
    }

    private fun createShape(
        strokeWidth: Float,
        strokeColor: Int,
        solidColor: Int,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ): Drawable {
        val shape = GradientDrawable()
        shape.setColor(solidColor)
        // GradientDrawable takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so each corner gets equal radii.
        shape.cornerRadii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        // Adding 0.5 before truncating rounds the pixel width to the nearest whole number, so 1.5
        // px gives 2 and 1.4 px gives 1.
        shape.setStroke((strokeWidth + 0.5f).toInt(), strokeColor)
        return shape
    }


    fun setCornerRadius(dpRadius: Float): ShapeDrawableBuilder {
        // One conversion is shared by all four corners, so they stay equal until a single-corner
        // setter changes one.
        val radius = dpToPx(dpRadius)
        cornerRadiusTopLeft = radius
        cornerRadiusTopRight = radius
        cornerRadiusBottomRight = radius
        cornerRadiusBottomLeft = radius
        return this
    }

    fun setCornerRadiusBottomLeft(dpValue: Float): ShapeDrawableBuilder {
        cornerRadiusBottomLeft = dpToPx(dpValue)
        return this
    }

    fun setCornerRadiusTopLeft(dpValue: Float): ShapeDrawableBuilder {
        cornerRadiusTopLeft = dpToPx(dpValue)
        return this
    }

    fun setCornerRadiusBottomRight(dpValue: Float): ShapeDrawableBuilder {
        cornerRadiusBottomRight = dpToPx(dpValue)
        return this
    }

    fun setCornerRadiusTopRight(dpValue: Float): ShapeDrawableBuilder {
        cornerRadiusTopRight = dpToPx(dpValue)
        return this
    }

    fun setRippleEnabled(rippleEnabled: Boolean): ShapeDrawableBuilder {
        // This only records the choice. It takes effect at build() and only on Lollipop or later.
        this.rippleEnabled = rippleEnabled
        return this
    }


}
