/*
 * When each marquee flip-in animation ends, passes the item now shown to the search box loader as
 * the selected box. Any failure, such as a null marquee or an index past the data, is swallowed.
 */
package home.elroto

import android.view.animation.Animation
import home.feed.ProfitApi

class FlipperAnimationListener(private val fragment: HomeBarFragment) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        try {
            val searchInfo = fragment.adapter.getData()[fragment.marqueeView!!.displayedChild]
            ProfitApi.getInstance().searchBoxLoader.selectSearchBox(searchInfo)
        } catch (ex: Exception) {
        }
    }
}
