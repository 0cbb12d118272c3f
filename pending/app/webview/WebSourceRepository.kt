package app.webview

import cache.noop.NoOpCache
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.WebSourceInfo
import r50.e_2
import rx.schedulers.Schedulers

class WebSourceRepository : NoOpCache() {

    /**
     * Schedulers.newThread() starts a fresh thread for every subscription.
     */
    fun fetchWebSource(): e_2<WebSourceInfo> {
        return HttpApiFactory.getNewStockApi()
            .webSource
            .E(Schedulers.newThread())
    }
}
