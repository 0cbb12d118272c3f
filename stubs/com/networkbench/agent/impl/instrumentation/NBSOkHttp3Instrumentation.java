// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// wrappers that stand for OkHttp 3 client construction. Each makes the real call and nothing else.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    private NBSOkHttp3Instrumentation() {
    }

    /** Stands for {@code new OkHttpClient()}. */
    public static OkHttpClient init() {
        return new OkHttpClient();
    }

    /** Stands for {@code new OkHttpClient.Builder()}. */
    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }

    /** Stands for {@code builder.build()}. */
    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
