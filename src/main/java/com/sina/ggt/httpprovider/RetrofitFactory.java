/*
 * Builds the shared HTTP stack: one lazily created OkHttp client whose first interceptor signs
 * every request and adds session and device headers, and Retrofit instances that wrap that client
 * with one lenient Gson. A ParameterGetter given through setParameterGetter supplies the token,
 * device and app values and must be set before any request runs. An optional ParameterGetterCache
 * must be set before the first Retrofit is created, since the client is built only once. The same
 * signing rules are also offered through getHeader for requests made outside this client.
 */
package com.sina.ggt.httpprovider;

import android.net.Uri;
import android.text.TextUtils;

import com.nortevio.logutil.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.soltetec.dynamicdomain.DomainInterceptor;
import com.soltetec.dynamicdomain.DomainSwitchInterceptor;
import com.sina.ggt.domain.config.ServerType;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.event.TokenExpireEvent;
import com.sina.ggt.httpprovider.utils.HttpUtil;
import com.sina.ggt.httpprovider.utils.RSAEncryptUtils;

import config.EnvConfig;
import io.reactivex.schedulers.Schedulers;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@NBSInstrumented
public class RetrofitFactory {
    /**
     * Holds the same number as MAX_AGE (3600 * 24 * 2 = 172800) after the netCache prefix.
     */
    public static final String CACHE_CONTROL_OFFLINE = "netCache:172800";
    public static final int MAX_AGE = 3600 * 24 * 2;
    public static final String NET_CACHE = "netCache";
    private static ParameterGetter parameterGetter;
    private static ParameterGetterCache parameterGetterCache;
    private static volatile OkHttpClient okHttpClient;
    /**
     * Lenient Gson with a custom BannerData adapter, shared by both Retrofit builders and returned
     * by getGson, so a change here affects every response parse.
     */
    private static Gson gson = new GsonBuilder()
            .setLenient()
            .registerTypeAdapter(BannerData.class, new BannerData.BannerDataAdapter())
            .create();

    /**
     * Hashed ahead of the signed text and the timestamp in every "signature" value this class
     * computes.
     */
    public static final String signKey = "SIGN_KEY_PLACEHOLDER";

