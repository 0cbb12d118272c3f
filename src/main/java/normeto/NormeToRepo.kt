/*
 * Fetches one page of consult items for a code and market, and emits only the list carried inside
 * the response.
 */
package normeto

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.QuoteBkNewApi2
import com.sina.ggt.httpprovider.data.BoardSecretarys
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable

/**
 * 董秘问答数据获取
 */
class NormeToRepo {

    private val quoteApi: QuoteBkNewApi2 by lazy { HttpApiFactory.getHQNewApi2() }

    fun fetchConsultList(code: String, page: Int, size: Int, market: String): Observable<List<Any>> {
        return quoteApi.consultList(code, page, size, market)
            .map {
                extractStockList(it)
            }
    }

    /**
     * Unwraps data.list from the Result; every other field of the response is dropped.
     */
    private fun extractStockList(it: Result<BoardSecretarys>): List<Any> {
        return it.data.list
    }

}
