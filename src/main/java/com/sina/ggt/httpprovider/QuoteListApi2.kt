/*
 * Declares one Retrofit call that fetches hot-stock recommendations as an Observable. The limit
 * defaults to 20, and a null limit drops the parameter.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.HotOptionalStockNew
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface QuoteListApi2 {
    /**
     * 智能问股 热门推荐数据
     */
    @GET("finance/api/1/stock/recommend/rank/list")
    fun getHotStocks(@Query("limit") limit: Int? = 20): Observable<HotStockResult<List<HotOptionalStockNew>>>

}
