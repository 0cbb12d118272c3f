/*
 * View contract for hot topic tags: set replaces and add appends. It toggles refreshing, shows
 * empty, loading4 or network error states, and has an onLoadMore hook.
 */
package app.quote.hottopic

import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import mvp.BaseView

interface HotTopicTagView : BaseView {
    fun addTags(tags: List<HotTopicListInfo>)
    fun setTags(tags: List<HotTopicListInfo>)

    fun setRefreshing(isRefreshing: Boolean)
    fun showEmpty()
    fun showLoading4()
    fun hideLoading4()
    fun showNetworkError()
    fun onLoadMore()
}
