/*
 * Keeps the horizontal scroll views of all bound rows scrolled to one shared offset. Each bound
 * row's view is brought to the stored offset, registered, and given a listener that records a new
 * offset, pushes it to ChartSelection and scrolls every registered view to it.
 */
package ui.quote.scroll

import androidx.viewbinding.ViewBinding
import app.base.mvvm.BaseViewBindingAdapter
import chart3.ChartSelection
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView

abstract class BaseScrollBindingAdapter<T, VB : ViewBinding> : BaseViewBindingAdapter<T, VB>() {

    private var scrollOffset = 0

    /**
     * Every view bound so far stays here, since the shown code never removes one, and the HashSet
     * keeps a rebound view from being added twice.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()

    override fun bindItem(binding: VB, item: T, position: Int) {
        bindScrollView(createScrollView(binding))
    }

    abstract fun createScrollView(binding: VB): NewHorizontalScrollView

    fun notificationScrollEvent(left: Int, top: Int = 0) {
        scrollViews.forEach {
            it.scrollTo(left, top)
        }
    }

    fun notifyScrollPosition() {
        ChartSelection.getInstance().index = scrollOffset
    }

    fun bindScrollView(scrollView: NewHorizontalScrollView) {
        if (scrollView.scrollX != scrollOffset) {
            // Deferred with post so the scroll runs after the current binding pass.
            scrollView.post { scrollView.scrollTo(scrollOffset, 0) }
        }
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun getScrollViews(): List<NewHorizontalScrollView> {
                return this@BaseScrollBindingAdapter.scrollViews.toMutableList()
            }

            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                scrollOffset = x
                ChartSelection.getInstance().index = scrollOffset
                notificationScrollEvent(x)
            }

        })
        scrollViews.add(scrollView)
    }
}
