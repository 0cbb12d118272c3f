/*
 * Draws BubbleEntry points as filled circles, scaled into the view's width and height by maxX and
 * maxY. The sign of each entry's size picks the red, green or gray color, and its alpha comes from
 * computeRatioAlpha over minScore..maxScore. setChartData is the entry point: it clears
 * canDrawIconPosition, stores the list, refreshes the score range and invalidates, so onDraw then
 * paints the bubbles. maxX and maxY are public and divide the coordinates, so callers set them
 * before data is drawn.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import chart.computeRatioAlpha
import app.util2.withAlpha
import com.github.mikephil.charting.data.BubbleEntry
import com.hyphenate.im.R
import app.ext.ColorUtils
import app.util.DensityUtils
import text.ChartUtils
import kotlin.math.abs

class BubbleChartView : View {

    private var viewWidth = 0f
    private var viewHeight = 0f

    // 为 true 时不再绘制气泡
    var canDrawIconPosition = false

    var maxX = 0f
    /**
     * Together with maxX, divides every coordinate in onDraw and sets the value that reaches the
     * view's far edge.
     */
    var maxY = 0f
    var minX = 0f
    var minY = 0f
    var minScore = 0f // score的最小值
    var maxScore = 0f // score的最大值
    var firstMinX = 0f
    var firstMinY = 0f

    var rangeX = 0f
    var rangeY = 0f
    var count = 0

    var mXItem = 0f
    var mYItem = 0f
    var upColor = 0
    var downColor = 0
    var equalColor = 0

    private val mPaint by lazy {
        Paint().apply { isAntiAlias = true }
    }
    var mValueTextSize = 0f
    /**
     * Lazy, so the text size is read from mValueTextSize on first use; later changes to
     * mValueTextSize do not reach this paint.
     */
    private val mTextPaint by lazy {
        Paint().apply {
            this.isAntiAlias = true
            this.color = Color.WHITE
            this.textSize = mValueTextSize
        }
    }

    var data = listOf<BubbleEntry>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        upColor = ColorUtils.getColor(context, R.color.color_north_star_map_red_deep)
        downColor = ColorUtils.getColor(context, R.color.color_north_star_map_green_deep)
        equalColor = ColorUtils.getColor(context, R.color.color_north_star_map_gray)
        mValueTextSize = DensityUtils.getDefaultTextSize()
        count = 6
    }

    /***
     * 以获取的score做一个范围的依据
     */

    fun updateScoreRange() {
        // Bubble size serves as the score. Empty data keeps the old range, as onDraw draws nothing
        // for it.
        if (data.isEmpty()) return
        // Sorting a copy by size gives the smallest and largest score and leaves the order of data
        // unchanged.
        val list = data.sortedBy { it.size }
        minScore = list.first().size
        maxScore = list.last().size
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Returns only when both sizes are zero; a view with one zero dimension still goes through
        // the drawing code.
        if (viewWidth == 0f && viewHeight == 0f) return
        if (data.isNotEmpty()) {
            mXItem = 0f
            mYItem = 0f
            rangeX = 0f / firstMinX
            rangeY = 0f / firstMinY
            if (!canDrawIconPosition) {
                for (entry in this.data) {
                    // Each entry's data must be a BubbleCircle, or the cast throws.
                    val circleData = entry.data as BubbleCircle
                    if (entry.size < 0f) {
                        mPaint.setColor(
                            withAlpha(
                                computeRatioAlpha(entry.size, minScore, maxScore),
                                downColor
                            )
                        )
                    } else if (entry.size == 0f) {
                        mPaint.setColor(
                            withAlpha(
                                computeRatioAlpha(entry.size, minScore, maxScore),
                                equalColor
                            )
                        )
                    } else if (entry.size > 0f) {
                        mPaint.setColor(withAlpha(computeRatioAlpha(entry.size, minScore, maxScore), upColor))
                    }
                    // Positive x runs from the left edge and negative x is measured in from the
                    // right. With width 300 and maxX 10, x=5 gives 150 and x=-2 gives 300-60=240.
                    var pointX = if (entry.x > 0f) entry.x * viewWidth / maxX else 0f
                    if (entry.x < 0f) {
                        pointX = viewWidth - abs(entry.x * viewWidth / abs(maxX))
                    }
                    // Non-negative y rises from the bottom and negative y is measured down from
                    // the top. With height 200 and maxY 10, y=2 gives 160 and y=-2 gives 40.
                    var pointY = if (entry.y >= 0f) viewHeight - abs(entry.y * viewHeight / maxY) else 0f
                    if (entry.y < 0f) {
                        pointY = abs(entry.y * viewHeight / maxY)
                    }
                    var te = circleData.text.orEmpty()
                    // The absolute size is used as the radius in pixels, so negative scores get
                    // bubbles as large as positive ones.
                    val radius = abs(entry.size)
                    canvas?.drawCircle(pointX, pointY, radius, mPaint)
                    if (te.isEmpty()) continue
                    var mTextLength = mTextPaint.measureText(te)
                    // When the diameter cannot fit the text plus padding, the label is cut to two
                    // characters. For example, radius 20 with a 50px label gives 40 ≤ 50+padding,
                    // so it is trimmed.
                    if (radius * 2 <= (mTextLength + DensityUtils.getTextPadding())) {
                        te = te.take(2)
                        mTextLength = mTextPaint.measureText(te)
                    }
                    // The label is centered on the bubble, half its width to the left and half its
                    // height below the center as baseline.
                    canvas?.drawText(
                        te,
                        pointX - mTextLength / 2,
                        pointY + ChartUtils.getTextHeight(mTextPaint, te) / 2,
                        mTextPaint
                    )
                }
            }
        }
    }

    fun setChartData(mData: List<BubbleEntry>) {
        // Clearing the flag here makes new data draw even if drawing was switched off earlier.
        canDrawIconPosition = false
        data = mData
        updateScoreRange()
        invalidate()
    }

    /**
     * Only text is read by onDraw; alpha is carried through the parcel but not used when drawing.
     */
    data class BubbleCircle(var alpha: Float = 1f, var text: String? = "") : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes alpha and then text, which must match the read order in the Parcel constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeFloat(alpha)
            out.writeString(text)
        }


        /**
         * Named CREATOR so Android's Parcel machinery can find the factory for rebuilding
         * BubbleCircle.
         */
        companion object CREATOR : Parcelable.Creator<BubbleCircle> {

            override fun createFromParcel(parcel: Parcel): BubbleCircle {
                return BubbleCircle(parcel)
            }

            override fun newArray(size: Int): Array<BubbleCircle?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readString()
        ) {
        }
    }
}
