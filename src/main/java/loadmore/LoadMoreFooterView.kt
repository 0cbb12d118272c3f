/*
 * Supplies the load-more footer for a list adapter: the base layout and the ids of its loading,
 * failure and end views. On each bind, convert calls all three helpers, so one view matching the
 * current status is shown, or none for the default status. The end view can also take a custom
 * text colour.
 */
package loadmore

import androidx.annotation.ColorInt
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.soltetec.newstar.base.R

class LoadMoreFooterView : LoadMoreView() {

    /**
     * Zero means no override, so the end text keeps the layout's colour. Any non-zero ARGB value
     * is applied on every bind.
     */
    @ColorInt
    @JvmField
    var noMoreTextColor = 0

    override fun getLoadingViewId(): Int {
        return R.id.load_more_loading_view
    }

    override fun getLoadFailViewId(): Int {
        return R.id.load_more_load_fail_view
    }

    override fun getLoadEndViewId(): Int {
        return R.id.load_more_load_end_view
    }

    override fun getLayoutId(): Int {
        return R.layout.base_load_more_view
    }

    override fun convert(holder: BaseViewHolder) {
        // Every branch sets all three views, so a recycled holder never keeps the visibility left
        // from an earlier status.
        when (loadMoreStatus) {
            LoadMoreView.STATUS_DEFAULT -> {
                convertLoading(holder, visible = false)
                convertLoadFail(holder, visible = false)
                convertLoadEnd(holder, visible = false)
            }
            LoadMoreView.STATUS_LOADING -> {
                convertLoading(holder, visible = true)
                convertLoadFail(holder, visible = false)
                convertLoadEnd(holder, visible = false)
            }
            LoadMoreView.STATUS_FAIL -> {
                convertLoading(holder, visible = false)
                convertLoadFail(holder, visible = true)
                convertLoadEnd(holder, visible = false)
            }
            LoadMoreView.STATUS_END -> {
                convertLoading(holder, visible = false)
                convertLoadFail(holder, visible = false)
                convertLoadEnd(holder, visible = true)
            }
        }
    }

    fun convertLoading(holder: BaseViewHolder, visible: Boolean) {
        holder.setVisible(loadingViewId, visible)
    }

    fun convertLoadFail(holder: BaseViewHolder, visible: Boolean) {
        holder.setVisible(loadFailViewId, visible)
    }

    fun convertLoadEnd(holder: BaseViewHolder, visible: Boolean) {
        val resId = loadEndViewId
        // A zero end-view id skips both the visibility change and the colour. The colour is
        // applied to tv_no_more_text in the same holder.
        if (resId != 0) {
            holder.setVisible(resId, visible)
            if (noMoreTextColor != 0) {
                holder.setTextColor(R.id.tv_no_more_text, noMoreTextColor)
            }
        }
    }
}
