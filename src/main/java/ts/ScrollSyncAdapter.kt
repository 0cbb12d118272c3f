/*
 * Keeps the horizontal scroll views of all bound rows in step. Each bound row hands over its
 * scroll view, which joins a shared set. A scroll in any one records the offset, publishes it to
 * ChartSelection's index and scrolls every registered view to the same x. New rows start at the
 * stored offset.
 */
package ts

import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import chart3.ChartSelection

/**
 * @description 带滚动的表格
 * 自带滚动同步功能
 */
abstract class ScrollSyncAdapter<D, VB : androidx.viewbinding.ViewBinding>() : BaseBindingAdapter<D, VB>() {

    private var scrollOffset: Int = 0
    private val scrollViews = HashSet<NewHorizontalScrollView>()

    fun reportScrollOffset() {
        ChartSelection.getInstance().index = scrollOffset
    }

    protected abstract fun createScrollView(viewBinding: VB): NewHorizontalScrollView

    fun bindScrollView(scrollView: NewHorizontalScrollView) {
        if (scrollView.scrollX != scrollOffset) {
            // Posting defers the scroll until the view has been laid out.
            scrollView.post { scrollView.scrollTo(scrollOffset, 0) }
        }
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun getSyncViews(): List<NewHorizontalScrollView> {
                return scrollViews.toList()
            }

            override fun onScrollChanged(
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                scrollOffset = scrollX
                ChartSelection.getInstance().index = scrollOffset
                scrollAllTo(scrollX)
            }
        })
        // The set ignores a view already registered, so rebinding a recycled row adds no
        // duplicate.
        scrollViews.add(scrollView)
    }

    override fun onBindItem(viewBinding: VB, item: D, position: Int) {
        bindScrollView(createScrollView(viewBinding))
    }

    fun scrollAllTo(x: Int, y: Int = 0) {
        if (scrollViews.isEmpty()) return
        val iterator: Iterator<NewHorizontalScrollView> = scrollViews.iterator()
        while (iterator.hasNext()) {
            iterator.next().scrollTo(x, y)
        }
    }
}
