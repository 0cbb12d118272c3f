/*
 * Declares one Retrofit POST that sends a map as the request body and emits a SimKlineResult.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.simk.SimKlineResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SimKlineApi {
    @POST("siasys/sksys/lcsqrysk")
    Observable<SimKlineResult> searchSimilarKline(@Body Map<String, Object> stockCodeObj);
}
