package app.news.home

import app.base.arch.ListLoadingView
import com.sina.ggt.httpprovider.data.MainNewsInfo
import com.sina.ggt.httpprovider.data.RealTimeInfo
import com.sina.ggt.httpprovider.data.TopNewsInfo

/**
 * Declares the callbacks the news home screen receives: loading indicators, top news, one
 * real-time info item and news list results. The list callback carries flags that tell whether the
 * list should be renewed or refreshed.
 */
interface NewsView : ListLoadingView {
    fun showLoading()
    fun hideLoading2()
    fun showTopNews(tops: List<TopNewsInfo>)
    fun showRealTimeInfo(realTimeInfo: RealTimeInfo)
    fun showNewsList(needRenew: Boolean, isRefresh: Boolean, result: List<MainNewsInfo>)

}
