/*
 * Shows a like icon with its count and toggles the liked state when an interactive press lands on
 * it. bindState stores the count, the liked flag, the empty-count text option and interactivity,
 * restores the static icon and redraws through updateLikeViews. On a press, onInterceptTouchEvent
 * claims the gesture for a logged-out user so that onTouchEvent can open login. Otherwise it flips
 * the state: unliking lowers the count and keeps the static icon, while like() swaps in the Lottie
 * view, raises the count and redraws. All state lives in the four fields, so bindState should run
 * before any touch.
 */
package com.soltetec.newstar.support.widget

import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.soltetec.android.kotlin.ext.hide
import com.soltetec.android.kotlin.ext.show
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.utils.TextFormatUtils
import com.soltetec.newstar.support.utils.LoginUtils

class LikeStatusTextView protected constructor() : LinearLayout(null) {

    /**
     * 点赞的数量
     */
    private var likeCount: Long = 0

    /**
     * 是否已经点赞
     */
    private var liked: Boolean = false

    /**
     * 没有点赞数量的时候是否显示"点赞"文本
     */
    private var showLikeText: Boolean = false
    /**
     * When false, both touch overrides pass every event straight to LinearLayout.
     */
    private var interactive: Boolean = false

    /**
     * 初始化点赞的布局
     * @param likeCount 点赞的数量
     * @param liked 当前用户是否已经点赞了
     * @param showLikeText 是否没有点赞数量的时候显示"点赞"文本
     * @param interactive 该控件是否是可以交互的
     */
    fun bindState(likeCount: Long?, liked: Boolean, showLikeText: Boolean, interactive: Boolean) {
        // likeCount must be non-null here; a null value throws at the !! assertion.
        this.likeCount = likeCount!!
        this.liked = liked
        this.showLikeText = showLikeText
        // The animation view is hidden and the static icon shown, so a rebound view always starts
        // from the plain icon.
        findViewById<LottieAnimationView>(R.id.iv_like_an).hide()
        findViewById<ImageView>(R.id.iv_like).show()
        this.interactive = interactive
        updateLikeViews(liked, likeCount)
    }

    private fun updateLikeViews(liked: Boolean, likeCount: Long) {
        findViewById<ImageView>(R.id.iv_like)
            .setBackgroundResource(if (liked) R.mipmap.circle_like_pressed else R.mipmap.circle_like_normal)
        findViewById<TextView>(R.id.tv_like_count).isSelected = liked
        // Zero or negative counts count as no likes: unliking at a count of 1 gives 0, which shows
        // "点赞" when showLikeText is set and hides the text otherwise.
        if (likeCount <= 0) {
            if (showLikeText) {
                findViewById<TextView>(R.id.tv_like_count).show()
                findViewById<TextView>(R.id.tv_like_count).setText("点赞")
            } else {
                findViewById<TextView>(R.id.tv_like_count).hide()
            }
        } else {
            findViewById<TextView>(R.id.tv_like_count).text = TextFormatUtils.formatNumber(likeCount)
            findViewById<TextView>(R.id.tv_like_count).show()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN on an interactive view is handled, so each press toggles at most once.
        if (interactive && ev.action == MotionEvent.ACTION_DOWN) {
            if (!LoginUtils.isLogin()) {
                // Returning true claims the rest of the gesture for this view, so onTouchEvent
                // receives it and opens login.
                return true
            }
            if (findViewById<LottieAnimationView>(R.id.iv_like_an).c()) {
                findViewById<LottieAnimationView>(R.id.iv_like_an).d()
            }
            // Unliking redraws the static icon directly, while liking goes through like() so the
            // animation plays.
            if (liked) {
                liked = !liked
                likeCount -= 1
                updateLikeViews(liked, likeCount)
                findViewById<ImageView>(R.id.iv_like).show()
                findViewById<LottieAnimationView>(R.id.iv_like_an).hide()
            } else {
                like()
            }
        }
        // After a toggle the event still falls through to LinearLayout's default handling.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //拦截掉的事件由当前View处理
        if (interactive && event?.action == MotionEvent.ACTION_DOWN && !LoginUtils.isLogin()) {
            LoginUtils.goLogin(context, "other")
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Flips liked and always adds one to the count, so it suits only an unliked view;
     * onInterceptTouchEvent calls it only when liked is false.
     */
    fun like() {
        if (findViewById<LottieAnimationView>(R.id.iv_like_an).c()) {
            findViewById<LottieAnimationView>(R.id.iv_like_an).d()
        }
        //LottieAnimation开始播放
        findViewById<LottieAnimationView>(R.id.iv_like_an).show()
        findViewById<ImageView>(R.id.iv_like).hide()
        findViewById<LottieAnimationView>(R.id.iv_like_an).a()
        liked = !liked
        likeCount += 1
        updateLikeViews(liked, likeCount)

    }
}
