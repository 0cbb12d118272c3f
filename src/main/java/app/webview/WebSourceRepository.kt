/*
 * Exposes the new-stock API's webSource call as an Observable that delivers its results to
 * subscribers on a new thread.
 */
package app.webview

import cache.noop.NoOpCache
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.WebSourceInfo
import rx.Observable
import rx.schedulers.Schedulers

class WebSourceRepository : NoOpCache() {

    fun fetchWebSource(): Observable<WebSourceInfo> {
        return HttpApiFactory.getNewStockApi()
            .webSource
            .observeOn(Schedulers.newThread())
    }
}
