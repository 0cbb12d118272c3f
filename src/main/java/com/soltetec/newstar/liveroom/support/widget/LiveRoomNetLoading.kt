/*
 * A loading indicator that inflates an overridable layout and drives the Lottie animation with id
 * loading. It plays the animation on construction and whenever the view becomes visible, and
 * cancels it when hidden. Subclasses change the layout by overriding getLayoutId. Because init
 * calls getLayoutId from the constructor, an override must not depend on the subclass's own
 * properties, which are not yet set at that point.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading

open class LiveRoomNetLoading : BaseNetLoading {
    /**
     * This stays null if the layout has no LottieAnimationView with that id, and every use goes
     * through safe calls, so nothing plays then.
     */
    var loadingView: LottieAnimationView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        loadingView = view.findViewById(R.id.loading)
        playLoadingAnimation()
    }
    protected open fun getLayoutId(): Int{
        return R.layout.live_room_widget_loading_view
    }
    protected fun playLoadingAnimation() {
        // The animation only starts when it is not already running. With a null view, isAnimating
        // is null and playAnimation is skipped by the safe call.
        if (loadingView?.isAnimating != true) {
            loadingView?.playAnimation()
        }

    }

    private fun stopLoadingAnimation() {
        loadingView?.cancelAnimation()
    }

    /**
     * This is left empty, so calls from the player have no effect on this view.
     */
    override fun setOnlyLoading() {

    }

    /**
     * Percent updates are ignored, and only the looping animation is shown.
     */
    override fun updateLoadingPercent(percent: Int) {

    }

    /**
     * The base visibility is applied first. VISIBLE then starts the animation, while INVISIBLE and
     * GONE cancel it so it does not run while hidden.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            playLoadingAnimation()
        }
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stopLoadingAnimation()
        }
    }

}
