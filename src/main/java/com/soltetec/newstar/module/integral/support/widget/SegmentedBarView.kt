/*
 * Draws a horizontal bar split into equal-width coloured blocks, one per Segment, separated by a
 * fixed gap, with the outer ends of the first and last blocks rounded. Sizes come from styled
 * attributes, falling back to dimension resources, and are read once in init. Setting segments
 * triggers a redraw. onMeasure asks for padding plus bar height, adding room for a value sign when
 * a value is present. onDraw lays out each segment through drawSegment, shifted down by that same
 * sign height.
 */
package com.soltetec.newstar.module.integral.support.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.integral.Segment

/**
 * 分段块状图
 *
 */
class SegmentedBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {


    /**
     * The bar reserves valueSignHeight above itself if either of these is non-null, through
     * isValueAbsent.
     */
    private var floatValue: Float? = null
    private var intValue: Int? = null
    private var barHeight = 0
    private var valueSignHeight = 0
    /**
     * These rectangles are allocated once in initAttributes and reused for every segment on each
     * draw.
     */
    private var barRect: Rect? = null
    private var clipRect: Rect? = null
    private var roundRect: RectF? = null
    private var cornerRadius = 0
    private var barPaint: Paint? = null
    private var textPaint: Paint? = null
    private var segmentGap = 0
    /**
     * Width left for blocks after horizontal padding; it is zero or negative before the view has
     * been laid out.
     */
    private val contentWidth: Int
        get() = width - paddingLeft - paddingRight

    var segments: List<Segment>? = null
        set(value) {
            field = value
            invalidate()
        }

    init {
        initAttributes(context, attrs)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        // When the layout sets no value, the sbv_* dimension resources are used; finally recycles
        // the array even if a lookup throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.SegmentedBarView, 0, 0)
        try {
            resources.run {
                barHeight = typedArray.getDimensionPixelSize(com.soltetec.newstar.R.styleable.SegmentedBarView_bbv_barHeight, getDimensionPixelSize(R.dimen.sbv_bar_height))
                valueSignHeight = typedArray.getDimensionPixelSize(com.soltetec.newstar.R.styleable.SegmentedBarView_bbv_valueSignHeight, getDimensionPixelSize(R.dimen.sbv_value_sign_height))
                segmentGap = typedArray.getDimensionPixelSize(com.soltetec.newstar.R.styleable.SegmentedBarView_bbv_segmentGap, getDimensionPixelSize(R.dimen.sbv_segment_gap_width))
                typedArray.getInt(com.soltetec.newstar.R.styleable.SegmentedBarView_sbv_valueTextAlignment, 1)
            }
        } finally {
            typedArray.recycle()
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            style = Paint.Style.FILL
        }
        barRect = Rect()
        roundRect = RectF()
        clipRect = Rect()
    }

    val signOffset: Int
        get() = if (isValueAbsent) 0 else valueSignHeight
    val isValueAbsent: Boolean
        get() = floatValue == null && intValue == null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width asks only for padding, so the final width comes from the parent spec: with
        // paddings of 8 and 8, an exact 300px spec gives 300, while wrap_content keeps 16.
        var width = paddingLeft + paddingRight
        var height = paddingBottom + paddingTop + barHeight
        if (!isValueAbsent) {
            height += valueSignHeight
        }
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = segments?.size ?: 0
        // A null or empty list draws nothing, which also keeps drawSegment from dividing by zero.
        if (count > 0) {
            segments?.forEachIndexed { index, segment ->
                drawSegment(canvas, segment, index, count)
            }
        }
    }

    fun drawSegment(canvas: Canvas, segment: Segment, index: Int, count: Int) {
        val isFirst = index == 0
        val isLast = index == count - 1
        val isOne = isFirst && isLast
        // Gaps sit only between blocks, so count blocks plus count-1 gaps fill contentWidth. With
        // contentWidth 300, gap 6 and count 3, (306)/3-6 gives 96, so blocks start at 0, 102 and
        // 204 and the last ends at 300. Integer division can leave up to count-1 px unused on the
        // right.
        val segmentWidth = (contentWidth + segmentGap) / count - segmentGap
        val start = (segmentWidth + segmentGap) * index
        val end = start + segmentWidth
        barRect?.let { rect ->
            roundRect?.let { roundRect ->
                rect.set(paddingLeft + start, signOffset + paddingTop, paddingLeft + end,
                        signOffset + paddingTop + barHeight)
                // The SRC transfer mode makes each block replace the pixels beneath it instead of
                // blending with them.
                barPaint!!.color = segment.color
                clipRect!!.set(rect)
                if (isFirst || isLast) {
                    // End blocks are first drawn as a pill whose corner radius is half the bar
                    // height, for example 10 for a 20px bar.
                    cornerRadius = rect.height() / 2
                    val radius = segmentWidth / 2
                    roundRect.set(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
                    canvas.drawRoundRect(roundRect, cornerRadius.toFloat(), cornerRadius.toFloat(), barPaint!!)
                    // A single block skips the patch and stays a pill at both ends. Otherwise,
                    // with radius 10 the first block's patch starts 10px in from its left edge,
                    // and the last block's patch stops 10px short of its right edge.
                    if (!isOne) {
                        // 首尾段只保留外侧圆角，内侧补成直角
                        if (isFirst) {
                            rect.set(paddingLeft + start + cornerRadius, signOffset + paddingTop, paddingLeft + end,
                                    signOffset + paddingTop + barHeight)
                        } else {
                            rect.set(paddingLeft + start, signOffset + paddingTop, paddingLeft + end - cornerRadius,
                                    signOffset + paddingTop + barHeight)
                        }
                        canvas.drawRect(rect, barPaint!!)
                    }
                } else {
                    // Middle blocks have no rounding and are plain rectangles.
                    canvas.drawRect(rect, barPaint!!)
                }
            }
        }
    }
}
