package trade

import com.sina.ggt.httpprovider.data.lorrorix.DelegateOrder
import mvp.BaseView

/** The cancel-order page: the list of open (delegating) orders and the result of a cancel. */
interface CancelOrderView : BaseView {

    fun showLoading()

    fun showError()

    /** Shows the content again and reloads. */
    fun finishLoadMore()

    fun finishRefresh()

    /** Asks for the orders again. */
    fun loadOrders()

    fun showOrders(list: List<DelegateOrder>)

    fun onCancelSuccess()

    fun onCancelFailure()
}
