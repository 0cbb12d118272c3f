/*
 * Serves config values by key from a local store, falls back to a bundled JSON defaults asset, and
 * fetches missing keys from the remote service. A lookup reads ConfigStore first; on an empty
 * value it returns the default at once and starts an asynchronous fetch. The fetch saves its
 * results to the store on an IO thread before subscribers hear of them on the main thread. Full
 * fetches record success or failure in status, while keyed fetches only update the store and
 * notify callers.
 */
package com.nortevio.library.onlineconfig;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.soltetec.newstar.provider.framework.ApiSubscriber;

import app.net.error.ApiException;

import rx.functions.Action1;

import okhttp3.Interceptor;

import schedulers.RxSchedulers;

import rx.schedulers.Schedulers;

@NBSInstrumented
public class OnlineConfigManager {
    /**
     * Values written to status after a full fetch; status stays 0 until the first one finishes.
     */
    private static final int STAUTS_SUCCESS = 2;
    private static final int STAUTS_ERROR = 3;

    public int status;

    public ConfigListener listener;

    public ConfigStore store = new ConfigStore();

    private ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    /**
     * Parsed defaults asset, kept after the first successful load; it stays null if loading fails,
     * so the next call retries.
     */
    public HashMap cache;

    public static OnlineConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void setInterceptors(List<Interceptor> interceptors) {
        OnlineConfigClient.setInterceptors(interceptors);
    }

    public static final class InstanceHolder {
        public static final OnlineConfigManager instance = new OnlineConfigManager();

        public static OnlineConfigManager getInstance() {
            return instance;
        }
    }

    public interface Callback {
        void onSuccess(HashMap<String, String> configs);

        void onError(ApiException e);
    }

    public void setBaseUrl(String baseUrl) {
        OnlineConfigClient.setBaseUrl(baseUrl);
    }

    public void fetchAll(Context context) {
        fetchKeys(context, null, null);
    }


    public String getString(final Context context, final String key) {
        return getStringOrFetch(context, key, null);
    }

    public String getStringOrFetch(final Context context, final String key, Callback callback) {
        String value = store.getString2(context, key);
        // An empty stored value counts as missing: the bundled default is returned now and the
        // callback, if any, fires later from the network request.
        if (TextUtils.isEmpty(value)) {
            value = getDefaultString(context, key);
            //load from the remote network
            fetchKeys(context, callback, new String[]{key});
        } else if (callback != null) {
            // A stored hit answers the callback synchronously with a one-entry map.
            HashMap<String, String> map = new HashMap<>();
            map.put(key, value);
            callback.onSuccess(map);
        }
        return value;
    }

    public final HashMap loadDefaults(final Context context) {
        if (cache != null) {
            return cache;
        }
        final Closer closer = Closer.create();
        try {
            InputStream inputStream = context.getAssets().open("default_online_config.json");
            // The reader is registered with the Closer so the finally block closes it, and with it
            // the asset stream, even when parsing throws.
            String content = CharStreams.toString((Reader) closer.register(new InputStreamReader(inputStream)));
            if (TextUtils.isEmpty(content)) {
                cache = new HashMap<>();
            } else {
                cache = NBSGsonInstrumentation.fromJson(new Gson(), content, HashMap.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                closer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cache;
    }


    public final String getDefaultString(final Context context, String key) {
        HashMap map = loadDefaults(context);
        if (map != null) {
            Object value = map.get(key);
            String result;
            // Values come from a raw Gson map, so non-strings are turned back into JSON text; for
            // example, a JSON number 5 is read as a Double and returned as 5.0.
            if (value instanceof String) {
                result = (String) value;
            } else if (value == null) {
                result = "";
            } else {
                result = NBSGsonInstrumentation.toJson(new Gson(), value);
            }
            return result;
        } else {
            return "";
        }
    }


    public final long getMaxTime(final Context context) {
        String value = store.getString2(context, "maxTime");
        long result;
        if (TextUtils.isEmpty(value)) {
            result = 0;
        } else {
            // A non-numeric stored maxTime makes Long.valueOf throw NumberFormatException, which
            // propagates out of fetchKeys to its caller.
            result = Long.valueOf(value);
        }
        return result;
    }


    public void fetch(final Context context, String key, Callback callback) {
        fetchKeys(context, callback, new String[]{key});
    }

    public final void fetchKeys(final Context context, final Callback callback, final String[] keys) {
        // A null or empty keys array asks the server for every key and is the only kind of fetch
        // that changes status.
        final boolean isFetchAll = keys == null || keys.length == 0;
        OnlineConfigClient.getService()
                .fetchConfig(keys, this.getMaxTime(context), context.getPackageName(), "android")
                .doOnNext(new Action1<HashMap<String, String>>() {

                    @Override
                    public void call(HashMap<String, String> map) {
                        try {
                            // Keyed fetches drop any maxTime entry, so only a full fetch advances
                            // the stored timestamp sent with later requests.
                            if (keys != null && keys.length > 0) {
                                map.remove("maxTime");
                            }
                            store.saveAll(context, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<HashMap<String, String>>() {

                    @Override
                    public void onApiError(ApiException e) {
                        if (keys == null || keys.length == 0) {
                            status = STAUTS_ERROR;
                        }
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(HashMap<String, String> hashMap) {
                        if (keys == null || keys.length == 0) {
                            status = STAUTS_SUCCESS;
                        }
                        if (callback != null) {
                            callback.onSuccess(hashMap);
                        }
                        // The shared listener hears only successes, from any fetch, after the
                        // per-call callback.
                        if (listener != null) {
                            listener.onSuccess(hashMap);
                        }
                    }
                });
    }
}
