/*
 * View contract for hot topic stocks: set replaces and add appends. It also toggles refreshing and
 * shows empty, loading or network error states.
 */
package app.quote.hottopic

import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock
import mvp.BaseView

interface HotTopicStockView: BaseView {

    fun setStocks(stocks: List<HotTopicStock>)

    fun setRefreshing(isRefreshing: Boolean)

    fun addStocks(stocks: List<HotTopicStock>)

    fun showEmpty()

    fun showLoading()

    fun hideLoading()

    fun showNetworkError()

}
