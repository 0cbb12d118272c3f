/*
 * Contract the presenter drives: the stock list with its more-flag, plus error, empty, loading,
 * sort indicator and permission tip states.
 */
package plate

import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.QuoteSortType
import mvp.BaseView

interface PlateStockView : BaseView {

    fun showStocks(stocks: List<Stock>?, isLoadMore: Boolean)

    fun showError()

    fun updateSortType(sortType: QuoteSortType)

    fun showEmpty()

    fun hideLoading()
    /**
     * 显示权限提示
     */
    fun showPermissionTip()
}
