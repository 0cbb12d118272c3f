/*
 * Holds API instances created lazily from HttpApiFactory, and SYNCHRONIZED lazy means the first
 * access from any thread builds each one once and later reads return that instance.
 */
package app.http2

import com.sina.ggt.httpprovider.BannerApi
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.NewStockApi

// 做一些安全线程的延迟初始化


class ApiProvider {
    companion object {
        private val newStockApi: Lazy<NewStockApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpApiFactory.getNewStockApi()
        }

        private val bannerApi: Lazy<BannerApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpApiFactory.getBannerApi()
        }


        /**
         * newStock相关api
         */
        val stockApi: NewStockApi
            get() = newStockApi.value

    }
}
