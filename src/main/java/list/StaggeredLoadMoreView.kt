/*
 * A custom load-more footer that uses its own layout and, for each load status, shows exactly one
 * of the loading, failed and end views, or none in the default state. The layout comes from one R
 * class and the view ids from another, so that layout must contain those ids, including
 * tv_no_more_text.
 */
package list

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.hyphenate.im.R

/**
 * @description 自定义上拉加载更多
 */
class StaggeredLoadMoreView : LoadMoreView() {

    /**
     * Zero keeps the layout's own colour; any other value is applied to tv_no_more_text whenever
     * the end view's visibility is set.
     */
    var loadEndTextColor: Int = 0


    override fun getLayoutId(): Int {
        return com.nortevio.silver.R.layout.staggered_load_more_view
    }

    override fun getLoadingViewId(): Int {
        return R.id.load_more_loading_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_more_load_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_more_load_end_view
    }

    override fun convert(holder: BaseViewHolder) {
        // A status outside these four leaves the views as they were.
        when (loadMoreStatus) {
            STATUS_DEFAULT -> {
                setLoadingVisible(holder, false)
                setLoadFailVisible(holder, false)
                setLoadEndVisible(holder, false)
            }
            STATUS_LOADING -> {
                setLoadingVisible(holder, true)
                setLoadFailVisible(holder, false)
                setLoadEndVisible(holder, false)
            }
            STATUS_FAIL -> {
                setLoadingVisible(holder, false)
                setLoadFailVisible(holder, true)
                setLoadEndVisible(holder, false)
            }
            STATUS_END -> {
                setLoadingVisible(holder, false)
                setLoadFailVisible(holder, false)
                setLoadEndVisible(holder, true)
            }
        }
    }

    private fun setLoadingVisible(holder: BaseViewHolder, visible: Boolean) {
        holder.setVisible(loadingViewId, visible)
    }

    private fun setLoadFailVisible(holder: BaseViewHolder, visible: Boolean) {
        holder.setVisible(loadFailViewId, visible)
    }

    private fun setLoadEndVisible(holder: BaseViewHolder, visible: Boolean) {
        // An end view id of 0 means there is no end view, so both its visibility and the text
        // colour are skipped.
        if (loadEndViewId != 0) {
            holder.setVisible(loadEndViewId, visible)

            if (loadEndTextColor != 0) {
                holder.setTextColor(R.id.tv_no_more_text, loadEndTextColor)
            }
        }
    }
}
