/*
 * Queries promotion status for a phone number sent as a query parameter, returning a bare
 * PromotionBean rather than a Result wrapper.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.PromotionBean;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PromotionApi {

    @GET("rjhy-promotion-resource/api/transfer/v1/1/promotion/status")
    Observable<PromotionBean> doPromotion(@Query("phone") String phone);
}
