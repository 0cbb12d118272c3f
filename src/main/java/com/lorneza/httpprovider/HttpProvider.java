/*
 * Builds the shared OkHttp clients and the Retrofit instances used to reach each ApiHost.
 * createRetrofit asks getClient for a client, which lazily builds one of two cached clients from a
 * common base. Hosts flagged test get SignInterceptor, which adds a timestamp and an MD5 signature
 * over the request parameters; all other hosts get HeaderInterceptor, which adds only fixed
 * headers. Both interceptors and buildClient read the static settings installed through
 * HttpClientConfig.setSettings. Settings must therefore be set before the first client is built,
 * because a cached client does not pick up interceptors from later settings.
 */
package com.lorneza.httpprovider;

import android.text.TextUtils;

import adapter.PeriodTypeAdapter;
import api.ApiHost;
import api.ApiUrls;
import com.nortevio.logutil.Logger;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.RetrofitBuilder;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@NBSInstrumented
public class HttpProvider {

    /**
     * Set by HttpClientConfig.setSettings. While it is null, no app ID, device ID or extra
     * interceptors are added.
     */
    public static HttpClientConfig.ClientSettings settings;
    /**
     * Built on first use by getClient and reused afterwards for every host of the same kind.
     */
    public static OkHttpClient plainClient;
    public static OkHttpClient signedClient;

    public static OkHttpClient baseClient;

    static {
        // Every client derives from this base through newBuilder, so each one inherits the 30 s
        // connect timeout and the 20 s read timeout.
        OkHttpClient.Builder baseBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        baseClient = NBSOkHttp3Instrumentation.builderInit(baseBuilder);
    }

    /**
     * Adds the given interceptor first, so it runs before any interceptor from settings. Without
     * settings, the client has only that interceptor on top of the base. If settings.createClient
     * returns a client, that client is returned as is and the settings interceptors below are not
     * added; the builder it received already carries the given interceptor.
     */
    public static OkHttpClient buildClient(Interceptor interceptor) {

        OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
        clientBuilder.addInterceptor(interceptor);
        if (settings == null) {
            return NBSOkHttp3Instrumentation.builderInit(clientBuilder);
        }
        if (settings.createClient(clientBuilder) != null) {
            return settings.createClient(clientBuilder);
        }else {
            // Application interceptors run in the order they are added: first the single settings
            // interceptor, then each interceptor in getInterceptors. The network interceptor runs
            // only on calls that reach the network.
            Interceptor inte = settings.getInterceptor();
            if(inte != null) {
                clientBuilder.addInterceptor(inte);
            }

            if(settings.getNetworkInterceptor() != null){
                clientBuilder.addNetworkInterceptor(settings.getNetworkInterceptor());
            }

            if(settings.getInterceptors() != null && settings.getInterceptors().size() > 0){
                for(Interceptor extraInterceptor : settings.getInterceptors()){
                    clientBuilder.addInterceptor(extraInterceptor);
                }
            }
        }
        return NBSOkHttp3Instrumentation.builderInit(clientBuilder);
    }

    /**
     * Builds a new Retrofit on each call but reuses the cached client for the host.
     */
    public static Retrofit createRetrofit(ApiHost apiHost) {
        // Registers PeriodTypeAdapter so that Service.PeriodType values are converted through it
        // in JSON.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Service.PeriodType.class, new PeriodTypeAdapter())
                .create();
        // Retrofit asks converters in registration order, so protobuf message types are handled by
        // the proto converter and everything else falls through to Gson. Gson accepts any type, so
        // it must stay last.
        return new RetrofitBuilder()
                .addConverterFactory(ProtoConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getClient(apiHost))
                .baseUrl(ApiUrls.getBaseUrl(apiHost))
                .debug(Logger.isEnabled())
                .build();
    }

    /**
     * Sends the request unsigned, adding only fixed client headers, plus Device-Id when settings
     * supply a non-empty one.
     */
    public static class HeaderInterceptor implements Interceptor {
        public HeaderInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            HttpUrl.Builder originalHttpUrl = original.url().newBuilder();
            // addHeader appends rather than replaces, so a header already present on the request
            // is sent twice.
            Request.Builder requestBuilder = original.newBuilder()
                    .url(originalHttpUrl.build())
                    .addHeader("clienttype", "android")
                    .addHeader("Accept-Language", "zh-CN");
            if (settings != null && !TextUtils.isEmpty(settings.getDeviceId())) {
                requestBuilder.addHeader("Device-Id", settings.getDeviceId());
            }
            requestBuilder.addHeader("agent", "api")
                    .addHeader("channel", "sinagp");
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }

