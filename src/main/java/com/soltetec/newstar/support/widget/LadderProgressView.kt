/*
 * Draws a horizontal pill-shaped bar split by a slanted gap into a left share and a right share of
 * progress, with both percentages written at its ends. Attributes and dp-based sizes are read once
 * at construction, onMeasure derives the corner radius and the corner-radius arrays from the
 * measured size, and onDraw rebuilds the shapes on every frame. The public setLadderDraw(Float)
 * stores progress and invalidates. The private setLadderDraw(Canvas) fills path and draws some
 * pieces itself, leaving the last shape in path for onDraw to draw with whatever color mPaint then
 * holds.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.soltetec.newstar.R
import app.util.ScreenUtil

class LadderProgressView : View {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private var progress = 0f
    private var cornerRadius = 0f
    var gap =0
    var viewWidth = 0f
    var viewHeight = 0f
    private var textColor = Color.parseColor("#ffffff")
    internal var leftBgColor = 0xffff0000.toInt()
    private var rightBgColor = 0xff0000ff.toInt()
    private var textSize =40f
    private var slantAngle = 45
    /**
     * Corner radii for Path.addRoundRect as x/y pairs for top-left, top-right, bottom-right and
     * bottom-left: leftArray rounds only the left corners and rightArray only the right ones. Both
     * are set only in onMeasure, so drawing before measurement throws.
     */
    lateinit var leftArray: FloatArray
    lateinit var rightArray: FloatArray
    /**
     * Minimum distance from either end at which the slant may sit, so a tiny or near-full share
     * still leaves room for its rounded end and label; initAttributes replaces it with the pixel
     * value of 50 dp.
     */
    private var edgeInset = 130F
    private val rightPath = Path()
    private val path = Path()
    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = leftBgColor
        }
    }
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        gap=ScreenUtil.dpToPx(context,6f)
        edgeInset=ScreenUtil.dpToPx(context,50f).toFloat()
        // Attributes are read by position in the ladderView styleable array, and each call's
        // second argument is used when that attribute is absent.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ladderView)
        textColor = typedArray.getColor(3, Color.WHITE)
        textSize = typedArray.getDimension(4, 0f)
        leftBgColor = typedArray.getColor(1, Color.RED)
        rightBgColor = typedArray.getColor(2, Color.BLUE)
        slantAngle = typedArray.getInt(0, 30)
        typedArray.recycle()
        paint.run {
            this.textSize = this@LadderProgressView.textSize
            color = textColor
            textAlign = Paint.Align.CENTER
            textAlign = Paint.Align.CENTER
        }
    }

    override fun onDraw(canvas: Canvas) {
        // path is shared between the private setLadderDraw and onDraw, so it must be emptied here
        // before new shapes are added and drawn.
        path.reset()
        setLadderDraw(canvas)
        path.close() // 闭合路径
        canvas.drawPath(path, mPaint)
        drawPercentText(canvas)
    }

    private fun drawPercentText(canvas: Canvas) {
        //1、先把左边文字剧中
        val progressInt = (progress * 100).toInt()
        val text = "$progressInt%"
        val text2 = "${100-progressInt}%"
        // The left label's box starts at cornerRadius and is exactly as wide as the text, so
        // drawing centred in it puts the text's left edge at about the end of the rounded cap.
        val right = cornerRadius + paint.measureText(text)
        val centerRect =  Rect(cornerRadius.toInt(), 0, right.toInt(),viewHeight.toInt())
        // 计算文本中心位置
        val fontMetrics = paint.fontMetrics
        val fontTop = fontMetrics.top
        val fontBottom = fontMetrics.bottom
        // Subtracting half of top plus bottom centres the glyphs vertically: with top −40 and
        // bottom 10 the baseline lands 15 px below the box centre.
        val baseline = centerRect.centerY() - fontTop / 2f - fontBottom / 2f
        // 计算文本绘制位置
        val textX = centerRect.centerX().toFloat()
        val textY = baseline
        // 绘制文本
        canvas.drawText(text, textX, textY, paint)

        val right2 = viewWidth-cornerRadius
        // Mirrors the left label: the right text ends cornerRadius from the right edge and reuses
        // the same baseline.
        val  left2 = viewWidth - paint.measureText(text2) - cornerRadius
        val centerRect2 = Rect(left2.toInt(), 0, right2.toInt(),viewHeight.toInt())
        canvas.drawText(text2,centerRect2.centerX().toFloat(),textY,paint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = measuredHeight.toFloat()
        viewWidth = measuredWidth.toFloat()
        // Half the height makes each rounded end a half disc.
        cornerRadius = viewHeight / 2
        leftArray = floatArrayOf(
            cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius
        )
        rightArray = floatArrayOf(
            0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f
        )

    }

    /**
     * Stores the left color's share, meant to run from 0 to 1, and redraws; the value is used as
     * given.
     */
    fun setLadderDraw(p: Float) {
        progress = p
        invalidate()
    }

    private fun setLadderDraw(canvas: Canvas) {
        // Exactly 0 or 1 draws one whole pill in a single color: the left color at 1, the right
        // color at 0.
        if (progress == 0f || progress ==1f) {
            mPaint.color = if (progress == 1f) leftBgColor else rightBgColor
            val circleRect = RectF(
                0f, 0f, (viewHeight / 2),
                viewHeight
            )
            // A rect half the height wide with left radii of half the height gives the left half
            // disc; the straight edges are then traced to the right cap.
            path.addRoundRect(circleRect, leftArray, Path.Direction.CCW)
            path.moveTo(viewHeight / 2, 0f)
            path.lineTo(viewWidth - cornerRadius, 0f)
            val rightCircleRect = RectF(
                viewWidth - (viewHeight / 2), 0f,
                viewWidth, viewHeight
            )
            path.addRoundRect(rightCircleRect, rightArray, Path.Direction.CCW)
            path.lineTo(
                viewWidth - cornerRadius,
                viewHeight
            )
            path.lineTo(
                cornerRadius,
                viewHeight
            )
            path.lineTo(cornerRadius, 0f)
        } else {
            mPaint.color = leftBgColor

            // Keeps the slant's top point inside the inset band: with width 1000 and an inset of
            // 150 px, progress 0.1 gives 150, 0.5 gives 500 and 0.95 gives 852.
            val startX =
                if (viewWidth * progress < edgeInset) {
                    edgeInset
                } else {
                    if (viewWidth * progress > viewWidth - edgeInset) viewWidth - edgeInset + 2
                    else viewWidth * progress
                }

            val radians = Math.toRadians(slantAngle.toDouble())
            // The slant's horizontal run over the full height is viewHeight * slope; at 30 degrees
            // and 60 px height that is about 34.6 px.
            val slope = Math.tan(radians)
            val circleRect = RectF(
                0f, 0f, viewHeight / 2,
                viewHeight
            )
            path.addRoundRect(circleRect, leftArray, Path.Direction.CCW)
            path.moveTo(viewHeight / 2, 0f)
            path.lineTo(startX, 0f)
            // The left piece's right edge runs from startX at the top down and to the left, ending
            // that run short of startX at the bottom.
            path.lineTo((startX - viewHeight * slope).toFloat(), viewHeight)
            path.lineTo(cornerRadius, viewHeight)
            path.close()

            // The left piece is drawn now because path is reset and reused for the right piece,
            // which onDraw draws afterwards.
            canvas.drawPath(path, mPaint)
            path.reset()
            mPaint.color = rightBgColor
            path.moveTo(startX + (viewHeight * slope).toFloat(), 0f)
            rightPath.reset()
            // rightPath holds only the right cap and is drawn at once in the right color.
            rightPath.moveTo(viewWidth - cornerRadius + 2, 0f)

            val rightCircleRect = RectF(
                viewWidth - cornerRadius, 0f,
                viewWidth, viewHeight
            )
            rightPath.addRoundRect(rightCircleRect, rightArray, Path.Direction.CCW)
            rightPath.close()
            canvas.drawPath(rightPath, mPaint)
            path.lineTo(viewWidth - cornerRadius, 0f)
            path.lineTo(viewWidth - cornerRadius, viewHeight)
            // The right piece's left edge runs parallel to the left slant, offset to the right by
            // viewHeight * slope − gap at every height.
            path.lineTo(startX -gap, viewHeight)
            path.lineTo((startX - gap + viewHeight * slope).toFloat(), 0f)
            path.close()

        }
    }


    /**
     * Neither color setter invalidates, so a new color appears only on the next draw.
     */
    fun setLeftBgColor(color:Int){leftBgColor=color}
     fun setRightBgColor(color:Int){
         rightBgColor=color
     }
}