    /**
     * Returns the interceptor that rewrites each outgoing request: it picks the text to sign by
     * method and body type, may rebuild the body so the sent bytes match the signed text, then
     * adds headers. When the response shows an expired token it posts a TokenExpireEvent and still
     * returns the response.
     */
    public static Interceptor addCommonInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // One timestamp goes both into the md5 and into the "timestamp" header, so the
                // server can recompute the same hash.
                String timestamp = String.valueOf(System.currentTimeMillis());
                HttpUrl.Builder httpBuilder = request.url().newBuilder();
                Request.Builder builder = request.newBuilder();
                RequestBody requestBody = chain.request().body();
                String bodyString = bodyToString(requestBody);
                String sign = "";
                // GET, DELETE and empty bodies sign the URL query: for .../x?b=2&a=1 the pairs
                // sort to a=1, b=2 and the signed text is "12".
                if (request.method().equalsIgnoreCase("GET") || request.method().equalsIgnoreCase("DELETE")
                        || TextUtils.isEmpty(bodyString)) {
                    sign = getSign(timestamp, "", httpBuilder.toString());
                } else {
                    if ((requestBody != null) && !TextUtils.isEmpty(bodyString)) {
                        // contentType() is dereferenced here, so a non-empty body reaching this
                        // branch is expected to carry a media type.
                        if (requestBody.contentType().toString().toLowerCase().startsWith("application/json")) {
                            try {
                                // Parsing and re-serialising the JSON makes the signed text and
                                // the resent body the same string; if parsing fails, the raw text
                                // is signed and resent as it is.
                                JSONObject jsonObject = new JSONObject(bodyString);
                                bodyString = NBSJSONObjectInstrumentation.toString(jsonObject);

                                sign = HttpUtil.md5(signKey + bodyString + timestamp);
                            } catch (JSONException e) {
                                Logger.printError(e);
                                sign = HttpUtil.md5(signKey + bodyString + timestamp);
                            }
                            RequestBody requestBodyNew = RequestBody.create(requestBody.contentType(), bodyString);
                            builder.method(request.method(), requestBodyNew);
                        } else if (requestBody instanceof MultipartBody) {
                            // Multipart bodies are rebuilt part by part as multipart/form-data,
                            // and their signature covers only the timestamp because getSign gets
                            // an empty path with no query.
                            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                            multipartBuilder.setType(MultipartBody.FORM);
                            MultipartBody multipartBody = (MultipartBody) requestBody;
                            for (int i = 0; i < multipartBody.size(); i++) {
                                multipartBuilder.addPart(multipartBody.part(i));
                            }
                            MultipartBody body = multipartBuilder.build();
                            builder.method(request.method(), body);
                            sign = getSign(timestamp, "", "");
                        } else if (requestBody instanceof FormBody) {
                            // Form fields are signed by value in order of encoded name, so b=2&a=1
                            // gives "12". Values are keyed by name, so a repeated name appends its
                            // last value once per occurrence: a=1&a=3 gives "33".
                            List<String> nameList = new ArrayList<>();
                            FormBody formBody = (FormBody) requestBody;
                            Map<String, String> formMap = new HashMap<>();
                            for (int i = 0; i < formBody.size(); i++) {
                                formMap.put(formBody.encodedName(i), formBody.encodedValue(i));
                                nameList.add(formBody.encodedName(i));
                            }
                            Collections.sort(nameList, new Comparator<String>() {
                                @Override
                                public int compare(String o1, String o2) {
                                    return o1.compareTo(o2);
                                }
                            });
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < nameList.size(); i++) {
                                sb.append(formMap.get(nameList.get(i).trim()));
                            }
                            // Decoding happens after joining, so percent-escapes in values are
                            // signed in decoded form.
                            sign = HttpUtil.md5(signKey + URLDecoder.decode(sb.toString(), "UTF-8") + timestamp);
                            /**
                             * 如果有公参 需要重新拼接到request body中
                             */
                            FormBody.Builder formBodyBuilder = new FormBody.Builder();
                            // The builder is empty, so getParams is "" and the rebuilt body text
                            // equals bodyString; fields added to that builder would be joined
                            // after it with "&".
                            String getParams = bodyToString(formBodyBuilder.build());
                            StringBuilder bodyStringBuffer = new StringBuilder().append(bodyString).append(bodyString.length() > 0 && getParams.length() > 0 ? "&" : "").append(getParams);
                            RequestBody requestBodyNew = RequestBody.create(requestBody.contentType(), bodyStringBuffer.toString());
                            builder.method(request.method(), requestBodyNew);
                        }
                    }
                }
                HttpUrl httpUrl = request.url();
                if (httpUrl == null) return null;
                // The "sign" header uses the original URL's query and the body of the possibly
                // rebuilt request, separately from the md5 "signature".
                String requestPath = httpUrl.query();
                RequestBody body = builder.build().body();
                String requestBodyData = null;
                if (body != null) {
                    requestBodyData = HttpUtil.getRequestBodyData(body);
                }
                Request.Builder requestBuilder = builder.url(httpBuilder.build());
                // The token header is always sent, as an empty string when there is no token,
                // while authorization below is added only when a token exists.
                if (null == parameterGetter.getToken() || TextUtils.isEmpty(parameterGetter.getToken())) {
                    requestBuilder.header("token", "");
                } else {
                    requestBuilder.header("token", parameterGetter.getToken());
                }
                requestBuilder.header("timestamp", timestamp);
                requestBuilder.header("signature", sign);
                requestBuilder.header("clienttype", "android");
                requestBuilder.header("channel", "android");
                requestBuilder.header("marketType", parameterGetter.getMarketType());
                requestBuilder.header("appVersion", parameterGetter.getAppVersion());
                requestBuilder.header("deviceToken", parameterGetter.getDeviceToken());
                requestBuilder.header("serverId", parameterGetter.getService());
                requestBuilder.header("appcode", parameterGetter.getAppCode());
                requestBuilder.header("appalias", parameterGetter.getAppCode());
                requestBuilder.header("utype", parameterGetter.getUserType() + "");
                requestBuilder.header("deviceid", parameterGetter.getUuid());
                // deviceNo carries the same uuid as deviceid, passed through RSA encryption.
                requestBuilder.header("deviceNo", RSAEncryptUtils.encryptString(parameterGetter.getUuid(), false));
                String imei = parameterGetter.getIMEI();
                URL url = httpUrl.url();
                String oaid;
                // Requests to the protocol config list endpoint never send oaid; all others take
                // it from the parameter getter.
                if (url != null && url.toString().contains("protocol/config/latest/list")) {
                    oaid = "";
                } else {
                    oaid = parameterGetter.getOAID();
                }
                // The imei, imsi, oaid and anonymousId headers are added only when non-empty, so a
                // blank value leaves the header out instead of sending "".
                if (!TextUtils.isEmpty(imei)) {
                    requestBuilder.header("imei", imei);
                }
                String imsi = "";
                // The IMSI is not read for the radar top-change endpoint, leaving imsi empty and
                // its header off.
                if (url != null && !url.toString().contains("radar/ai/change/top")) {
                    imsi = parameterGetter.getIMSI();
                }

                if (!TextUtils.isEmpty(imsi)) {
                    requestBuilder.header("imsi", imsi);
                }
                if (!TextUtils.isEmpty(oaid)) {
                    requestBuilder.header("oaid", oaid);
                }
                String anonymousId = parameterGetter.getAnonymousId();
                if (!TextUtils.isEmpty(anonymousId)) {
                    requestBuilder.header("anonymousId", anonymousId);
                }
                if (!TextUtils.isEmpty(parameterGetter.getToken()))
                    requestBuilder.header("authorization", parameterGetter.getToken());
                String requestBodyString = HttpUtil.getSign("APP_SIGN_KEY_PLACEHOLDER", requestPath, requestBodyData);
                if (!TextUtils.isEmpty(requestBodyString)) {
                    requestBuilder.header("sign", requestBodyString);
                }
                // The expiry check runs on the response after the network call; the event only
                // notifies subscribers and the same response is passed on.
                Response response = chain.proceed(requestBuilder.build());
                if (HttpUtil.isTokenExpired(response)) {
                    EventBus.getDefault().post(new TokenExpireEvent());
                }
                return response;
            }


        };
    }

    /**
     * Reads the whole body as UTF-8. Null gives "", and an IOException gives the literal text "did
     * not work", which callers then treat like any non-empty body.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            if (request == null) {
                return "";
            }
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException ignored) {
            return "did not work";
        }
    }


    /**
     * Registers both the RxJava 1 and RxJava 2 adapters, so service methods may return
     * rx.Observable or io.reactivex types; every service method is checked at create time only
     * when logging is enabled.
     */
    public static Retrofit createRetrofit(ServerType serverType) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .baseUrl(EnvConfig.getBaseUrl(serverType))
                .validateEagerly(Logger.isEnabled())
                .build();
    }

    /**
     * Uses only the error-mapping RxJava 2 adapter, which subscribes calls on the io scheduler and
     * turns failures into ApiException, so RxJava 1 return types cannot be served by this
     * instance.
     */
    public static Retrofit createRetrofitASync2x(ServerType serverType) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(Rx2ErrorHandlingCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(getOkHttpClient())
                .baseUrl(EnvConfig.getBaseUrl(serverType))
                .validateEagerly(Logger.isEnabled())
                .build();
    }


    public static Gson getGson() {
        return gson;
    }

    /**
     * Double-checked locking on the volatile field builds the client once; later calls return it
     * even if setParameterGetterCache is called again.
     */
    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (RetrofitFactory.class) {
                if (okHttpClient == null) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Logger.debugWithTag("okhttp", message);
                        }
                    });
                    // Level NONE keeps this interceptor in the chain but makes it log nothing.
                    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                    OkHttpClient.Builder builder;
                    // Application interceptors run in the order added, so the signing interceptor
                    // sees each request before the domain interceptors and logging.
                    builder = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(addCommonInterceptor())
                            .addInterceptor(new DomainInterceptor())
                            .addInterceptor(new DomainSwitchInterceptor())
                            .addInterceptor(logging);

                    // The cache interceptor and cache are installed only when the getter and both
                    // of its values are present; the same interceptor is added at both the network
                    // and application level.
                    if (parameterGetterCache != null && parameterGetterCache.cacheInterceptor() != null && parameterGetterCache.getCache() != null) {
                        builder.addNetworkInterceptor(parameterGetterCache.cacheInterceptor())
                                .addInterceptor(parameterGetterCache.cacheInterceptor())
                                .cache(parameterGetterCache.getCache());
                    }
                    if (builder instanceof OkHttpClient.Builder) {
                        okHttpClient = NBSOkHttp3Instrumentation.builderInit(builder);
                    } else {
                        okHttpClient = builder.build();
                    }
                }
            }
        }
        return okHttpClient;
    }


    public static void setParameterGetter(ParameterGetter parameterGetter) {
        RetrofitFactory.parameterGetter = parameterGetter;
    }

    public static void setParameterGetterCache(ParameterGetterCache parameterGetterCache) {
        RetrofitFactory.parameterGetterCache = parameterGetterCache;
    }


    /**
     * A non-empty body is split directly; otherwise the segment after the first "?" of path is
     * used. A path with no query signs only the timestamp, giving md5(signKey + timestamp), and an
     * encoding failure leaves the result "".
     */
    private static String getSign(String timestamp, String body, String path) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(body)) {
            sb = splitString(body);
        } else {
            String[] split = path.split("[?]");
            if (split.length > 1) {
                sb = splitString(split[1]);
            }
        }
        String sign = "";
        try {
            sign = HttpUtil.md5(signKey + URLDecoder.decode(sb.toString(), "UTF-8") + timestamp);
        } catch (UnsupportedEncodingException e) {
        }
        return sign;

    }


    /**
     * Splits on "&", sorts the whole name=value strings and appends only the values: "z=1&a=2&m"
     * sorts to a=2, m, z=1 and yields "21". A piece with no "=" is skipped, and from "k=a=b" only
     * "a" is kept.
     */
    private static StringBuilder splitString(String body) {
        StringBuilder sb = new StringBuilder();
        String[] split = body.split("[&]");
        List<String> strings = new ArrayList<>(Arrays.asList(split));
        Collections.sort(strings, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        for (int i = 0; i < strings.size(); i++) {
            String[] data = strings.get(i).split("[=]");
            if (data.length > 1) {
                sb.append(data[1]);
            }
        }
        return sb;
    }

    private RetrofitFactory() {
    }


    /**
     * Computes headers for a request sent outside the shared client, using the full URL and the
     * body text; any Throwable is printed and null is returned.
     */
    public static HashMap<String, String> getHeader(Request original) {
        try {
            HttpUrl httpUrl = original.url();
            if (httpUrl == null) return null;
            String requestPath = httpUrl.toString();
            RequestBody body = original.body();
            String bodyString = null;
            if (body != null) {
                bodyString = HttpUtil.getRequestBodyData(body);
            }
            return getHeader(requestPath, bodyString);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a subset of the interceptor's headers, without token, deviceid, deviceNo or the
     * optional device headers. "signature" signs the body when it is non-empty, else the URL
     * query, so a body of x=5&a=9 signs "95".
     */
    public static HashMap<String, String> getHeader(String url, String body) {
        HashMap<String, String> builder = new HashMap<>();
        builder.put("clienttype", "android");
        builder.put("marketType", parameterGetter.getMarketType());
        builder.put("appVersion", parameterGetter.getAppVersion());
        builder.put("deviceToken", parameterGetter.getDeviceToken());
        if (!TextUtils.isEmpty(parameterGetter.getToken()))
            builder.put("authorization", parameterGetter.getToken());

        String requestBodyString = HttpUtil.getSign("APP_SIGN_KEY_PLACEHOLDER", Uri.parse(url).getQuery(), body);
        if (!TextUtils.isEmpty(requestBodyString)) {
            builder.put("sign", requestBodyString);
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        String signature = getSign(timestamp, body, url);

        builder.put("timestamp", timestamp);
        builder.put("signature", signature);
        return builder;
    }
}
