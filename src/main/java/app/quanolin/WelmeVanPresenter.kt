/*
 * Loads hot stocks from the model and unwraps the response's data list into single items. Each
 * item is mapped to a Stock, and the stocks are collected back into one list. The list is
 * delivered to the view on the Android main thread. A null or empty list, or an API error, shows
 * the empty state. The current subscription is tracked so a new load or onDestroy can drop it.
 */
package app.quanolin

import app.base.arch.ApiResultException
import app.base.arch.ResultSubscriber
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockBeanNew
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockNew
import presenter.BasePresenter2
import rx.Observable
import rx.Subscription

class WelmeVanPresenter(model: WelmeVanModel, view: WelmeVanView) :
    BasePresenter2<WelmeVanModel, WelmeVanView>(model, view) {

    private var subscription: Subscription? = null

    fun loadHotStocks() {
        // Drops any load still in flight, so only the latest request's result reaches the view.
        removeSubscription(subscription)
        subscription = model.fetchWelmeVan()
            .flatMap { flattenData(it) }
            .map { toStock(it) }
            .toList()
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<List<Stock>>() {
                override fun onNext(stocks: List<Stock>?) {
                    if (stocks.isNullOrEmpty()) {
                        view?.showEmptyState()
                    } else {
                        view?.showStocks(stocks)
                    }
                }

                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    view?.showEmptyState()
                }
            })
        addSubscription(subscription)
    }

    fun flattenData(hsn: HotStockNew<List<HotStockBeanNew>>): Observable<HotStockBeanNew> {
        // An empty data list still completes, so toList emits an empty list and the view shows its
        // empty state.
        return Observable.from(hsn.data)
    }

    /**
     * Copies fields one to one. Note that code becomes symbol and eicode becomes ei.
     */
    fun toStock(hsbn: HotStockBeanNew): Stock {
        val stock = Stock()
        stock.ei = hsbn.eicode
        stock.exchange = hsbn.exchange
        stock.name = hsbn.name
        stock.market = hsbn.market
        stock.symbol = hsbn.code
        return stock
    }

    override fun onDestroy() {
        super.onDestroy()
        removeSubscription(subscription)
    }
}
