/*
 * View contract a presenter drives to toggle loading, error, content, refresh and button state,
 * and to render active info, deal orders and profit entries.
 */
package app.trade

import mvp.BaseView
import com.sina.ggt.httpprovider.data.simulategame.ActiveInfo
import com.sina.ggt.httpprovider.data.simulategame.ProfitEntry

interface SimulateGameView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showActiveInfo(activeInfo: ActiveInfo)

    fun setRefreshing(refresh: Boolean)

    fun setButtonEnabled(enabled: Boolean)

    fun showDealOrders(isRefresh: Boolean, enableLoadMore: Boolean, data: List<Any?>)

    fun showProfitEntries(profitEntries: List<ProfitEntry>)

    fun showContent()

    fun hideContent()
}
