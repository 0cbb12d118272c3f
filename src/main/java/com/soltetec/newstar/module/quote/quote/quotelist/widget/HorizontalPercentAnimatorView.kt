/*
 * Draws a horizontal bar split into a red left segment, a gray middle segment and a green right
 * segment, with rounded outer ends, slanted inner edges and gaps between them. setLevelPercent
 * stores the data, resets the animation state and invalidates the view. The next onDraw runs
 * computePositions once, which turns the ratios into pixel widths and starts a 300 ms animator.
 * Each animator frame advances the animated widths and invalidates again, so the segments grow
 * from zero to their targets.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.util.DensityUtils
import com.nortevio.logutil.Logger
import com.hyphenate.im.R
import kotlin.math.max
import kotlin.math.min

class HorizontalPercentAnimatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var gapWidth = 10f
    private var slantWidth = 10f
    private var redColor: Int = 0
    private var grayColor: Int = 0
    private var greenColor: Int = 0

    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val path = Path()
    private val roundRect = RectF()
    var percentHeight = 0f
    var highWidth = 0f
    var middleWidth = 0f
    var lowWidth = 0f
    private var cornerRadius = DensityUtils.toDp(4)
    /**
     * Makes computePositions run once per LevelPercent. setLevelPercent clears it.
     */
    private var layoutDone = false
    private var animatedHigh: Float = 0f
    private var animatedLow = 0f
    private var animatedMiddle = 0f
    private var middleX: Float = 0f
    /**
     * Gaps (0 or 1) between red and gray and between gray and green. computePositions takes
     * gapWidth off the shared width for each.
     */
    var gapOneCount = 0
    var gapTwoCount = 0

    private var levelPercent: LevelPercent? = null

    fun setLevelPercent(value: LevelPercent?) {
        levelPercent = value
        // Stops a running animation so its listener cannot move the animated widths after they are
        // zeroed.
        widthAnimator?.cancel()
        gapOneCount = 1
        gapTwoCount = 1
        animatedHigh = 0f
        animatedLow = 0f
        animatedMiddle = 0f
        middleX = 0f
        layoutDone = false
        invalidate()
    }

    init {
        readAttributes(context, attrs)

        gapOneCount = 1
        gapTwoCount = 1
    }

    private fun computePositions() {
        if (layoutDone) {
            return
        }
        layoutDone = true

        // layoutDone is already set, so with no data the widths are not recomputed until
        // setLevelPercent clears the flag.
        val percent = this.levelPercent ?: return

        percentHeight = measuredHeight.toFloat()
        // A missing red or green side drops its gap. A single ratio of 1 means one segment fills
        // the bar, so there are no gaps.
        if (percent.highRatio == 0f) {
            gapOneCount = 0
        }
        if (percent.lowRatio == 0f) {
            gapTwoCount = 0
        }
        if (percent.highRatio == 1f) {
            gapOneCount = 0
            gapTwoCount = 0
        } else if (percent.lowRatio == 1f) {
            gapOneCount = 0
            gapTwoCount = 0
        } else if (percent.middleRatio == 1f) {
            gapOneCount = 0
            gapTwoCount = 0
        }
        // With no gray segment only one gap is kept, between red and green.
        if (percent.highRatio != 1f && percent.lowRatio != 1f && percent.middleRatio == 0f) {
            gapOneCount = 1
            gapTwoCount = 0
        }
        Logger.debugWithTag(tag, "gapOneCount = $gapOneCount  gapTwoCount=$gapTwoCount")
        val gapCount = gapOneCount + gapTwoCount
        // Example: width 300, gapWidth 10 and both gaps leave 280 px. Ratios 0.5, 1/6 and 1/3 then
        // give 140, about 46.7 and about 93.3 px.
        val position = width - gapCount * gapWidth
        this.highWidth = position * percent.highRatio
        this.middleWidth = position * percent.middleRatio
        this.lowWidth = position * percent.lowRatio
        animateWidths(highWidth, middleWidth, lowWidth)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val resources = context.resources
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.HorizontalPercentView)
            // Styleable entries are read by index 0 to 5. Dimensions fall back to 3 px, and colors
            // fall back to the quote color resources.
            gapWidth = array.getDimensionPixelSize(5, 3).toFloat()
            slantWidth = array.getDimensionPixelSize(4, 3).toFloat()
            redColor = array.getColor(3, resources.getColor(R.color.common_quote_red))

            grayColor = array.getColor(2, resources.getColor(R.color.common_quote_gray))
            greenColor = array.getColor(1, resources.getColor(R.color.common_quote_green))
            cornerRadius = array.getInteger(0, DensityUtils.toDp(4))
            array.recycle()
        } else {
            redColor = resources.getColor(R.color.common_quote_red)
            grayColor = resources.getColor(R.color.common_quote_title_grey)
            greenColor = resources.getColor(R.color.common_quote_green)
        }

        path.fillType = Path.FillType.WINDING
    }

    private fun animateWidths(high: Float, middle: Float, low: Float) {
        // One animator runs from 0 to the widest target, and each segment follows it, clamped at
        // its own target. Example: targets 140, 46.7 and 93.3 at value 100 give 100, 46.7 and
        // 93.3, so shorter segments stop growing first.
        val max = max(high, max(middle, low))
        val animator = ValueAnimator.ofFloat(0f, max)
        widthAnimator = animator
        animator.duration = 300
        animator.addUpdateListener { animation ->
            animatedValue = animation.animatedValue as Float
            if (animatedHigh < high) {
                animatedHigh = animatedValue
                animatedHigh = min(animatedValue, high)
            }
            if (animatedLow < low) {
                animatedLow = min(animatedValue, low)
            }

            if (animatedMiddle < middle) {
                animatedMiddle = min(animatedValue, middle)
            }
            invalidate()
        }
        animator.start()
    }

    var animatedValue = 0f
    private var widthAnimator: ValueAnimator? = null
    private var drawingRect: Rect? = null
    private val tag = "HorizontalPercentView"
    override fun onDraw(canvas: Canvas) {
        if (drawingRect == null) {
            this.drawingRect = Rect().also { getDrawingRect(it) }
        }
        computePositions()
		// The red path runs along the top to animatedHigh and slants back by slantWidth at the
		// bottom, or stays straight at full width. It is closed on the left by a half-circle of
		// diameter percentHeight on API 21+, or by a round rect below that.
		if (highWidth != 0f && animatedHigh <= highWidth) {
            paint.color = redColor
            path.reset()
            path.moveTo(cornerRadius.toFloat(), 0f)
            path.lineTo(animatedHigh, 0f)
            path.lineTo(if (animatedHigh == width.toFloat()) width.toFloat() else max(animatedHigh - slantWidth, 0f), percentHeight)

            path.lineTo(cornerRadius.toFloat(), percentHeight)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                path.arcTo(0f, 0f, percentHeight, percentHeight, 90f, 180f, false)
            } else {
                roundRect.set(0f, 0f, cornerRadius.toFloat() * 2, percentHeight)
                path.addRoundRect(roundRect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
		}

        if (middleWidth != 0f && animatedMiddle <= middleWidth) {
			paint.color = grayColor
            path.reset()
            // Gray starts one gap after the red target width rather than the animated one, so it
            // stays put while red grows.
            path.moveTo(highWidth + gapWidth * gapOneCount, 0f)
            path.lineTo(highWidth + gapWidth * gapOneCount+animatedMiddle, 0f)
            // middleX is the bottom-right corner, placed before green's slant and gap. Example:
            // width 300, lowWidth 93.3, slantWidth 10 and gapWidth 10 give 186.7. The bottom edge
            // then extends animatedMiddle to its left.
            middleX = if (gapTwoCount == 0) {
                if (middleWidth == width.toFloat()) animatedMiddle else width - lowWidth - gapWidth * gapTwoCount
            } else {
                if (middleWidth == width.toFloat()) animatedMiddle else width - lowWidth - slantWidth - gapWidth * gapTwoCount
            }

            path.lineTo(middleX,percentHeight)
            path.lineTo(middleX-animatedMiddle,percentHeight)
			canvas.drawPath(path, paint)
		}

		if (lowWidth != 0f && animatedLow <= lowWidth) {
            paint.color = greenColor
            path.reset()
            // Green grows leftward from the right edge. Its bottom-left corner sits slantWidth
            // further left, parallel to the other slants, and its right end is capped by an arc on
            // API 21+ or a round rect below that.
            path.moveTo(width - animatedLow, 0f)
            path.lineTo(width.toFloat() - cornerRadius, 0f)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                path.arcTo(width - percentHeight, 0f, width.toFloat(), percentHeight, -90f, 180f, false)
            }
            path.lineTo(width.toFloat() - cornerRadius, percentHeight)
            path.lineTo(width - animatedLow - slantWidth, percentHeight)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                roundRect.set(width.toFloat() - cornerRadius * 2, 0f, width.toFloat(), percentHeight)
                path.addRoundRect(roundRect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
		}
    }

    class LevelPercent(private var high: Float, private var low: Float, private var middle: Float) {

        companion object

        /**
         * Dividing by 1.2 after adding 0.1 to high and low keeps the sum: inputs that add to 1
         * give ratios that add to 1. Example: 0.5, 0.3 and 0.2 give 0.5, 1/3 and 1/6.
         */
        val highRatio: Float get() = (high + 0.1f) / 1.2f
        val lowRatio: Float get() = (low + 0.1f) / 1.2f
        val middleRatio: Float get() = middle / 1.2f
    }
}
