/*
 * View contract for hot topic news: set replaces items and add appends them. It also toggles
 * refreshing and shows empty, loading or network error states.
 */
package app.quote.hottopic

import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicDetailNewsInfo
import mvp.BaseView

interface HotTopicNewsView: BaseView {

    fun setNews(news: List<HotTopicDetailNewsInfo>)

    fun setRefreshing(isRefreshing: Boolean)

    fun addNews(news: List<HotTopicDetailNewsInfo>)

    fun showEmpty()

    fun showLoading()

    fun hideLoading()

    fun showNetworkError()

}
