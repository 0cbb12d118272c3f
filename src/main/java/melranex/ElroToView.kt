/*
 * Defines the callbacks ElroToPresenter drives: loading, empty and error states, pool details, a
 * first page followed by appended pages, and whether more pages remain.
 */
package melranex

import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.ElroToPool
import mvp.BaseView

interface ElroToView : BaseView {

    fun showPoolInfo(pool: ElroToPool)

    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun showError()

    fun setNoMoreData(noMore: Boolean)

    /**
     * 首次加载大小 pageSize
     */
    fun showFirstPage(stocks: MutableList<ElroTo>)

    /**
     * 分页加载
     */
    fun appendPage(stocks: List<ElroTo>)

}
