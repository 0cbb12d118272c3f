/*
 * Retrofit endpoint that posts a token, an invitation code and an int subscribe flag as form
 * fields to a promotion service, and emits the server's generic Result.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.Result;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface OuterspaceApi {

    @FormUrlEncoded
    @POST("promotion-service/user/dispatch/focus/invitation/upd")
    Observable<Result> focusInvitation(@Field("token") String token,
                                       @Field("invitationCode") String invitationCode,
                                       @Field("subscribe") int subscribe);
}
