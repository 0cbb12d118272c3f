/*
 * Declares two Retrofit endpoints: a GET for a publisher's details by id, and a POST that sends a
 * WechatOnceMessage as the request body.
 */
package com.sina.ggt.httpprovider.live;

import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.live.PublisherData;
import com.sina.ggt.httpprovider.data.user.WechatOnceMessage;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PublisherDetailApi {
	@GET("rjhy-news/api/1/android/author/detail")
	Observable<Result<PublisherData>>
	getPublisherDetail(@Query("id") String id);

	@POST("rjhy-wechat-platform/api/platform/push/public/subscribe")
	Observable<Result> postWeChatOnceMessage(@Body WechatOnceMessage body);
}
