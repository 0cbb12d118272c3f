/*
 * Draws an animated swipe-up hint: a ring, a hand bitmap and a tapering gradient tail, all placed
 * relative to the anchor (starX, starY). onMeasure sizes the view to the full screen width and
 * either the exact height or 160dp, and puts the anchor at the bottom minus the bitmap height. The
 * first onDraw starts an endlessly repeating one-second animation that moves starY upward and
 * raises the tail's alpha, and each position update invalidates the view so it is redrawn.
 * Detaching the view cancels the animation.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.nortevio.silver.R
import app.util.DensityUtils

/**
 * 短视频上滑引导动画View
 */
class ShortPlayUpGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val screenWidth = resources.displayMetrics.widthPixels
    var starX: Float = 0f
    var starY: Float = 0f
    /**
     * Decoded once at construction; its height sets how far above the bottom the anchor starts.
     */
    private val handBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_live_room_hand)
    private val bitmapHeight = handBitmap.height.toFloat()
    var radius = DensityUtils.dp2px(10).toFloat()
    var lineWidth = DensityUtils.dp2px(7).toFloat()
    val path = Path()
    /**
     * Gradient stops for the tail: the first color sits at the bottom edge and the second at the
     * anchor.
     */
    val colors = intArrayOf(Color.parseColor("#33ffffff"), Color.parseColor("#b8ffffff"))
    private var animatorSet: AnimatorSet? = null//动画集合
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80ffffff")
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        alpha = 50
    }


    /**
     * 画中上方的一个向上漂浮的圆
     */
    fun drawGlow(canvas: Canvas) {
        canvas.drawCircle(starX, starY + lineWidth, radius, circlePaint)
    }

    /**
     * 画中下方的一个向上的小手指
     */
    fun drawHand(canvas: Canvas) {
        // The hand's left edge sits half a radius left of starX, and its top 6px above starY.
        canvas.drawBitmap(handBitmap, starX - (radius / 2), starY - 6, bitmapPaint)
    }

    /**
     * 画中间一个尾巴拖得很长的圆
     */
    fun drawTrail(canvas: Canvas) {
        // Rebuilt on every draw because starY moves, so the gradient always spans from the bottom
        // edge to the anchor.
        val shader = LinearGradient(starX, height.toFloat(), starX, starY, colors, null, Shader.TileMode.CLAMP)
        fillPaint.shader = shader
        path.reset()
        // A triangle from the bottom edge up to a base of width 2*lineWidth at starY + radius,
        // plus a circle of radius lineWidth on that base, gives the tail a rounded head.
        path.moveTo(starX, height.toFloat())
        path.lineTo(starX - lineWidth, starY + radius)
        path.lineTo(starX + lineWidth, starY + radius)
        path.close()
        path.addCircle(starX, starY + radius, lineWidth, Path.Direction.CW)
        canvas.drawPath(path, fillPaint)
    }

    fun startPulseAnimation() {
        // onDraw calls this on every frame; this guard keeps a single AnimatorSet running.
        if (animatorSet?.isStarted == true)
            return
        // With height 480, bitmap 120 and radius 30, starY runs from 360 to 30 each second and
        // then jumps back to 360.
        val valueAnimator = ValueAnimator.ofFloat(measuredHeight - bitmapHeight, radius).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val update = it.getAnimatedValue() as Float
                starY = update
                invalidate()
            }
            repeatMode = ValueAnimator.RESTART
        }
        val alphaAnimator = ValueAnimator.ofInt(50, 255).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                // The paint alpha modulates the gradient and shows on the next redraw, which the
                // position animator triggers.
                fillPaint.alpha = it.animatedValue as Int
            }
            repeatMode = ValueAnimator.RESTART
        }
        animatorSet = AnimatorSet().apply {
            // A duration set on the AnimatorSet applies to both children, so position and alpha
            // cycle in step.
            this.duration = 1000L
            this.playTogether(alphaAnimator, valueAnimator)
            this.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After cancel, isStarted reads false, so a later draw starts a fresh set.
        animatorSet?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas != null) {
            drawGlow(canvas)
            drawHand(canvas)
            drawTrail(canvas)
            startPulseAnimation()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST and UNSPECIFIED both fall back to 160dp.
        val heightSize = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> DensityUtils.dp2px(160f)
        }
        // The anchor is one radius left of screen center; a 1080px width with radius 30 gives 510.
        starX = screenWidth / 2 - radius
        starY = heightSize - bitmapHeight
        setMeasuredDimension(screenWidth, heightSize)
    }
}
