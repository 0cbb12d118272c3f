/*
 * Builds a rounded-rectangle background from the fill, stroke and corner settings. Setters return
 * the builder for chaining, and build reads whatever state exists when it is called, so configure
 * first. Above API 21 with ripple on, the shape is wrapped in a grey ripple. Otherwise a state
 * list is used, whose pressed entry is the same shape with its fill darkened through blendColor.
 * Each build call creates new shape instances.
 */
package app.drawable2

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

class DrawableBuilder(val context: Context) {
    fun setSolidColor(color: Int): DrawableBuilder {
        // Takes a color resource id and resolves it through the context. Assigning solidColor
        // directly expects an already resolved color.
        solidColor = ContextCompat.getColor(context, color)
        return this
    }

    /**
     * Used as pixels with no dp conversion, unlike the radii. createShape rounds it, so 1.6
     * becomes 2.
     */
    var strokeWidth = 0f

    var strokeColor = 0

    /**
     * The default -1 is opaque white as an ARGB int.
     */
    var solidColor = -1

    private var topLeftRadius = 0f
    private var bottomLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f

    private var rippleEnabled = true

    private var pressEnabled = true

    fun build(): Drawable {
        // The comparison is strictly greater, so API 21 itself takes the state-list path.
        val drawable = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (rippleEnabled) {
                // With a null mask, the ripple is confined to the content shape.
                RippleDrawable(
                    ColorStateList.valueOf(Color.parseColor("#999999")),
                    createShape(strokeWidth, strokeColor, solidColor, topLeftRadius,
                        topRightRadius, bottomRightRadius, bottomLeftRadius), null)
            } else {
                val states = StateListDrawable()
                // default state
                val defaultDrawable = createShape(strokeWidth, strokeColor, solidColor, topLeftRadius,
                    topRightRadius, bottomRightRadius, bottomLeftRadius)
                // press state, added before the wildcard because the first matching state is used
                if (pressEnabled) {
                    val pressDrawable = createShape(strokeWidth, strokeColor,
                        darken(solidColor), topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                    states.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)
                }
                states.addState(StateSet.WILD_CARD, defaultDrawable)
                states
            }
        } else {
            val states = StateListDrawable()
            // default state
            val defaultDrawable = createShape(strokeWidth, strokeColor, solidColor, topLeftRadius,
                topRightRadius, bottomRightRadius, bottomLeftRadius)
            // press state, added before the wildcard because the first matching state is used
            if (pressEnabled) {
                val pressDrawable = createShape(strokeWidth, strokeColor,
                    darken(solidColor), topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                states.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)
            }
            states.addState(StateSet.WILD_CARD, defaultDrawable)
            states
        }
        return drawable
    }


    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, context.resources.displayMetrics
        )
    }

    private fun createShape(
        strokeWidth: Float, strokeColor: Int, solidColor: Int,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(solidColor)
        // Eight values hold an x and a y radius for each corner, going clockwise from top-left.
        drawable.cornerRadii = floatArrayOf(
            topLeft, topLeft, topRight, topRight,
            bottomRight, bottomRight, bottomLeft, bottomLeft
        )
        // Adding 0.5 before truncating rounds non-negative widths to the nearest pixel.
        drawable.setStroke((strokeWidth + 0.5f).toInt(), strokeColor)
        return drawable
    }

    fun setRadius(radius: Float): DrawableBuilder {
        // The radius is given in dp and stored in pixels. For example, 4 dp at density 2 gives 8
        // px on all four corners.
        val px = dpToPx(radius)
        topLeftRadius = px
        topRightRadius = px
        bottomRightRadius = px
        bottomLeftRadius = px
        return this
    }

    fun setRipple(enable: Boolean): DrawableBuilder {
        // This only has an effect above API 21; lower levels always use the state list.
        rippleEnabled = enable
        return this
    }
}
