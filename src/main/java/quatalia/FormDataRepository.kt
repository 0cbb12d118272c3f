/*
 * Builds one ResourceFetcher per quote query, each wrapping a single call on a lazily created
 * quote API. Every fetcher's createObservable ignores its page argument, so what it fetches comes
 * only from the arguments given when it was built, and calling it again repeats the same request.
 * The list queries take a code, a time range, a left offset and a page size, except the observe
 * pool, which takes only a start time and a size.
 */
package quatalia

import app.base.arch.ResourceFetcher
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.QuoteBkNewApi2
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.aisignal.FormPriraLiaBean
import com.sina.ggt.httpprovider.data.aisignal.FormObservePoolBean
import com.sina.ggt.httpprovider.data.aisignal.FormSignalBean
import com.sina.ggt.httpprovider.data.aisignal.FormStockBean
import io.reactivex.Observable

class FormDataRepository {

    /**
     * Created on the first getQuoteApi call and then reused by every fetcher of this repository.
     */
    private val quoteApi: Lazy<QuoteBkNewApi2> = lazy { HttpApiFactory.getHQNewApi2() }

    fun getQuoteApi(): QuoteBkNewApi2 {
        return quoteApi.value
    }

    fun getPriraLiaData(code: String): ResourceFetcher<FormPriraLiaBean> {
        return object : ResourceFetcher<FormPriraLiaBean>() {
            /**
             * The fetcher's page number is not passed on; only the code selects the data.
             */
            override fun createObservable(page: Int): Observable<Result<FormPriraLiaBean>> {
                return getQuoteApi().getFromPriraLiaData(code)
            }
        }
    }

    fun getHistoryList(
        code: String,
        startTime: Long,
        endTime: Long,
        left: Int,
        pageSize: Int
    ): ResourceFetcher<FormObservePoolBean> {
        return object : ResourceFetcher<FormObservePoolBean>() {
            override fun createObservable(page: Int): Observable<Result<FormObservePoolBean>> {
                // To load a further page a caller builds a new fetcher with another left offset or
                // time window.
                return getQuoteApi().getFromHistoryList(code, startTime, endTime, left, pageSize)
            }
        }
    }

    fun getInvalidPoolList(
        code: String,
        startTime: Long,
        endTime: Long,
        left: Int,
        pageSize: Int
    ): ResourceFetcher<List<FormStockBean>> {
        return object : ResourceFetcher<List<FormStockBean>>() {
            override fun createObservable(page: Int): Observable<Result<List<FormStockBean>>> {
                return getQuoteApi().getFromInvalidPoolList(code, startTime, endTime, left, pageSize)
            }
        }
    }

    /**
     * Unlike the other pool queries there is no end time or left offset here.
     */
    fun getObservePoolList(
        code: String,
        startTime: Long,
        pageSize : Int
    ): ResourceFetcher<FormObservePoolBean> {
        return object : ResourceFetcher<FormObservePoolBean>() {
            override fun createObservable(page: Int): Observable<Result<FormObservePoolBean>> {
                return getQuoteApi().getFromObservePoolList(code, startTime, pageSize)
            }
        }
    }

    fun getSignalData(code: String): ResourceFetcher<FormSignalBean> {
        return object : ResourceFetcher<FormSignalBean>() {
            override fun createObservable(page: Int): Observable<Result<FormSignalBean>> {
                return getQuoteApi().getFromSignalData(code)
            }
        }
    }

    fun getSignalPoolList(
        code: String,
        startTime: Long,
        endTime: Long,
        left: Int,
        pageSize: Int
    ): ResourceFetcher<FormObservePoolBean> {
        return object : ResourceFetcher<FormObservePoolBean>() {
            override fun createObservable(page: Int): Observable<Result<FormObservePoolBean>> {
                return getQuoteApi().getFromSignalPoolList(code, startTime, endTime, left, pageSize)
            }
        }
    }

    /**
     * Returns the trading days the API lists for the given date, as Long values.
     */
    fun getTradingDayList(date: Long): ResourceFetcher<List<Long>> {
        return object : ResourceFetcher<List<Long>>() {
            override fun createObservable(page: Int): Observable<Result<List<Long>>> {
                return getQuoteApi().getTradingDayList(date)
            }
        }
    }
}
