/*
 * A base for a gift row that slides in, plays its count animation, slides out on its own and then
 * reports that it is free again. Subclasses supply the layout, four animation ids, the count view
 * and setData. This class's init reads those ids during the base constructor, before the
 * subclass's own fields are set. playInAnimation leads into playOutAnimation through the entry
 * animation's end listener. The exit's end listener hides the row, sets dismiss back to true and
 * calls trackListener, so the caller can reuse the row.
 */
package com.soltetec.newstar.liveroom.support.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.AnimRes
import androidx.annotation.LayoutRes
import com.sina.ggt.httpprovider.data.gift.Gift
import ext.gone
import ext.invisible
import ext.visible

abstract class TrackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Called once each time an exit animation ends, after the row is already hidden and marked as
     * dismissed.
     */
    interface TrackListener {
        fun onTrackFinished(trackView: TrackView)
    }

    @get:LayoutRes
    abstract val layoutRes: Int

    @get:AnimRes
    abstract val videoInAnimRes: Int

    @get:AnimRes
    abstract val videoOutAnimRes: Int

    @get:AnimRes
    abstract val countInAnimRes: Int

    @get:AnimRes
    abstract val countOutAnimRes: Int

    abstract val countView: View
    abstract fun setData(gift: Gift)
    /**
     * True while the row is hidden and free, and false from playInAnimation until the exit
     * animation ends; volatile so a read on another thread sees the latest value.
     */
    @Volatile
    var dismiss = true
    var trackListener: TrackListener? = null
    private var mShowAnim: Animation
    private var hideAnim: Animation
    private var countInAnim: Animation
    private var countOutAnim: Animation

    fun isDismissed(): Boolean = dismiss

    /**
     * The entry listener is set just after startAnimation. This still works because the animation
     * ends on a later frame, not within this call.
     */
    fun playInAnimation() {
        this.visible()
        countView.visible()
        countView.startAnimation(countInAnim)
        startAnimation(this.mShowAnim)
        mShowAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                playOutAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Set last, so isDismissed keeps returning true until the row is visible and its
        // animations have started.
        dismiss = false
    }

    fun playOutAnimation() {
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) { //出场动画结束后，给其他监听者回调
                // Set before notifying, so the listener sees this track as free and may reuse it
                // at once; the cleanup runs first so it does not undo such a reuse.
                dismiss = true
                // The row is made gone and then invisible, so its final state is invisible: it is
                // not drawn but still takes up its layout space.
                this@TrackView.gone()
                // Stops the count animations in case the count exit is still running when the
                // row's exit ends.
                countInAnim.cancel()
                countOutAnim.cancel()
                this@TrackView.invisible()
                countView.gone()
                if (trackListener != null) {
                    trackListener!!.onTrackFinished(this@TrackView)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        startAnimation(hideAnim)
        // The count exit runs alongside the row exit, and only the row exit's end listener does
        // the cleanup.
        countView.startAnimation(countOutAnim)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops all four animations when the row leaves the window.
        mShowAnim.cancel()
        hideAnim.cancel()
        countInAnim.cancel()
        countOutAnim.cancel()
    }

    init {
        // The abstract getters are called here, inside the base constructor, so overrides must not
        // depend on subclass fields, which are not yet initialized.
        mShowAnim = AnimationUtils.loadAnimation(context, videoInAnimRes)
        hideAnim = AnimationUtils.loadAnimation(context, videoOutAnimRes)
        countInAnim = AnimationUtils.loadAnimation(context, countInAnimRes)
        countOutAnim = AnimationUtils.loadAnimation(context, countOutAnimRes)
        // The row starts gone and stays hidden until playInAnimation shows it.
        this.gone()
        // Inflates layoutRes as children of this LinearLayout, after all four animations are
        // loaded.
        LayoutInflater.from(getContext()).inflate(layoutRes, this)
    }
}
