/*
 * Callbacks a hot-stock screen implements to show loaded stocks or an empty state.
 */
package app.quanolin

import com.lorneza.data.Stock
import mvp.BaseView

interface WelmeVanView : BaseView {
    fun showStocks(stocks: List<Stock>)
    fun showEmptyState()
}
