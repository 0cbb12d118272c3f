/*
 * Declares a Retrofit GET that looks up a video's URL list by videoId and emits the Result as an
 * RxJava Observable.
 */
package com.sina.ggt.httpprovider.live;

import com.sina.ggt.httpprovider.data.DefinationData;
import com.sina.ggt.httpprovider.data.Result;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DefinationApi {

	@GET("api/1/android/vod/video/url/list")
	Observable<Result<DefinationData>> queryDefination(@Query("videoId") String videoId);
}
