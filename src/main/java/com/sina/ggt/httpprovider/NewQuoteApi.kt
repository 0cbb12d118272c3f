/*
 * Declares Retrofit endpoints for push-message settings and history, stock-forum voting, trading
 * days and a P/E and P/B quote lookup. These methods return RxJava 1 Observables (rx.Observable),
 * so the Retrofit instance that creates this interface needs an RxJava 1 call adapter.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.MessageSettingInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult
import com.sina.ggt.httpprovider.data.fenveren.VoteInfo
import rx.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface NewQuoteApi {
    /**
     * Reads the push switches for a token, serverId and appCode, the same three values
     * updatePushStatus takes.
     */
    @GET("rjhy-stock-diagnosis/api/1/push/automatically/android/queryPushStatus")
    fun getMessageSettings(@Query("token") token: String?, @Query("serverId") serverId: String?, @Query("appCode") appCode: String?): Observable<Result<MessageSettingInfo>>

    /**
     * Sends changes as GET query values, one Int per push category, and drops any category passed
     * as null.
     */
    @GET("rjhy-stock-diagnosis/api/1/push/automatically/android/updatePushStatus")
    fun updatePushStatus(@Query("token") token: String?, @Query("serverId") serverId: String?, @Query("appCode") appCode: String?,
                         @Query("isNoon") isNoon: Int?, @Query("isEvening") isEvening: Int?, @Query("isWeekly") isWeekly: Int?,
                         @Query("isFinancialReport") isFinancialReport: Int?, @Query("isStockChange") isStockChange: Int?): Observable<Result<Any>>

    /**
     * The response is PushMessageResult itself rather than a Result wrapper. pageNo and pageSize
     * are non-null, so both are always sent.
     */
    @GET("rjhy-stock-diagnosis/api/1/push/automatically/android/count")
    fun getAutoMessage(@Query("token") token: String?, @Query("serverId") serverId: String?, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<PushMessageResult>

    /**
     * 股吧投票问题
     */
    @GET("rjhy-stock-diagnosis/api/1/android/topic/getTopic")
    fun stockVoteInfo(@Query("serverId") serverId: String?, @Query("location") location: String?): Observable<Result<VoteInfo>>

    /**
     * 股吧投票
     */
    @GET("rjhy-stock-diagnosis/api/1/android/topic/answerTopic")
    fun stockVote(@Query("serverId") serverId: String?, @Query("topicId") topicId: String?, @Query("answer") answer: String?): Observable<Result<VoteInfo>>

    /**
     * 交易日
     */
    @GET("rjhy-gmg-quote/api/1/stock/tradingdays")
    fun getTradingDays(@Query("market") market: String?, @Query("limit") limit: Int): Observable<Result<List<Long>>>
    /**
     * 市盈率市净率
     */
    @GET("/rjhy-finance/api/1/stock/quote/handicap")
    fun getSySj(@Query("market") market: String?, @Query("symbol") symbol: String?):Observable<Result<PkSySj>>
}
