/*
 * Supplies two paged fetchers for the integral center: one for redeemed records wrapped in
 * RedeemedModel, one for virtual redemptions as a plain list. Both request page after page with a
 * fixed size of 20, and each offers a hasMore check based on whether the returned batch filled
 * that page size.
 */
package integral.source

import app.base.arch.ResourceFetcher
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.DataVirtual
import com.sina.ggt.httpprovider.data.integral.RedeemedModel
import io.reactivex.Observable

class IntegralDataSources {
    companion object {
        private const val PAGE_SIZE = 20
    }

    fun getRedeemedSource(): ResourceFetcher<RedeemedModel> {
        return RedeemedSource()
    }

    fun getVirtualSource(): ResourceFetcher<List<DataVirtual>> {
        return VirtualSource()
    }

    class RedeemedSource : ResourceFetcher<RedeemedModel>() {
        override fun createObservable(page: Int): Observable<Result<RedeemedModel>> {
            return HttpApiFactory.getIntegralCenterApi()
                .fetchRedeemedList(page, PAGE_SIZE)
        }

        /**
         * True only when the model and its data are non-null and data holds at least 20 entries:
         * 20 gives true, while 19 or 0 give false. A final page of exactly 20 still gives true, so
         * one further request comes back short or empty.
         */
        fun hasMore(model: RedeemedModel?): Boolean {
            if (model != null) {
                val data = model.data
                if (data != null) {
                    if (data.isNotEmpty() && model.data?.size!! >= PAGE_SIZE) {
                        return true
                    }
                }
            }
            return false
        }
    }

    class VirtualSource : ResourceFetcher<List<DataVirtual>>() {
        override fun createObservable(page: Int): Observable<Result<List<DataVirtual>>> {
            return HttpApiFactory.getIntegralCenterApi()
                .fetchRedeemedListVir(page, PAGE_SIZE)
        }

        /**
         * Same rule on the bare list: null, empty or fewer than 20 entries means no further page.
         */
        fun hasMore(model: List<DataVirtual>?): Boolean {
            return model != null && model.isNotEmpty() && model.size >= PAGE_SIZE
        }
    }
}
