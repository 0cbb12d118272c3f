/*
 * Stacks ViewPager pages like a deck. Pages at or to the right of the current one are pulled back
 * over it, shrunk and offset by padding per step. Pages swiped to the left fade and tilt.
 */
package app.select.strategy

import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.util.DensityUtils

class PageScaleTransformer : ViewPager.PageTransformer {
    private val scaleDistance = 42

    private val padding by lazy { DensityUtils.dp2px(16) }
    private val scaleFactor = 0.08f

    override fun transformPage(page: View, position: Float) {
        if (page.width == 0) return
        if (position >= 0) {
            page.translationX = -position * page.width + padding * position
            Log.e("info", "===" + page.width + ", " + scaleDistance * position + ", " + page.width)
            // Example: with width 1000 and position 1, scaleX is (1000 − 42) / 1000 = 0.958 and
            // scaleY is 0.958 − 0.08 = 0.878.
            val scaleX = (page.width - scaleDistance * position) / page.width
            page.scaleX = scaleX
            page.scaleY = scaleX - scaleFactor * position
            page.translationY = position
            page.rotation = 0f
            page.alpha = 1f
        } else {
            // Example: position −0.5 gives alpha 0.5 and rotation −12.5 degrees. At −1 the page is
            // fully transparent.
            page.alpha = Math.abs(Math.abs(position) - 1)
            page.rotation = position * 25
        }
    }

}
