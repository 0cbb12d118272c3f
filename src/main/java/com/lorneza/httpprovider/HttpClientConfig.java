/*
 * Lets the app plug its own settings into HttpProvider. setSettings stores a ClientSettings in a
 * static field that buildClient and both interceptors read.
 */
package com.lorneza.httpprovider;

import java.util.List;
import java.util.Map;

import api.ApiHost;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientConfig {
    public static void setSettings(final ClientSettings settings) {
        HttpProvider.settings = settings;
    }

    public abstract static class ClientSettings {
        public abstract String getAppId();

        public abstract String getDeviceId();

        public abstract OkHttpClient createClient(OkHttpClient.Builder builder);

        public abstract Interceptor getInterceptor();

        public abstract List<Interceptor> getInterceptors();

        /**
         * Both optional hooks return null by default, and buildClient treats a null network
         * interceptor as nothing to add.
         */
        public Interceptor getNetworkInterceptor(){
            return null;
        }

        public Map<ApiHost, String> getExtras() {
            return null;
        }
    }
}
