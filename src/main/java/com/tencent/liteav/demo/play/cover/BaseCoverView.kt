/*
 * Base class for a cover layer over a player. Subclasses supply background loading and play-button
 * handling. onPreparePlay hides the button, and getCoverDrawable by default snapshots the whole
 * view into a drawable.
 */
package com.tencent.liteav.demo.play.cover

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.tencent.liteav.demo.play.SeamlessViewHelper

abstract class BaseCoverView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    abstract fun setBackground(url: String?)

    fun onPreparePlay() {
        hidePlayBtn()
    }

    fun onReleasePlay() {

    }

    /**
     * These are no-ops by default, so covers without a play button need not override them.
     */
    open fun setCanShowPlayBtn(canShow: Boolean) {}

    open fun showPlayBtn() {}

    open fun hidePlayBtn() {}

    open fun getCoverDrawable(): Drawable? {
        // Subclasses fall back to this when they have no usable image of their own.
        return BitmapDrawable(SeamlessViewHelper.getInstance().getBitmapFromView(this))
    }
}
