/*
 * Shows a like count and liked state in a bottom bar and toggles them locally when touched.
 * updateLike sets both from outside. A touch-down while logged in flips the state and moves the
 * count by one before children see the event. A logged-out touch is intercepted so that this
 * view's onTouchEvent opens the login page instead.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import com.nortevio.silver.R
import kotlinx.android.synthetic.main.view_bottom_like.view.*
import app.util2.isLoggedIn
import app.util2.openLoginPage
import util.formatCount

/**
 * 底栏点赞气泡view
 */
class LikeBottomStatusView : LinearLayout {

    /** 点赞次数 */
    private var likeCount: Long = 0L

    /** 是否点过赞 */
    private var liked: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_like, this)
    }

    /**
     * 更新点赞次数以及点赞状态
     */
    fun updateLike(likeCount: Long?, liked: Boolean) {
        // likeCount must be non-null, since the !! throws otherwise.
        this.likeCount = likeCount!!
        this.liked = liked
        refreshLikeView(liked, likeCount)
    }

    /**
     * 刷新点赞展示
     */
    private fun refreshLikeView(liked: Boolean, likeCount: Long) {
        tv_bottom_like_count.isSelected = liked
        // A zero or negative count shows a fixed label instead of a number.
        if (likeCount <= 0) {
            tv_bottom_like_count?.text = "点赞"
        } else {
            tv_bottom_like_count?.text = likeCount.formatCount()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isLoggedIn()) {
                    // Returning true on down sends this event and the rest of the gesture to
                    // onTouchEvent below, which opens the login page.
                    return true
                }
                // Toggles locally, so a liked state with 5 becomes not liked with 4; the super
                // call still lets children receive the touch.
                if (liked) {
                    likeCount -= 1
                } else {
                    likeCount += 1
                }
                liked = !liked
                refreshLikeView(liked, likeCount)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isLoggedIn()) {
                    openLoginPage(context, "other")
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }

}
