/*
 * Callbacks that StockListPresenter uses to show a stock list or an error, empty or retry state.
 */
package stock.quote

import com.lorneza.data.Stock
import mvp.BaseView

interface StockListView : BaseView {
    fun showStocks(stocks: List<Stock>)
    fun showError()
    fun showEmpty()
    fun showRetry()
}
