/*
 * Shows a short text label over the current activity's content that waits, slides upward and then
 * removes itself. show creates a new MovingToast, sets its text and adds it to the activity's
 * content view, horizontally centred below offsetY. animateOut then moves that toast's text view
 * up and detaches the toast when the animation ends. The context must be an Activity, because both
 * the constructor and show cast to it.
 */
package com.soltetec.newstar.support.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R

class MovingToast : LinearLayout {
    private lateinit var tvToast: TextView
    private lateinit var movingToast: MovingToast
    private lateinit var parentView: ViewGroup
    private val parentLocation: IntArray = IntArray(2)
    private var layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        WRAP_CONTENT,
        WRAP_CONTENT
    )

    constructor(activity: Activity, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        activity,
        attrs,
        defStyleAttr
    ) {
        // Inflates the toast layout into this view; the text view must exist in it or the !!
        // throws.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_toast, this)
        tvToast = findViewById(R.id.tv_toast_content)!!
        val findViewById = findViewById<LinearLayout>(R.id.ll_toast)
    }

    private fun setContentText( text: String) {
        tvToast.text = text
    }

    fun show(text: String, offsetY: Int) {
        parentView = (context as Activity).findViewById(android.R.id.content)!!
        parentView.getLocationOnScreen(parentLocation)
        movingToast = MovingToast(context as Activity, null, 0)
        movingToast.setContentText(text)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        // The top margin is the caller's offset plus 70 px, measured from the top of the content
        // view.
        layoutParams.topMargin = offsetY+70
        parentView.removeView(movingToast)
        parentView.addView(movingToast, layoutParams)
        animateOut()
    }

    private fun animateOut() {
        val toast = movingToast
        val tvToast = toast.tvToast
        // The text starts rising 1500 ms after start and moves 300 px up over 665 ms, because the
        // set's duration replaces the animator's own.
        val animY = ObjectAnimator.ofFloat(tvToast, "translationY", 0f, -300f)
        animY.startDelay = 1500
        val animationSet = AnimatorSet()
        animationSet.play(animY)
        animationSet.duration = 665
        animationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Removes the toast captured for this run, even if show has since added another
                // one.
                parentView.removeView(toast)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animationSet.start()

    }
}
