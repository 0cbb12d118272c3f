/*
 * Hands out Retrofit service instances, each built on its first request against its own server
 * type and then kept in a static field for every later call.
 */
package com.sina.ggt.httpprovider.live;

import com.sina.ggt.domain.config.ServerType;
import com.sina.ggt.httpprovider.RetrofitFactory;

public class LiveApiFactory {
	private static DefinationApi definationApi;
	private static PublisherDetailApi publisherDetailApi;


	public static DefinationApi getDefinationApi() {
		if (definationApi == null) {
			definationApi = RetrofitFactory.createRetrofit(ServerType.VIDEO_DEDINATION).create(DefinationApi.class);
		}
		return definationApi;
	}

	/**
	 * Returns the PublisherDetailApi service, built against the NEW_STOCK server.
	 */
	public static PublisherDetailApi getNewStockApi() {
		if (publisherDetailApi == null) {
			publisherDetailApi = RetrofitFactory.createRetrofit(ServerType.NEW_STOCK).create(PublisherDetailApi.class);
		}
		return publisherDetailApi;
	}
}
