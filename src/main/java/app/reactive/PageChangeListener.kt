/*
 * Passes each ViewPager page event on to the matching handler property; an event whose handler is
 * unset is ignored. Handlers can be set directly or, for selection, through setSelectedHandler.
 */
package app.reactive

import androidx.viewpager.widget.ViewPager

/**
 * Description:ViewPager 回调监听处理
 */
class PageChangeListener : ViewPager.OnPageChangeListener {

    @JvmField
    var scrolledHandler: ((Int, Float, Int) -> Unit)? = null

    @JvmField
    var scrollStateHandler: ((Int) -> Unit)? = null

    @JvmField
    var selectedHandler: ((Int) -> Unit)? = null
    /**
     * Setter form, used by createPageChangeListener blocks to react only to page selection.
     */
    fun setSelectedHandler(block: (position: Int) -> Unit) {
        this.selectedHandler = block
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollStateHandler?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrolledHandler?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        selectedHandler?.invoke(position)
    }
}
