package network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit client on its own OkHttpClient. Services may return RxJava 1 or RxJava 2
 * observables; without a converter given, bodies are JSON read by Gson. With debug on, requests and responses are logged with their bodies. Timeouts are
 * in seconds.
 */
public class RetrofitBuilder {

    private String baseUrl;
    private boolean debug;
    private long connectTimeout = 15;
    private long readTimeout = 15;
    private long writeTimeout = 15;
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient client;

    public RetrofitBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Starts from this client (its interceptors, timeouts and settings) instead of a fresh one;
     * added interceptors and debug logging are applied on top.
     */
    public RetrofitBuilder client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public RetrofitBuilder debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RetrofitBuilder connectTimeout(long seconds) {
        this.connectTimeout = seconds;
        return this;
    }

    public RetrofitBuilder readTimeout(long seconds) {
        this.readTimeout = seconds;
        return this;
    }

    public RetrofitBuilder writeTimeout(long seconds) {
        this.writeTimeout = seconds;
        return this;
    }

    public RetrofitBuilder addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        return this;
    }

    /**
     * Interceptors run in the order they were added; the debug logger, if any, runs last.
     */
    public RetrofitBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public Retrofit build() {
        OkHttpClient.Builder clientBuilder = client != null ? client.newBuilder() : new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }
        if (debug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logging);
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        if (converterFactories.isEmpty()) {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        return builder.build();
    }
}
