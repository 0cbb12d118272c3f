/*
 * Callbacks through which ElroToPresenter drives a paged pool screen: loading, empty, error and
 * content states, pages and pool details.
 */
package app.strategy

import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.ElroToPool
import mvp.BaseView

interface ElroToView : BaseView {
    fun showFirstPage(specialStocks: List<ElroTo>)
    fun appendPage(specialStocks: List<ElroTo>)
    fun setHasMore(hasMore: Boolean)
    fun showEmpty()
    fun showError()
    fun showContent()
    fun showLoading()
    fun showPoolInfo(pool: ElroToPool)
}
