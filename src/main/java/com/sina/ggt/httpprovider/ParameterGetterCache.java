/*
 * Supplies an OkHttp Cache and an Interceptor for building a client.
 */
package com.sina.ggt.httpprovider;

import okhttp3.Cache;
import okhttp3.Interceptor;

public interface ParameterGetterCache {

    Cache getCache();

    Interceptor cacheInterceptor();
}
