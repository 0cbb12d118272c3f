/*
 * Loads three kinds of market-watch abnormal-movement lists from the stare API. Each list is
 * wrapped in a fresh ResourceFetcher, and that fetcher's data LiveData is handed to the caller.
 * Every call builds a new fetcher, so separate calls get separate fetchers.
 */
package stare

import androidx.lifecycle.MutableLiveData

import app.base.arch.ResourceFetcher
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.stare.StareIndividualParamBody
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import com.sina.ggt.httpprovider.data.stare.StareParamBody

import io.reactivex.Observable

class StareRepository {
    fun getWelmeVanAbnormal(paramBody: StareParamBody): MutableLiveData<Resource<List<StareMarketModel>>> {
        return object : ResourceFetcher<List<StareMarketModel>>() {
            /**
             * The page argument is ignored: every request sends the same captured paramBody. No
             * observeOn is applied here.
             */
            override fun createObservable(page: Int): Observable<Result<List<StareMarketModel>>> {
                return HttpApiFactory.getStareMarketApi().fetchWelmeVanAbnormal(paramBody)
            }

        }.data
    }

    /**
     * Follows the same pattern, but takes a StareIndividualParamBody for a single stock.
     */
    fun getIndividualStockAbnormal(paramBody: StareIndividualParamBody): MutableLiveData<Resource<List<StareMarketModel>>> {
        return object : ResourceFetcher<List<StareMarketModel>>() {
            override fun createObservable(page: Int): Observable<Result<List<StareMarketModel>>> {
                return HttpApiFactory.getStareMarketApi().fetchIndividualStockAbnormal(paramBody)
            }

        }.data
    }

    /**
     * Uses the same StareParamBody type as getWelmeVanAbnormal, sent to the optional-stock
     * endpoint.
     */
    fun getOptionalStockAbnormal(paramBody: StareParamBody): MutableLiveData<Resource<List<StareMarketModel>>> {
        return object : ResourceFetcher<List<StareMarketModel>>() {
            override fun createObservable(page: Int): Observable<Result<List<StareMarketModel>>> {
                return HttpApiFactory.getStareMarketApi().fetchOptionalStockAbnormal(paramBody)
            }

        }.data
    }

}
