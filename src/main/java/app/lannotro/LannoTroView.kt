/*
 * Defines the view contract for a paged news list. A presenter fills the list, appends pages and
 * switches between the loading, empty, error and retry states.
 */
package app.lannotro

import mvp.BaseView
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseListBean

interface LannoTroView : BaseView {
    /**
     * Nullable, so callers must handle the case where no visible range is available.
     */
    val visibleRange: IntArray?
    fun setNews(news: List<LannoTroReponseListBean?>)
    fun appendNews(news: List<LannoTroReponseListBean?>)
    fun onRefreshComplete()
    fun onLoadMoreComplete()
    fun stopLoading()
    fun showLoading()
    fun hideLoading()
    fun showEmpty()
    fun showError()
    fun showRetry()
    fun setLoadMoreEnabled(enabled: Boolean)
}
