package com.nortevio.library.onlineconfig;

import java.util.List;

import com.nortevio.logutil.Logger;
import com.sina.ggt.domain.config.LocalServer;

import apiclient.ApiServiceBuilder;

import httpclient.RequestInterceptor;

public class OnlineConfigClient {
    public static String baseUrl = "http://gateway.example/";

    public static ConfigService service;
    public static List<RequestInterceptor> interceptors;

    public static void reset() {
        service = null;
    }

    public static ConfigService getService() {
        if (service == null) {
            ApiServiceBuilder builder = new ApiServiceBuilder()
                    .baseUrl(LocalServer.http(baseUrl))
                    .debug(Logger.isEnabled());
            if (interceptors != null && interceptors.size() > 0) {
                for (RequestInterceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            service = builder.build()
                    .create(ConfigService.class);
        }
        return service;
    }

    public static void setBaseUrl(String baseUrl) {
        OnlineConfigClient.baseUrl = baseUrl;
        reset();
    }

    public static void setInterceptors(List<RequestInterceptor> interceptors) {
        OnlineConfigClient.interceptors = interceptors;
    }
}