    @NBSInstrumented
    public static class SignInterceptor implements Interceptor {
        /**
         * Reads the whole body into memory as UTF-8 text. Returns an empty string for a null body,
         * and the literal text "did not work" if writing fails; that text is then signed like any
         * other body.
         */
        public static String bodyToString(final RequestBody request) {
            try {
                if (request == null) {
                    return "";
                }
                final Buffer buffer = new Buffer();
                request.writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "did not work";
            }
        }

        public static String signature(String timestamp, String paramStr, String url) {
            StringBuilder paramBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(paramStr)) {
                paramBuilder = sortParams(paramStr);
            } else {
                String[] params = url.split("[?]");
                if (params.length > 1) {
                    String param = params[1];
                    paramBuilder = sortParams(param);
                }
            }
            String secret = "YOUR_SIGN_SECRET";
            paramBuilder.append(timestamp);
            return md5(secret + paramBuilder.toString());
        }

        /**
         * Returns the MD5 digest as 32 lowercase hex characters, padding each byte to two digits,
         * so byte 0x0A becomes "0a". Empty or null input gives an empty string, and getBytes uses
         * the platform default charset.
         */
        public static String md5(String string) {
            if (TextUtils.isEmpty(string)) {
                return "";
            }
            MessageDigest md5 = null;
            try {
                md5 = MessageDigest.getInstance("MD5");
                byte[] bytes = md5.digest(string.getBytes());
                String result = "";
                for (byte b : bytes) {
                    String temp = Integer.toHexString(b & 0xff);
                    if (temp.length() == 1) {
                        temp = "0" + temp;
                    }
                    result += temp;
                }
                return result;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Sorts the raw key=value pairs as whole strings, so keys come out in lexicographic order,
         * then appends only the values, still URL-encoded. Pairs without a value contribute
         * nothing: "c&b=2&a=1" sorts to a=1, b=2, c and yields "12". Only the text between the
         * first and second '=' is kept.
         */
        public static StringBuilder sortParams(String urlParams) {
            StringBuilder paramStrBuilder = new StringBuilder();
            String[] akeys = urlParams.split("[&]");
            List<String> keys = new ArrayList<String>(Arrays.asList(akeys));
            Collections.sort(keys, new Comparator<String>() {
                public int compare(String s1, String s2) {
                    return s1.compareTo(s2);
                }
            });
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String[] tempKeys = key.split("[=]");
                if (tempKeys.length > 1) {
                    paramStrBuilder.append(tempKeys[1]);
                }
            }
            return paramStrBuilder;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // One timestamp feeds both the signature and the timestamp header, so the two always
            // match.
            String timestamp = String.valueOf(System.currentTimeMillis());
            HttpUrl.Builder originalHttpUrl = original.url().newBuilder();
            Request.Builder requestBuilder = original.newBuilder();
            final RequestBody body = chain.request().body();
            String bodyStr = bodyToString(body);
            boolean isGetRequest = original.method().equalsIgnoreCase("GET");
            boolean isDeleteRequest = original.method().equalsIgnoreCase("DELETE");

            String signature = "";
            // GET, DELETE and requests with no body text are signed over their URL query; other
            // methods with a body are signed over the body as below.
            if (isGetRequest || isDeleteRequest|| TextUtils.isEmpty(bodyStr)) {
                signature = signature(timestamp, "", originalHttpUrl.toString());
            } else if(body!=null&&!TextUtils.isEmpty(bodyStr)){
                // A JSON body is re-serialized through JSONObject, and the request body is
                // replaced with that exact text, so the server receives the same bytes that were
                // signed. If parsing fails, the raw text is signed and sent.
                if (body.contentType().toString().toLowerCase().startsWith("application/json")) {
                    String secret = "YOUR_SIGN_SECRET";
                    try {
                        JSONObject jsonObject = new JSONObject(bodyStr);
                        bodyStr = NBSJSONObjectInstrumentation.toString(jsonObject);
                        signature = md5(secret + bodyStr + timestamp);
                    } catch (JSONException e) {
                        Logger.printError(e);
                        signature = md5(secret + bodyStr + timestamp);
                    }
                    requestBuilder.method(original.method(), RequestBody.create(body.contentType(), bodyStr));
                } else if (body instanceof MultipartBody) {
                    // A multipart body is rebuilt with the same parts as form-data, and its
                    // signature covers only the timestamp: signature(timestamp, "", "") finds no
                    // query and hashes secret + timestamp.
                    MultipartBody.Builder newBuilder = new MultipartBody.Builder();
                    newBuilder.setType(MultipartBody.FORM);
                    MultipartBody multipartBody = (MultipartBody) body;
                    for (int i = 0; i < multipartBody.size(); i++) {
                        newBuilder.addPart(multipartBody.part(i));
                    }
                    requestBuilder.method(original.method(), newBuilder.build());
                    signature = signature(timestamp, "", "");
                }else if(body instanceof FormBody){
                    // A form body is signed over its values ordered by encoded field name, joined
                    // and then URL-decoded as one string. For a=1&b=x%20y the signed text is
                    // secret + "1x y" + timestamp. A repeated name keeps only its last value in
                    // formMap but appears once per occurrence in keyList, so that value is
                    // appended once per occurrence.
                    FormBody formBody = (FormBody) body;
                    List<String> keyList = new ArrayList<String>();
                    Map<String, String> formMap = new HashMap<String, String>();
                    for(int i=0;i<formBody.size();i++){
                        String tempKey = formBody.encodedName(i);
                        String tempValue = formBody.encodedValue(i);
                        formMap.put(tempKey,tempValue);
                        keyList.add(tempKey);
                    }
                    //按照key进行排序
                    Collections.sort(keyList, new Comparator<String>() {
                        public int compare(String s1, String s2) {
                            return s1.compareTo(s2);
                        }
                    });
                    StringBuilder paramsBuilder = new StringBuilder();
                    for(int j=0;j<keyList.size();j++){
                        String key = keyList.get(j);
                        paramsBuilder.append(formMap.get(key.trim()));
                    }
                    String secret = "YOUR_SIGN_SECRET";
                    signature = md5(secret + URLDecoder.decode(paramsBuilder.toString()) + timestamp);
                    // An empty FormBody yields no text, so the '&' join leaves bodyStr unchanged;
                    // the body is still recreated from bodyStr with the original content type.
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    String extraForm = bodyToString(formBuilder.build());
                    bodyStr = bodyStr + (bodyStr.length() >0 && extraForm.length() >0 ?"&":"")+ extraForm;
                    requestBuilder.method(original.method(), RequestBody.create(body.contentType(), bodyStr));
                }

            }
            // A non-empty body that is neither JSON, multipart nor form matches no branch above,
            // so its signature stays empty and the header is sent blank.
            requestBuilder.url(originalHttpUrl.build())
                    .addHeader("timestamp", timestamp)
                    .addHeader("signature", signature) // rely on previous signature step
                    .addHeader("clienttype", "android")
                    .addHeader("Accept-Language", "zh-CN");
            if (settings != null){
                if (!TextUtils.isEmpty(settings.getDeviceId())){
                    requestBuilder.addHeader("Device-Id", settings.getDeviceId());
                }
                // appId is added only when settings exist, and its value is passed on from
                // getAppId without a check.
                requestBuilder.addHeader("appId", settings.getAppId());
            }
            requestBuilder.addHeader("agent", "api")
                    .addHeader("channel", "sinagp")
                    .addHeader("serverId", "5000")
            ;
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }

    /**
     * Each kind of client is built once, on first use, and then shared by every host with the same
     * test flag; buildClient reads settings only at that moment.
     */
    public static OkHttpClient getClient(ApiHost apiHost) {
        if (apiHost.test) { // 测试下走签名，正式下走header
            if (signedClient == null) {
                signedClient = buildClient(new SignInterceptor());
            }
            return signedClient;
        }
        if (plainClient == null) {
            plainClient = buildClient(new HeaderInterceptor());
        }
        return plainClient;
    }
}
