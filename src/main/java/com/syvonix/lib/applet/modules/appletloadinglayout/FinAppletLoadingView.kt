/*
 * Draws an animated loading indicator: a light grey rounded-square outline with a dot image that
 * travels around it. A repeating ValueAnimator writes progress from 0 to 1 and invalidates the
 * view. onDraw then turns progress into a point and heading on the path through PathMeasure, and
 * draws the dot rotated to that heading. The path, its length and the bitmap are built once in
 * init for a fixed 84dp box, and the measure methods report that size unless the parent sets an
 * exact one.
 */
package com.syvonix.lib.applet.modules.appletloadinglayout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.extensions.dip as dipToPx

class FinAppletLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 画笔
     */
    private val paint: Paint

    /**
     * 控件宽度
     */
    private val width: Int
    /**
     * This is a fixed height of 84dp, read by measureHeight and by the path geometry.
     */
    private val height: Int

    private val path: Path
    private val pathMeasure: PathMeasure
    private val pathLength: Float
    /**
     * This is the fraction of the path's length the dot has covered. It is written by the animator
     * and read in onDraw.
     */
    private var progress: Float = 0f

    /**
     * These arrays are filled by getPosTan on every frame and reused, so onDraw allocates no
     * arrays.
     */
    private val position: FloatArray
    private val tangent: FloatArray

    private val dotBitmap: Bitmap

    private val animator: ValueAnimator

    init {
        val strokeWidth = context.dipToPx(1f).toFloat()
        val padding = context.dipToPx(10f)
        val dotWidth = context.dipToPx(7f)
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = ContextCompat.getColor(context, R.color.color_ebeced)
        }


        width = context.dipToPx(84f)
        height = context.dipToPx(84f)

        // The stroke is centred on the path, so the path is inset by half the stroke to keep the
        // whole line inside the padding.
        val halfStroke = strokeWidth / 2
        // 最左上角
        val left = 0 + padding + halfStroke
        val top = 0 + padding + halfStroke
        // 最右下角
        val right = width - padding - halfStroke
        val bottom = height - padding - halfStroke

        // 圆角方框路径，小圆点沿其移动
        path = Path().apply {
            // Each corner is a quadratic curve spanning dotWidth on both sides. At density 1, each
            // side runs from 10.5dp to 73.5dp, which leaves a straight run of 63 − 2×7 = 49dp.
            moveTo(left + dotWidth, top)
            lineTo(right - dotWidth, top)
            quadTo(width - padding.toFloat(), 0 + padding.toFloat(), right, top + dotWidth)
            lineTo(right, bottom - dotWidth)
            quadTo(right, bottom, right - dotWidth, bottom)
            lineTo(left + dotWidth, bottom)
            quadTo(left, bottom, left, bottom - dotWidth)
            lineTo(left, top + dotWidth)
            quadTo(left, top, left + dotWidth, top)
        }

        pathMeasure = PathMeasure().apply {
            setPath(path, false)
        }

        // The total length of the closed outline, used to turn progress into a distance along it.
        pathLength = pathMeasure.length

        // Progress runs 0 to 1 every 1200ms, repeating while attached. It is started here, when the view
        // is built, cancelled on detach and started again on attach.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
        }
        animator.start()

        position = floatArrayOf(0f, 0f)
        tangent = floatArrayOf(0f, 0f)

        dotBitmap = BitmapFactory.decodeResource(resources, R.drawable.fin_applet_ic_applet_loading_dot)

    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        var specSize = MeasureSpec.getSize(widthMeasureSpec)
        // With EXACTLY, the parent's size is used. With AT_MOST, the result is the smaller of 84dp
        // and the limit, so a 60dp limit gives 60dp. UNSPECIFIED gives 84dp. The path keeps its
        // 84dp geometry in every case.
        if (specMode != MeasureSpec.EXACTLY) {
            specSize = if (specMode == MeasureSpec.AT_MOST) {
                width.coerceAtMost(specSize)
            } else {
                width
            }
        }
        return specSize
    }

    private fun measureHeight(heightMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        var specSize = MeasureSpec.getSize(heightMeasureSpec)
        if (specMode != MeasureSpec.EXACTLY) {
            specSize = if (specMode == MeasureSpec.AT_MOST) {
                height.coerceAtMost(specSize)
            } else {
                height
            }
        }
        return specSize
    }


    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(0f, 0f)

        // 画框
        canvas.drawPath(path, paint)

        // 小圆点

        pathMeasure.getPosTan(progress * pathLength, position, tangent)

        // atan2 turns the tangent into the travel angle: 0° along the top edge (1,0) and 90° down
        // the right edge (0,1).
        val degree = (Math.atan2(tangent[1].toDouble(), tangent[0].toDouble()) * 180.0 / Math.PI).toFloat()
        // The rotation pivots on the dot's centre, so the bitmap turns to face the direction of
        // travel without moving away from the path.
        canvas.rotate(degree, position[0], position[1])

        // This offsets by half the bitmap so the image is centred on the path point.
        val x = position[0] - dotBitmap.width / 2
        val y = position[1] - dotBitmap.height / 2
        canvas.drawBitmap(dotBitmap, x, y, paint)

        // 复位
        canvas.restore()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator was already started in init, so it is only restarted when a detach has
        // cancelled it. After a cancel it starts again from 0.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the update listener from calling invalidate once the view is off
        // screen.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    companion object

}
