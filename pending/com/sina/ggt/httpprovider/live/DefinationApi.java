package com.sina.ggt.httpprovider.live;

import com.sina.ggt.httpprovider.data.DefinationData;
import com.sina.ggt.httpprovider.data.Result;

import r50.e_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DefinationApi {

	@GET("api/1/android/vod/video/url/list")
	e_2<Result<DefinationData>> queryDefination(@Query("videoId") String videoId);
}
