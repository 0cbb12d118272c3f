/*
 * Image view that flips an arrow between two orientations: each toggleAnimation call plays the
 * opposite animation to the previous call, starting with the up animation, and detaching from the
 * window cancels both preloaded animations.
 */
package com.soltetec.newstar.liveroom.support.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.soltetec.newstar.liveroom.R

class GiftSendArrow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * False before the first toggle, so the calls run up, down, up and so on.
     */
    private var flipped = false
    private var downAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.gift_send_arrow_down)
    private var upAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.gift_send_arrow_up)

    fun toggleAnimation() {
        if (flipped) {
            startAnimation(downAnimation)
        } else {
            startAnimation(upAnimation)
        }
        flipped = !flipped
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        downAnimation.cancel()
        upAnimation.cancel()
    }
}
