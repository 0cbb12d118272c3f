/*
 * Lazily builds and caches the Retrofit ConfigService used by the config code. The base URL and
 * interceptor list are static settings that are read only when the service is built. Both setters
 * drop the cached service, so the next getService call rebuilds it with the new values.
 */
package com.nortevio.library.onlineconfig;

import java.util.List;

import com.nortevio.logutil.Logger;
import com.sina.ggt.domain.config.LocalServer;

import network.RetrofitBuilder;

import okhttp3.Interceptor;

public class OnlineConfigClient {
    public static String baseUrl = "http://gateway.example/";

    public static ConfigService service;
    public static List<Interceptor> interceptors;

    public static void reset() {
        service = null;
    }

    public static ConfigService getService() {
        if (service == null) {
            RetrofitBuilder builder = new RetrofitBuilder()
                    .baseUrl(LocalServer.http(baseUrl))
                    .debug(Logger.isEnabled());
            // Interceptors are added in list order; a null or empty list adds none.
            if (interceptors != null && interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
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

    public static void setInterceptors(List<Interceptor> interceptors) {
        OnlineConfigClient.interceptors = interceptors;
        reset();
    }
}
