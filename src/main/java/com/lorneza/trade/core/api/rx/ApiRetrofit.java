/*
 * Holds the process-wide HTTP setup: a singleton with the application context and cache root, two
 * lazily built OkHttpClients (plain and disk-cached), static builders for request bodies and
 * multipart parts, and the interceptors those clients use. createInstance must run before
 * getInstance, getContext or building the cached client, because getCache reads the cache root
 * through getInstance. The header interceptor signs each request with MD5 over signKey, the
 * request's parameter values and a millisecond timestamp, rewrites the body where the signature
 * depends on it, and adds device, app and user-token headers. The cache interceptor forces cached
 * answers when offline and sets Cache-Control lifetimes on successful responses.
 */
package com.lorneza.trade.core.api.rx;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.nortevio.logutil.LogUtil;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lorneza.trade.StockCache;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.util.RequestInfo;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.utils.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import mobi.cangol.mobile.logging.Log;
import mobi.cangol.mobile.utils.DeviceInfo;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.CertificatePinner;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ApiRetrofit {
    private static final String TAG = "RxApiRequest";
    /**
     * Replaced by each createInstance call; the clients below are static and are not rebuilt when
     * this changes.
     */
    private static ApiRetrofit apiRetrofit;
    /**
     * Built on the first okHttpClient(false) call and then reused for the life of the process.
     */
    private static OkHttpClient httpClient;
    /**
     * Built on the first okHttpClient(true) call. getCacheSize and clearCache treat null as
     * meaning there is no cache yet.
     */
    private static OkHttpClient cacheClient;
    private Context mContext;
    private File mCacheRootDir;
    /**
     * Prepended to every string that is hashed into the signature header.
     */
    public static final String signKey = "YOUR_SIGN_KEY";
    private static final String KEY_USER_INFO = "user_info";
    /**
     * SharedPreferences file, read through AccountManager, whose KEY_USER_INFO entry holds the
     * logged-in user as JSON.
     */
    private static final String SP_FILE = "UserHelper";

    private ApiRetrofit() {

    }

    /**
     * Both arguments are required, otherwise IllegalArgumentException is thrown. Only the
     * application context is kept, so an Activity passed here is not retained.
     */
    public static ApiRetrofit createInstance(Context context, File cacheRootDir) {
        if (context == null || cacheRootDir == null) {
            throw new IllegalArgumentException("Arguments context and cacheRootDir must not be null");
        }
        apiRetrofit = new ApiRetrofit();
        apiRetrofit.init(context, cacheRootDir);
        return apiRetrofit;
    }

    public static Context getContext() {
        return ApiRetrofit.getInstance().mContext;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static OkHttpClient getCacheClient() {
        return cacheClient;
    }

    /**
     * Throws IllegalArgumentException until createInstance has run; getContext and getCache depend
     * on this.
     */
    public static ApiRetrofit getInstance() {
        if (apiRetrofit == null)
            throw new IllegalArgumentException("Please invoke createInstance first");
        return apiRetrofit;
    }

    public static RequestBody fromFile(String filePath) {
        return RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
    }

    /**
     * The form field is named key, and the file name sent is the last path segment of filePath.
     */
    public static MultipartBody.Part fromFile(String key, String filePath) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    public static MultipartBody.Part fromVideo(String key, String path) {
        File file = new File(path);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("video/mp4"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    /**
     * The MIME type is chosen by a case-insensitive "png" suffix. For example, "a.PNG" is sent as
     * image/png, while "a.jpeg" and anything else are sent as image/jpg.
     */
    public static MultipartBody.Part fromImage(String key, String path) {
        File file = new File(path);
        RequestBody requestBody;
        if (path.toLowerCase().endsWith("png")) {
            requestBody =
                    RequestBody.create(MediaType.parse("image/png"), file);
        } else {
            requestBody =
                    RequestBody.create(MediaType.parse("image/jpg"), file);
        }
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    /**
     * Only the exact lower-case type "png" gives image/png; name becomes the multipart file name.
     */
    public static MultipartBody.Part fromImage(String key, byte[] bytes, String type, String name) {
        RequestBody requestBody = null;
        if ("png".equals(type)) {
            requestBody =
                    RequestBody.create(MediaType.parse("image/png"), bytes);
        } else {
            requestBody =
                    RequestBody.create(MediaType.parse("image/jpg"), bytes);
        }
        return MultipartBody.Part.createFormData(key, name, requestBody);
    }

    public static RequestBody fromJson(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static RequestBody fromString(String str) {
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    /**
     * The flag picks which client is returned, and each client is built once, so the logging level
     * of a later call has no effect. Full body logging is used only when createInstance has run
     * and the app is flagged debuggable, otherwise NONE. The cached client registers the cache
     * interceptor twice: as an application interceptor, where it can force the cache before the
     * request starts, and as a network interceptor, where it rewrites headers before the response
     * is stored.
     */
    static OkHttpClient okHttpClient(boolean cache) {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        boolean debuggable = apiRetrofit != null && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        if (cache) {
            if (cacheClient == null) {
                cacheClient =
                        NBSOkHttp3Instrumentation.builderInit().retryOnConnectionFailure(true).followRedirects(true).cache(getCache()).readTimeout(20, TimeUnit.SECONDS).connectTimeout(20, TimeUnit.SECONDS).
                                writeTimeout(20, TimeUnit.SECONDS).addInterceptor(getHeaderInterceptor()).
                                addInterceptor(getCacheInterceptor()).addNetworkInterceptor(getCacheInterceptor()).addNetworkInterceptor(logging).build();
            }
            return cacheClient;
        }
        if (httpClient == null) {
            httpClient =
                    NBSOkHttp3Instrumentation.builderInit().retryOnConnectionFailure(true).followRedirects(true).readTimeout(20, TimeUnit.SECONDS).connectTimeout(20, TimeUnit.SECONDS).
                            writeTimeout(20, TimeUnit.SECONDS).addInterceptor(getHeaderInterceptor()).addNetworkInterceptor(new StethoInterceptor()).addNetworkInterceptor(logging).build();
        }

        return httpClient;
    }

    /**
     * Returns 0 when the cached client has not been built yet, or when reading the size throws
     * IOException.
     */
    public static long getCacheSize() {
        try {
            return (cacheClient != null && cacheClient.cache() != null) ? cacheClient.cache().size() : 0;
        } catch (IOException e) {
            Log.e(TAG, "getCacheSize", e);
        }
        return 0;
    }

    /**
     * Removes every stored response but keeps the cache usable; this does nothing before the
     * cached client exists.
     */
    public static void clearCache() {
        try {
            if (cacheClient != null && cacheClient.cache() != null)
                cacheClient.cache().evictAll();
        } catch (IOException e) {
            Log.e(TAG, "clearCache", e);
        }
    }

    private static Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                String sign = "";
                String timestamp = String.valueOf(System.currentTimeMillis());
                HttpUrl.Builder mUrl = original.url().newBuilder();
                Request.Builder requestBuilder = original.newBuilder();
                // Buffers the whole body into a string, so large file bodies are read fully into
                // memory here. A null body gives "".
                String body = bodyToString(chain.request().body());
                RequestBody requestBody = chain.request().body();
                // Requests without a body are signed from the URL query values. A non-empty body
                // whose type is not JSON, multipart or form keeps the empty signature.
                if (original.method().equalsIgnoreCase("GET") || original.method().equalsIgnoreCase("DELETE") || (TextUtils.isEmpty(body))) {
                    sign = getSign(timestamp, "", mUrl.toString());
                } else if (requestBody != null && !TextUtils.isEmpty(body)) {
                    String contentTypeString = requestBody.contentType().toString();
                    // The JSON is parsed and serialised again, so the hashed text and the sent
                    // text are identical. If parsing fails, the original text is signed and sent
                    // instead.
                    if (contentTypeString.toLowerCase().startsWith("application/json")) {
                        try {
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(body);
                            body = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
                            sign = HttpUtil.md5(signKey + body + timestamp);
                        } catch (JSONException e) {
                            LogUtil.logException(e);
                            sign = HttpUtil.md5(signKey + body + timestamp);
                        }
                        requestBuilder.method(original.method(), RequestBody.create(requestBody.contentType(), body));
                    } else if (requestBody instanceof MultipartBody) {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        MultipartBody multipartBody = (MultipartBody) requestBody;
                        for (int i = 0; i < multipartBody.size(); i++) {
                            builder.addPart(multipartBody.part(i));
                        }
                        requestBuilder.method(original.method(), builder.build());
                        sign = getSign(timestamp, "", "");
                    } else if (requestBody instanceof FormBody) {
                        // Form values are concatenated in name order and URL-decoded before
                        // hashing. For example, b=2&a=1 gives "12" and sign = md5(signKey + "12" +
                        // timestamp). If a name appears twice, the map keeps the last value while
                        // the name stays twice in the list, so that last value is appended twice.
                        FormBody formBody = (FormBody) requestBody;
                        List<String> inputKeyList = new ArrayList<>();
                        Map<String, String> inputMap = new HashMap<>();
                        for (int i = 0; i < formBody.size(); i++) {
                            inputMap.put(formBody.encodedName(i), formBody.encodedValue(i));
                            inputKeyList.add(formBody.encodedName(i));
                        }
                        Collections.sort(inputKeyList, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                return o1.compareTo(o2);
                            }
                        });
                        StringBuilder value = new StringBuilder();
                        for (int i = 0; i < inputKeyList.size(); i++) {
                            String key = inputKeyList.get(i);
                            value.append(inputMap.get(key));
                        }
                        sign = HttpUtil.md5(ApiRetrofit.signKey + URLDecoder.decode(value.toString()) + timestamp);

                        FormBody.Builder formBuilder = new FormBody.Builder();
                        String extraForm = bodyToString(formBuilder.build());
                        body = body + (body.length() > 0 && extraForm.length() > 0 ? "&" : "") + extraForm;
                        // Re-sends the body text as a new RequestBody with the original content
                        // type, because the original body has already been consumed by
                        // bodyToString.
                        requestBuilder.method(original.method(), RequestBody.create(requestBody.contentType(), body));
                    }
                }
                // mUrl is built from the original URL unchanged, so this keeps the same address.
                Request.Builder build = requestBuilder.url(mUrl.build());
                build.header("timestamp", timestamp);
                build.header("signature", sign);
                SharedPreferences sp = AccountManager.getInstance().getSharedPreferences(SP_FILE);
                User user = null;
                // Without a stored user, the default "" makes Gson return null, and the token
                // header is sent empty.
                String userJson = sp.getString(KEY_USER_INFO, "");
                Gson gson = new Gson();
                // The instanceof test always holds for a new Gson, so the instrumented fromJson
                // branch is the one taken.
                user = !(gson instanceof Gson) ? gson.fromJson(userJson, User.class) : NBSGsonInstrumentation.fromJson(gson, userJson, User.class);
                if (user != null) {
                    build.header("token", user.token);
                } else {
                    build.header("token", "");
                }
                build.header("clienttype", "android");
                build.header("Version", DeviceInfo.getAppVersion(getContext()));
                build.header("Agent", DeviceInfo.getOS());
                build.header("Accept-Language", "zh-CN");
                build.header("Device-Id", getUUID(ApiRetrofit.getContext()));
                // header() replaces any earlier value with the same name, so Version is finally
                // taken from the StockCache context.
                build.header("Version", DeviceInfo.getAppVersion(StockCache.getInstance().getContext()));
                build.header("Agent", DeviceInfo.getOS());
                // OkHttp header names are case-insensitive, so this replaces the "Agent" value set
                // above and the request carries agent: api.
                build.header("agent", "api");
                build.header("channel", "sinagp");
                build.header("Accept-Language", "zh-CN");
                build.header("appId", RequestInfo.getAppId(StockCache.getInstance().getContext()));
                build.header("serverId", "5000");
                build.header("appVersion", DeviceInfo.getAppVersion(StockCache.getInstance().getContext()));
                build.header("osname", DeviceInfo.getOS());
                build.header("net", DeviceInfo.getNetworkClassName(StockCache.getInstance().getContext()));
                build.header("activityId", RequestInfo.getActivityId());
                build.header("reffer", RequestInfo.getReferrer());
                return chain.proceed(build.build());
            }
        };
    }

    private static String getSign(String timestamp, String body, String url) {
        String sign;
        StringBuilder v = new StringBuilder();
        if (!TextUtils.isEmpty(body)) {
            v.append(splitParams(body));
        } else {
            // 获取请求路径地址
            String[] mForms = url.split("[?]");
            // 判断请求路径是否有参数
            if (mForms.length > 1) {
                // 拼接请求路径上的value
                v = splitParams(mForms[1]);
            }
        }
        sign = HttpUtil.md5(signKey + v.toString() + timestamp);
        return sign;
    }

    /**
     * Sorts whole "name=value" strings, so the order is by name and then by value, and appends
     * each value. A pair without "=" or with an empty value adds nothing, and "t=a=b" adds only
     * "a". The values are not URL-decoded here, unlike the form path.
     */
    private static StringBuilder splitParams(String body) {
        StringBuilder value = new StringBuilder();
        String[] args = body.split("[&]");
        List<String> dicLists = new ArrayList<>(Arrays.asList(args));
        Collections.sort(dicLists, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        for (int i = 0; i < dicLists.size(); i++) {
            String[] xx = dicLists.get(i).split("[=]");
            if (xx.length > 1) {
                value.append(xx[1]);
            }
        }
        return value;
    }

    /**
     * Generated on first use as 32 hex characters followed by the System.nanoTime digits. It is
     * written with a synchronous commit and read back unchanged afterwards, so the Device-Id stays
     * the same until the app data is cleared.
     */
    public static String getUUID(Context context) {
        String uuid;
        SharedPreferences mShare = context.getSharedPreferences("UUID", context.MODE_PRIVATE);
        uuid = mShare.getString("UUID", null);
        if (uuid == null) {
            SharedPreferences.Editor editor = mShare.edit();
            uuid = UUID.randomUUID().toString().replace("-", "") + System.nanoTime();
            editor.putString("UUID", uuid);
            editor.commit();
        }
        return uuid;
    }


    /**
     * Returns "" for a null body and the literal text "did not work" when writing the body throws
     * IOException. Because that text is non-empty, such a request goes down the body-signing
     * branches.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            RequestBody copy = request;
            if (copy == null) {
                return "";
            }
            final Buffer buffer = new Buffer();
            copy.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    private static Interceptor getCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Offline requests get FORCE_CACHE; with no stored response, OkHttp then answers
                // 504 without touching the network.
                boolean connected = DeviceInfo.isConnection(getContext());
                if (!connected) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response originalResponse = chain.proceed(request);
                // Only successful responses get their Cache-Control rewritten; error responses
                // pass through as the server sent them.
                if (originalResponse.isSuccessful()) {
                    final String cacheControl;
                    if (DeviceInfo.isConnection(getContext())) {
                        // Online responses stay fresh for 1800 s when the account type is above 0,
                        // and for 300 s otherwise.
                        int maxAge = StockCache.getInstance().getAccountType() > 0 ? 60 * 30 : 60 * 5;
                        cacheControl = "public, max-age=" + maxAge;
                        originalResponse = originalResponse.newBuilder()
                                .removeHeader("Pragma")
                                .removeHeader("Cache-Control")
                                .header("Cache-Control", cacheControl)
                                .build();
                    } else {
                        // A successful response received while offline is marked usable for up to
                        // 86400 s of staleness.
                        cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24;
                        originalResponse = originalResponse.newBuilder()
                                .removeHeader("Pragma")
                                .removeHeader("Cache-Control")
                                .header("Cache-Control", cacheControl)
                                .build();
                    }
                }
                return originalResponse;
            }
        };
    }

    private static Interceptor getCustomLoggingInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                long start = System.currentTimeMillis();
                Request request = chain.request();
                StringBuilder out = new StringBuilder();
                out.append("url:" + request.url().url());
                out.append("\nmethod:" + request.method());
                out.append("\nheader:" + "\n" + request.headers().toString());
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    if (formBody.size() > 0) {
                        for (int i = 0; i < formBody.size(); i++) {
                            out.append("\n" + formBody.name(i) + "=" + formBody.value(i));
                        }
                    }
                } else if (request.body() instanceof MultipartBody) {
                    MultipartBody mBody = (MultipartBody) request.body();
                    if (mBody.size() > 0) {
                        for (int i = 0; i < mBody.size(); i++) {
                            out.append("\n" + mBody.part(i));
                        }
                    }
                }
                Response response = chain.proceed(request);
                out.append("\nsuccess:" + response.isSuccessful());
                out.append(",code:" + response.code());
                out.append(",idle:" + (System.currentTimeMillis() - start) + "ms");
                out.append(",message:" + response.message());
                out.append(",cache:" + response.cacheResponse());
                Log.e(TAG, out.toString());
                return response;
            }
        };
    }


    /**
     * Stored in an "http" subdirectory of the cache root, capped at 50 MiB. It calls getInstance,
     * so building the cached client before createInstance throws.
     */
    private static Cache getCache() {
        File httpCacheDirectory = new File(getInstance().mCacheRootDir, "http");
        int cacheSize = 50 * 1024 * 1024; // 50 MiB
        return new Cache(httpCacheDirectory, cacheSize);
    }

    private static Interceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor log = new HttpLoggingInterceptor();
        log.setLevel(HttpLoggingInterceptor.Level.BODY);
        return log;
    }

    private static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                boolean verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                Log.d(TAG, "HostnameVerifier " + verified + ":" + s);
                return verified;
            }
        };
    }

    private static CertificatePinner getCertificatePinner() {
        return new CertificatePinner.Builder().build();
    }

    private static CacheControl getCacheControl(boolean offlineCacheEnable) {
        CacheControl mCacheControl;
        CacheControl.Builder builder = new CacheControl.Builder();
        if (!offlineCacheEnable) {
            builder.onlyIfCached();
            builder.maxStale(60 * 60, TimeUnit.SECONDS);
        } else {
            builder.maxAge(60, TimeUnit.SECONDS);
            builder.minFresh(1, TimeUnit.SECONDS);
        }
        mCacheControl = builder.build();
        return mCacheControl;
    }

    private static SSLSocketFactory getUnSafeSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // null trust managers fall back to the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException |
                KeyManagementException e) {
            android.util.Log.e(TAG, "getUnsafeOkHttpClient" + e);
        }
        return null;
    }

    /**
     * Called only from createInstance, which has already rejected null arguments.
     */
    private void init(Context context, File cacheRootDir) {
        mContext = context.getApplicationContext();
        mCacheRootDir = cacheRootDir;
    }
}
