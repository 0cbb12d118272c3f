/*
 * Declares the single Retrofit GET endpoint that returns remote config as an Rx stream of string
 * maps.
 */
package com.nortevio.library.onlineconfig;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

interface ConfigService {

    @GET("acme-system/api/1/app/param/config")
    Observable<HashMap<String, String>> fetchConfig(@Query("keys") String[] keys, @Query("time") long maxTime, @Query("appId") String appId, @Query("osName") String osName);
}
