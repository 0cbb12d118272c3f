package com.soltetec.newstar.module.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that tells [drawableClickListener] when a tap lands on one of its compound
 * drawables; taps elsewhere go to the view's ordinary click listener. Without a listener it is a
 * plain TextView.
 */
class ClickableDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class DrawablePosition { LEFT, TOP, RIGHT, BOTTOM }

    interface OnDrawableClickListener {
        fun onDrawableClick(position: DrawablePosition)
    }

    var drawableClickListener: OnDrawableClickListener? = null

    /** The drawable under the touch when it went down, so only a full tap on it counts. */
    private var pressedPosition: DrawablePosition? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = drawableClickListener ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedPosition = findDrawable(event.x, event.y)
                if (pressedPosition != null) return true
            }
            MotionEvent.ACTION_UP -> {
                val pressed = pressedPosition
                pressedPosition = null
                if (pressed != null) {
                    if (findDrawable(event.x, event.y) == pressed) {
                        listener.onDrawableClick(pressed)
                    }
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (pressedPosition != null) {
                    pressedPosition = null
                    return true
                }
            }
            else -> if (pressedPosition != null) return true
        }
        return super.onTouchEvent(event)
    }

    /** Which compound drawable holds the point (view coordinates), or null. */
    private fun findDrawable(x: Float, y: Float): DrawablePosition? {
        val drawables = compoundDrawables
        drawables[0]?.let {
            val right = paddingLeft + it.bounds.width()
            if (x >= paddingLeft && x <= right + compoundDrawablePadding) return DrawablePosition.LEFT
        }
        drawables[2]?.let {
            val left = width - paddingRight - it.bounds.width()
            if (x >= left - compoundDrawablePadding && x <= width - paddingRight) return DrawablePosition.RIGHT
        }
        drawables[1]?.let {
            val bottom = paddingTop + it.bounds.height()
            if (y >= paddingTop && y <= bottom + compoundDrawablePadding) return DrawablePosition.TOP
        }
        drawables[3]?.let {
            val top = height - paddingBottom - it.bounds.height()
            if (y >= top - compoundDrawablePadding && y <= height - paddingBottom) return DrawablePosition.BOTTOM
        }
        return null
    }
}
