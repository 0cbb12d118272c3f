/*
 * Screen contract the column news presenter drives: replacing or appending news, toggling
 * load-more, and showing empty, error, content or loading states.
 */
package news.column

import mvp.BaseView
import com.sina.ggt.httpprovider.data.ApplicationListInfo

interface ColumnNewsView : BaseView {

    fun showNews(data: List<ApplicationListInfo>)

    fun appendNews(data: List<ApplicationListInfo>)

    fun setLoadMoreEnabled(enabled: Boolean)

    fun showEmpty()

    fun showError()

    fun showContent()

    fun showLoading3()

    fun hideLoading3()
}
