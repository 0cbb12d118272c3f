/*
 * Like button made of a static icon, an animation view and a count label, which toggles its own
 * liked state when pressed. Callers set the starting state through like(). A later ACTION_DOWN
 * seen in onInterceptTouchEvent flips liked, moves the count by one and calls updateState.
 * updateState sets the selected state and shows either the formatted count, placeholder text or
 * nothing. Subclasses can override the layout, the text sizes and the icon size.
 */
package com.soltetec.newstar.base.support.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.setInvisible
import app.ext.setVisible
import app.router.AppHelper
import util.formatCount
import com.airbnb.lottie.LottieAnimationView
import com.soltetec.newstar.base.R

open class ThumbUpView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var likeCount: Long = 0
    private var liked: Boolean = false

    /**
     * When set, a count of zero or less shows placeholder text instead of hiding the label.
     */
    private var showLikeText = false

    /**
     * When false, presses pass through without changing the liked state or the count.
     */
    private var clickable = true

    private val likeAnimation: LottieAnimationView
    private val likeCountView: TextView
    private val likeIcon: ImageView

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ThumbUpView)
        // A thumbLocation of 2 inflates the right-hand layout; any other value, with 1 as the
        // default, uses layoutId. Inflating into this attaches the views, so the lookups below
        // search this layout and throw if an id is missing.
        val view = when (typeArray.getInt(R.styleable.ThumbUpView_thumbLocation, 1)) {
            2 -> LayoutInflater.from(context).inflate(R.layout.layout_thumb_up_right, this)
            else -> LayoutInflater.from(context).inflate(layoutId, this)
        }
        typeArray.recycle()
        likeAnimation = view.findViewById(R.id.iv_like_an)!!
        likeCountView = view.findViewById(R.id.tv_like_count)!!
        likeIcon = view.findViewById(R.id.iv_like)!!
        // Both onAnimationEnd overloads do the same thing, so the animation view is left visible
        // whichever overload is invoked.
        likeAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                likeAnimation.setVisible()
            }

            override fun onAnimationEnd(animation: Animator) {
                likeAnimation.setVisible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * 展示按钮选中状态的字大小的大小
     */
    protected open val countTextSize: Float
        get() = 14f


    /**
     * 展示文字的大小
     */
    protected open val likeTextSize: Float
        get() = 13f

    /**
     * Size of the like icon in dp; 0 keeps the size the layout gives it.
     */
    protected open val iconWidth: Float
        get() = 0f

    /**
     * Height in dp, used together with iconWidth; the icon is resized only when both are positive,
     * e.g. 24 at density 3 gives 72 px.
     */
    protected open val iconHeight: Float
        get() = 0f

    // Applied on attach rather than in init, where a subclass's overriding values are not set yet.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (iconWidth > 0f && iconHeight > 0f) {
            likeIcon.layoutParams = likeIcon.layoutParams.apply {
                width = (iconWidth * resources.displayMetrics.density).toInt()
                height = (iconHeight * resources.displayMetrics.density).toInt()
            }
        }
    }

    /**
     * 返回xml布局id
     */
    protected open val layoutId: Int
        get() = R.layout.layout_thumb_up_left

    /**
     * Resets to the static icon and applies the given state; likeCount is unwrapped with !!, so
     * passing null throws.
     */
    fun like(likeCount: Long?, liked: Boolean, showLikeText: Boolean = false, clickable: Boolean = true) {
        this.likeCount = likeCount!!
        this.liked = liked
        this.showLikeText = showLikeText
        likeAnimation.setInvisible()
        likeIcon.setVisible()
        this.clickable = clickable
        updateState(liked, this.likeCount)
    }

    /**
     * A count of zero or less shows the placeholder at likeTextSize only when showLikeText is set,
     * and otherwise hides the label while keeping its space. A positive count shows formatCount's
     * text at countTextSize.
     */
    private fun updateState(liked: Boolean, likeCount: Long) {
        likeIcon.isSelected = liked
        likeCountView.isSelected = liked
        if (likeCount <= 0) {
            if (showLikeText) {
                likeCountView.setVisible()
                likeCountView.text = "点赞"
                likeCountView.textSize = likeTextSize
            } else {
                likeCountView.setInvisible()
            }
        } else {
            likeCountView.text = formatCount(likeCount)
            likeCountView.setVisible()
            likeCountView.textSize = countTextSize
        }
    }

    /**
     * 播放点赞动画并切换为已点赞状态
     */
    private fun doLike() {
        if (likeAnimation.isAnimating) {
            likeAnimation.cancelAnimation()
        }
        likeAnimation.setVisible()
        likeIcon.setInvisible()
        likeAnimation.playAnimation()
        // Toggles liked instead of setting it, and always adds one: unliked with 5 becomes liked
        // with 6.
        liked = !liked
        likeCount++
        updateState(liked, likeCount)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (clickable) {
            // The state changes on press, not on release, because only ACTION_DOWN is handled.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // When AppHelper.isLogin is false, the event is intercepted, so children do not
                // get the gesture and nothing toggles.
                if (!AppHelper.isLogin) {
                    return true
                }
                if (likeAnimation.isAnimating) {
                    likeAnimation.cancelAnimation()
                }
                // Unliking reverses doLike: liked with 6 becomes unliked with 5, and the static
                // icon replaces the animation.
                if (liked) {
                    liked = !liked
                    likeCount--
                    updateState(liked, likeCount)
                    likeIcon.setVisible()
                    likeAnimation.setInvisible()
                } else {
                    doLike()
                }
            }
        }

        // After the toggle, the superclass decides interception, so children still see the gesture
        // unless it intercepts.
        return super.onInterceptTouchEvent(ev)
    }
}
