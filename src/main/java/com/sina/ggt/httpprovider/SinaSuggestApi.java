package com.sina.ggt.httpprovider;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * describe: 查询沪A, 深A, 基金
 */
public interface SinaSuggestApi {

    //沪A type = 1, 深A type = 2, 基金 type = 7
    @GET("suggest/")
    Observable<ResponseBody> searchByKeyWord(@Query("type") int type, @Query("name") String keyword, @Query("key") String key);

}
