/*
 * Holds the stocks a screen shows and keeps one profit subscription for them. setStocks maps each
 * stock with StockMapper.applyIndexInfo and defers the actual subscription through the
 * application's pending task queue. There it replaces the previous TaskGroup, so only the latest
 * list is tracked. After register(), any StockEvent whose market code matches a held stock is
 * re-emitted on stockLiveData. onCleared unregisters from the bus and cancels the subscription.
 */
package app.welmevan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.base.arch.ViewModelFactory
import eventbus.EventBusHelper
import app.market.index.StockMapper
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 持有股票列表并转发股票变化的 ViewModel
 */
class OptionalStockViewModel : ViewModel() {

    /**
     * This field keeps the list exactly as given to setStocks, before mapping. onStockEvent
     * matches events against it.
     */
    private var stocks: List<Stock>? = ArrayList()
    /**
     * cancelSubscription cancels this group but leaves the field set.
     */
    private var subscription: TaskGroup? = null
    val stockLiveData = MutableLiveData<Stock>()


    companion object {
        // ViewModelProvider returns the same instance for the same owner, so screens sharing an
        // owner share the list and the LiveData.
        fun obtain(owner: ViewModelStoreOwner): OptionalStockViewModel {
            return ViewModelProvider(owner, ViewModelFactory()).get(OptionalStockViewModel::class.java)
        }
    }

    /**
     * Callers must pass a non-null list, because the loop below dereferences it with !!.
     */
    fun setStocks(stocks: List<Stock>?) {
        this.stocks = stocks
        val newStocks = java.util.ArrayList<Stock>()
        for (stock in this.stocks!!) {
            newStocks.add(StockMapper.applyIndexInfo(stock))
        }
        // The mapped copies are what get subscribed, while the unmapped originals stay in the
        // stocks field.
        dispatchStocks(newStocks)
    }

    private fun dispatchStocks(stocks: List<Stock>?) {
        // An empty list returns before anything is cancelled, so the previous subscription keeps
        // running.
        if (stocks == null || stocks.isEmpty()) {
            return
        }
        // The work runs later on the pending task queue. Any earlier subscription stays active
        // until that task executes.
        NBApplication.getInstance().pendingTask.post({ applyStocks(stocks) })
    }

    private fun applyStocks(stocks: List<Stock>) {
        if (stocks.isNotEmpty()) {
            // Cancelling before replacing keeps only one TaskGroup live at a time.
            cancelSubscription()
            subscription = ProfitCalculator.subscribe(stocks)
        }
    }

    fun cancelSubscription() {
        if (subscription != null) {
            subscription!!.cancelAll()
        }
    }

    fun unregister() {
        EventBusHelper.unregister(this)
    }

    fun register() {
        EventBusHelper.register(this)
    }

    override fun onCleared() {
        super.onCleared()

        EventBus.getDefault().unregister(this)
        cancelSubscription()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        val stock = stockEvent.stock ?: return
        if (stocks != null) {
            for (optionalStock in stocks!!) {
                // The comparison ignores case, so "SH600000" matches "sh600000". If a code appears
                // twice in the list, the same stock is posted once for each copy.
                if (optionalStock.marketCode.equals(stock.marketCode, true)) {
                    stockLiveData.value = stock
                }
            }
        }
    }

}
