/*
 * A draggable card showing one stock's fragment that the user swipes left or right. Touches first
 * pass through onInterceptTouchEvent, which takes over once the finger moves more than 30 px.
 * onTouch then moves and tilts the card, fades in a like or dislike icon, and on release either
 * flies the card off screen or springs it back. Both swipe thresholds come from the screen width
 * at construction. When a fly-out animation ends, AnimatorEndListener removes the card, notifies
 * mOnLoadMoreListener, and adds the stock to the watch list if the card went right. bindStock must
 * run first so that stock is set.
 */
package com.soltetec.newstar.module.select.fund.condition.selection

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.util.DensityUtils
import app.viewbinding.ViewGroupViewBindingDelegate
import fund.tinder.TinderCardListener
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutTinderCardViewBinding
import com.sina.ggt.httpprovider.data.select.onekey.TinderSelectorStockBean
import fund.select.trackSlidingTab
import fund.select.addStockWithDefaultError
import kotlin.math.abs

class TinderCardView : ConstraintLayout, View.OnTouchListener {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)


    /**
     * Finger-down point in view coordinates. Both onInterceptTouchEvent and onTouch write it.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private val edgeMargin = DensityUtils.dp2px(6)
    private val viewBindingDelegate = ViewGroupViewBindingDelegate(LayoutTinderCardViewBinding::class.java)
    private val mViewBinding by viewBindingDelegate

    private var touchX = 0f
    private var touchY = 0f
    private var screenWidth = 0
    /**
     * Limits for the card's centre on release. On a 1080 px screen they are 135 and 675.
     */
    private var leftThreshold = 0f
    private var rightThreshold = 0f
    private var deltaX = 0f
    private var deltaY = 0f
    private var stock: TinderSelectorStockBean? = null

    var mOnLoadMoreListener: TinderCardListener? = null

    init {
        screenWidth = DensityUtils.getScreenWidth(context)
        DensityUtils.getStatusBarHeight(context)
        leftThreshold = 0.125f * screenWidth
        rightThreshold = screenWidth * 0.625f
        setOnTouchListener(this)
    }

    /**
     * The animation also snaps y back to 0. ViewPropertyAnimator starts on its own on the next
     * frame, so start() is not needed here.
     */
    fun animateOutByX(view: View, xOffset: Float) {
        view.animate()
            .x(xOffset)
            .y(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(400)
            .setListener(AnimatorEndListener(view, this, xOffset))
    }

    // Removes the card from its parent once it has flown out and notifies the listener
    private class AnimatorEndListener internal constructor(
        private val view: View,
        private val card: TinderCardView,
        private val offset: Float
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {}
        /**
         * childCount is read after the removal, so 0 means this was the last card. onFinished
         * fires in that case and restackCards otherwise; addPlate follows either way, but only if
         * the card still had a parent.
         */
        override fun onAnimationEnd(animation: Animator?) {
            val parent = view.parent as ViewGroup?
            if (parent != null) {
                parent.removeView(view)
                val cardsLeft = parent.childCount
                if (card.mOnLoadMoreListener != null) {
                    if (cardsLeft == 0) {
                        card.mOnLoadMoreListener?.onFinished(false)
                    } else {
                        card.mOnLoadMoreListener?.restackCards()
                    }
                    card.mOnLoadMoreListener?.addPlate(card.stock)
                }
            }
            // A positive offset means the card left to the right, which counts as a like.
            card.trackSelection(offset > 0)
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
    }

    private fun trackSelection(like: Boolean) {
        if (like) {
            addStockWithDefaultError(
                context,
                stock?.name,
                stock?.market,
                stock?.symbol,
                "yijianxuangu_jiazixuan"
            )
        }
    }

    fun animateRotateOut(view: View, isRight: Boolean) {
        view.animate()
            .rotationBy(if (isRight) 35f else -35f)
            .setDuration(400)
            .setInterpolator(AccelerateInterpolator())
            .setUpdateListener {
                // animatedValue is the fraction from 0 to 1, so the alpha is fraction × 2. For
                // example, 0.25 gives 0.5 and 0.5 gives 1.
                val alpha = (it.animatedValue as Float) * 10
                if (isRight) {
                    mViewBinding.tipsIcon.alpha = alpha / 5
                    mViewBinding.tipsIcon.setImageResource(R.mipmap.ic_fund_like_red)
                } else {
                    mViewBinding.tipsIcon.alpha = alpha / 5
                    mViewBinding.tipsIcon.setImageResource(R.mipmap.ic_fund_dislike_brand)
                }
            }
            .start()
        // Flies the card half a screen width sideways, for example 540 px on a 1080 px screen,
        // using the end listener shown above.
        animateOutByX(
            view,
            (if (isRight) screenWidth.toFloat() else -screenWidth.toFloat()) / 2
        )
    }

    private fun resetCardPosition(view: View) {
        // Runs before the spring-back animation, with the current stock, on any release that
        // crosses neither threshold.
        mOnLoadMoreListener?.onCardRemoved(stock)
        view.animate()
            .x(0f)
            .y(0f)
            .rotation(0f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(400)
        mViewBinding.tipsIcon.alpha = 0f
    }

    /**
     * Returns true once the finger has moved more than 30 px on either axis. Shorter touches stay
     * with the child views, while drags go to onTouch. The down point is recorded here because a
     * child may consume ACTION_DOWN.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var result = false
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
            }
            MotionEvent.ACTION_UP -> {
            }
            MotionEvent.ACTION_MOVE -> {
                touchX = ev.x
                touchY = ev.y
                result =
                    abs(touchX - touchDownX) > 30f || abs(touchY - touchDownY) > 30f
            }
        }
        return result
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null || event == null) {
            return super.onTouchEvent(event)
        }
        // The card must sit directly in a FrameLayout; any other parent makes this cast throw.
        val parentGroup = v.parent as FrameLayout
        val childCount = parentGroup.childCount
        val isNewTop = parentGroup.getChildAt(childCount - 1).equals(v)
        // Only the last child, which is drawn on top, reacts to touches.
        if (!isNewTop) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                v.clearAnimation()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                touchX = event.x
                touchY = event.y
                // event.x is relative to the view, which moves with the finger. Each delta is
                // therefore the step since the last move, and adding it keeps the card under the
                // finger.
                deltaX = touchX - touchDownX
                deltaY = touchY - touchDownY
                val newX: Float = v.x + deltaX
                v.x = v.x + deltaX
                v.y = v.y + deltaY
                // Gives the tilt in degrees. For example, newX = 270 on a 1080 px screen gives
                // 10°.
                val xPercent: Float = 40f * newX / screenWidth
                val half: Int = v.height / 2
                // Grabbing above the middle, less twice edgeMargin, tilts the card with the drag.
                // Grabbing lower tilts it the other way.
                if (touchDownY < half - edgeMargin * 2) {
                    v.rotation = xPercent
                } else {
                    v.rotation = -xPercent
                }
                // Reaches 1 when newX = edgeMargin + 0.3 × screenWidth. Its sign picks the like
                // icon (positive) or the dislike icon (negative).
                val alphaPercent = (newX - edgeMargin) / (screenWidth * 0.3f)
                if (alphaPercent > 0) {
                    mViewBinding.tipsIcon.alpha =
                        alphaPercent
                    mViewBinding.tipsIcon.setImageResource(R.mipmap.ic_fund_like_red_shadow)
                } else {
                    mViewBinding.tipsIcon.alpha =
                        -alphaPercent
                    mViewBinding.tipsIcon.setImageResource(R.mipmap.ic_fund_dislike_brand_shdow)
                }
                // Passes the raw value, which can be negative or greater than 1.
                mOnLoadMoreListener?.onSwipeProgress(alphaPercent > 0, alphaPercent, stock)
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The result depends on the card's centre: view.x plus half its width.
                when {
                    isOverLeft(v) -> {
                        trackSlidingTab("left")
                        // Twice the screen width moves the card fully off screen from any
                        // position.
                        animateOutByX(v, -2f * screenWidth)
                    }
                    isOverRight(v) -> {
                        trackSlidingTab("right")
                        animateOutByX(v, 2f * screenWidth)
                    }
                    else -> {
                        resetCardPosition(v)
                    }
                }
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    private fun isOverLeft(view: View): Boolean {
        return view.x + view.width / 2 < leftThreshold
    }

    private fun isOverRight(view: View): Boolean {
        return view.x + view.width / 2 > rightThreshold
    }

    fun bindStock(item: TinderSelectorStockBean) {
        stock = item
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val container = mViewBinding.fragmentContainer
        // A fresh id lets each card host its own fragment. The context must be a FragmentActivity,
        // or the cast above throws.
        container.id = View.generateViewId()
        fragmentManager.beginTransaction()
            .add(
                container.id, TinderStockFragment.newInstance(item)
            )
            .commitAllowingStateLoss()
    }
}
