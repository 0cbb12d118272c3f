/*
 * Wraps stock-change HTTP endpoints as LiveData-backed resources. Each method builds an anonymous
 * ResourceFetcher and returns its data. That fetcher's createObservable creates the call through
 * HttpApiFactory.getStockChangeApi(). Every override here ignores the page argument, so paging is
 * driven only by the timestamp and size put into the request bodies. The class holds no state, so
 * its methods can be called in any order.
 */
package app.stockchange

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResourceFetcher
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.stockchange.AbnormalType
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import com.sina.ggt.httpprovider.data.stockchange.StockAbnormalRequest
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import com.sina.ggt.httpprovider.data.stockchange.StockChangeRequest
import io.reactivex.Observable

class StockChangeRepository {
    /**
     * Takes no parameters and sends the request with no body.
     */
    fun getAbnormalTypes(): MutableLiveData<Resource<AbnormalType>> {
        return object : ResourceFetcher<AbnormalType>() {
            override fun createObservable(page: Int): Observable<Result<AbnormalType>> {
                return HttpApiFactory.getStockChangeApi().getAbnormalType()
            }
        }.data
    }

    /**
     * Passes timestamp, size and categories unchanged into a StockChangeRequest. A null timestamp
     * is forwarded as is, and updateList treats a null timestamp as the first page.
     */
    fun getHsStockChanges(timestamp: Long?, size: Int, categories: MutableList<CategoryInfo>?): MutableLiveData<Resource<List<StockChangeInfo>>> {
        return object : ResourceFetcher<List<StockChangeInfo>>() {
            override fun createObservable(page: Int): Observable<Result<List<StockChangeInfo>>> {
                return HttpApiFactory.getStockChangeApi()
                        .getHsStockChangeData(StockChangeRequest(timestamp, size, categories))
            }
        }.data
    }

    /**
     * The page size is fixed at 30 here. That is the same number updateList compares against to
     * decide whether more pages remain. Market and symbol pick the single stock whose abnormal
     * changes are fetched.
     */
    fun getStockAbnormal(timestamp: Long?, market: String?, symbol: String?, categories: MutableList<CategoryInfo>?): MutableLiveData<Resource<List<StockChangeInfo>>> {
        return object : ResourceFetcher<List<StockChangeInfo>>() {
            override fun createObservable(page: Int): Observable<Result<List<StockChangeInfo>>> {
                return HttpApiFactory.getStockChangeApi().getStockAbnormal(
                        StockAbnormalRequest(timestamp, 30, market, symbol, categories))
            }
        }.data
    }


    /**
     * Returns plain Stock objects for the given market and symbol, not change records. Both
     * arguments are non-null, unlike in the other methods.
     */
    fun getRelatedStocks(market: String, symbol: String): MutableLiveData<Resource<List<Stock>>> {
        return object : ResourceFetcher<List<Stock>>() {
            override fun createObservable(page: Int): Observable<Result<List<Stock>>> {
                return HttpApiFactory.getStockChangeApi().getRelatedStocks(market, symbol)
            }
        }.data
    }

    /**
     * Builds the same StockAbnormalRequest as getStockAbnormal, also with a page size of 30. It
     * differs only in the endpoint, which returns changes of stocks related to the given one.
     */
    fun getRelatedStockChanges(timestamp: Long?, market: String?, symbol: String?, categories: MutableList<CategoryInfo>?): MutableLiveData<Resource<List<StockChangeInfo>>> {
        return object : ResourceFetcher<List<StockChangeInfo>>() {
            override fun createObservable(page: Int): Observable<Result<List<StockChangeInfo>>> {
                return HttpApiFactory.getStockChangeApi().getRelatedStockAbnormal(
                        StockAbnormalRequest(timestamp, 30, market, symbol, categories))
            }
        }.data
    }

    /**
     * Uses the four-argument StockChangeRequest, which also carries a stock list. getHsStockList
     * supplies such a list, built from the user's HS optional stocks.
     */
    fun getOptionalStockChanges(timestamp: Long?, size: Int, categories: MutableList<CategoryInfo>?, stocks: List<Stock>?): MutableLiveData<Resource<List<StockChangeInfo>>> {
        return object : ResourceFetcher<List<StockChangeInfo>>() {
            override fun createObservable(page: Int): Observable<Result<List<StockChangeInfo>>> {
                return HttpApiFactory.getStockChangeApi()
                        .getOptionalStockChangeData(StockChangeRequest(timestamp, size, categories, stocks))
            }
        }.data
    }

    /**
     * An empty companion object with no members.
     */
    companion object
}
