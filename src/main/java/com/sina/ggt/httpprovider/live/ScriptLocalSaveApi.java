/*
 * Reads configuration values by key from one analysis endpoint, either a fixed disclaimer key
 * parsed as ScriptDisclaimer or any caller-supplied key returned as a String.
 */
package com.sina.ggt.httpprovider.live;

import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.live.ScriptDisclaimer;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ScriptLocalSaveApi {

    @GET("api/1/config/analysis?key=minilive_script_disclaimer")
    Observable<Result<ScriptDisclaimer>> getScriptDisclaimer();

    /**
     * Retrofit leaves the key parameter out of the URL when it is null.
     */
    @GET("api/1/config/analysis")
    Observable<Result<String>> getDynamicConfiguration(@Query("key") String key);
}
