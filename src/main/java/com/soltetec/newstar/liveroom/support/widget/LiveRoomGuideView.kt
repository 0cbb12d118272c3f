/*
 * Draws an endlessly repeating swipe hint. A hand bitmap slides from the right edge to the left
 * while a white-to-transparent pill-shaped bar stretches from the hand to the right edge, and the
 * whole view fades in on each cycle. The init block and onMeasure place the icon and bar from the
 * view width. The animator's update listener moves iconX and the bar's left edge, then
 * invalidates, and onDraw paints the bar before the icon so the hand sits on top. The animation
 * starts on attach, is cancelled on detach, and follows visibility changes only while attached.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.soltetec.newstar.liveroom.R

/**
 * Function:手指滑动动画
 */
class LiveRoomGuideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var iconX = 0f
    private val iconDelegate = lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.ic_live_room_hand)
    }
    /**
     * This is half the screen width until onMeasure receives an EXACTLY width spec.
     */
    private var viewWidth = resources.displayMetrics.widthPixels / 2
    private val mIcon: Bitmap by iconDelegate
    private val iconPaintDelegate = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val mIconPaint: Paint by iconPaintDelegate
    private val rectDelegate = lazy {
        RectF()
    }
    private val mRect: RectF by rectDelegate
    private val rectPaintDelegate = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val mRectPaint: Paint by rectPaintDelegate
    private val animatorSetDelegate = lazy {
        AnimatorSet()
    }
    private val mAnimatorSet: AnimatorSet by animatorSetDelegate

    init {
        // This puts the icon flush against the right edge, for example a 540 px width and a 100 px
        // icon give iconX 440.
        iconX = (viewWidth - mIcon.width).toFloat()
        // Because bottom is twice top, the bar's height equals its top offset, for example a 310
        // px tall icon gives top ≈ 20 and bottom ≈ 40.
        val deltaY = mIcon.height * 0.0645161290322580645f
        mRect.top = deltaY
        mRect.bottom = mRect.top * 2
        mRect.right = viewWidth.toFloat()
        // onMeasure rebuilds this gradient whenever the width changes, since a shader's
        // coordinates are fixed when it is created.
        mRectPaint.shader = LinearGradient(mRect.left, mRect.top, mRect.right, mRect.bottom, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
    }

    private fun drawIcon(canvas: Canvas) {
        canvas.drawBitmap(mIcon, iconX, 0f, mIconPaint)
    }

    private fun drawRect(canvas: Canvas) {
        // A corner radius of half the bar height rounds both ends fully into a pill.
        canvas.drawRoundRect(mRect, (mRect.bottom - mRect.top) / 2, (mRect.bottom - mRect.top) / 2, mRectPaint)
    }

    private fun startAnimation() {
        // After the first call the set already has children, so later attaches restart it rather
        // than adding animators again, reusing the start value captured on that first call.
        if (mAnimatorSet.childAnimations.isNotEmpty()) {
            mAnimatorSet.start()
            return
        }
        // This moves from the right-edge position to 0, for example from 440 to 0 within each 800
        // ms cycle.
        val moveAnimator = ValueAnimator.ofFloat(iconX, 0f)
        moveAnimator.repeatCount = ValueAnimator.INFINITE
        moveAnimator.addUpdateListener { animation: ValueAnimator ->
            this.iconX = animation.animatedValue as Float
            // The bar's right edge stays at viewWidth, so it spans from the hand to the right edge
            // and widens as the hand moves left, for example from 440–540 to 0–540.
            mRect.left = iconX
            invalidate()
        }
        // This animates the view's alpha property from 0 to 1 on each repeat, fading in the whole
        // view, bar and hand together.
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        alphaAnimator.repeatCount = ValueAnimator.INFINITE
        mAnimatorSet.playTogether(moveAnimator, alphaAnimator)
        // The set's duration applies to both children, so they repeat in step.
        mAnimatorSet.duration = 800
        mAnimatorSet.start()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the infinite animators from invalidating a view that is no longer
        // attached.
        mAnimatorSet.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRect(canvas)
        drawIcon(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        }
        // These are recomputed even when the spec is not EXACTLY, using the last known width.
        iconX = (viewWidth - mIcon.width).toFloat()
        mRect.right = viewWidth.toFloat()
        mRectPaint.shader = LinearGradient(0f, mRect.top, mRect.right, mRect.bottom, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        // The height always equals the icon's height, whatever the height spec asks for.
        setMeasuredDimension(viewWidth, mIcon.height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Before attach, starting is left to onAttachedToWindow.
        if (!isAttachedToWindow) return
        if (visibility == View.VISIBLE) {
            mAnimatorSet.start()
        } else {
            mAnimatorSet.cancel()
        }
    }
}
