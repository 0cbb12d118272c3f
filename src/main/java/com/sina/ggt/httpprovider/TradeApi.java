/*
 * Declares one GET endpoint returning a stock's info for a symbol as an untyped HashMap in an
 * RxJava 1 Observable.
 */
package com.sina.ggt.httpprovider;

import java.util.HashMap;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TradeApi {

    @GET("quotes/stock/get_info")
    Observable<HashMap> getSimpleInfoFromFd(
            @Query("symbol") String symbol
    );


}
