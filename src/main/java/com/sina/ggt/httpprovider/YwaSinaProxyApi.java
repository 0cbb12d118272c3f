/*
 * Declares one Retrofit POST that sends an F10Param as the request body and emits an F10Result.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.F10Param;
import com.sina.ggt.httpprovider.data.F10Result;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface YwaSinaProxyApi {
    @POST("accumulate/f10")
    Observable<F10Result> getF10Result(@Body F10Param f10Param);
}
