/*
 * Builds Retrofit clients for the quote API and signs every outgoing request. A static Gson with
 * DateTime and boolean adapters serves as the converter. Each client gets an interceptor that adds
 * a client type header and, when one can be computed, an MD5 signature header. The signature
 * covers query and form-style body parameters merged in order and rendered as JSON, followed by
 * the comma-joined parameter names and two fixed suffixes. getQuoteService builds the
 * StockQuoteService once and caches it in a static field.
 */
package app.quote4;

import android.net.Uri;
import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Set;

import okio.BufferedSink;
import okio.Okio;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import adapter.BooleanTypeAdapter;
import adapter.DateTimeTypeAdapter;

import network.RetrofitBuilder;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class ApiClient {
    public static boolean useTestEnv;
    private static final String SIGN_APPLY_KEY = "YOUR_SIGN_SECRET";
    private static final String SIGN_APPLY_AND = "and";

    public static Gson gson;

    public static StockQuoteService quoteService;

    static {
        BooleanTypeAdapter booleanTypeAdapter = new BooleanTypeAdapter();
        // The same adapter instance serves boxed and primitive boolean, so both decode alike.
        gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(Boolean.class, booleanTypeAdapter)
                .registerTypeAdapter(boolean.class, booleanTypeAdapter)
                .create();
    }

    public static Retrofit buildRetrofit(String baseUrl, Gson gson) {
        GsonConverterFactory gsonConverterFactory;
        // Without a Gson the converter falls back to a default one without these adapters.
        if (gson != null) {
            gsonConverterFactory = GsonConverterFactory.create(gson);
        } else {
            gsonConverterFactory = GsonConverterFactory.create();
        }
        // useTestEnv is read here, so changing it only affects clients built afterwards.
        return new RetrofitBuilder().baseUrl(baseUrl)
                .debug(useTestEnv)
                .connectTimeout(30)
                .readTimeout(30)
                .addConverterFactory(gsonConverterFactory)
                .addInterceptor(createSignInterceptor())
                .build();
    }

    public static Interceptor createSignInterceptor() {
        return new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                Headers headers = buildSignedHeaders(original);
                // Only the headers change, so the signature is computed over the same URL and body
                // that are sent.
                return chain.proceed(original.newBuilder()
                        .headers(headers)
                        .build());
            }

            public final Headers buildSignedHeaders(Request request) {
                Headers headers = request.headers();
                if (headers == null) {
                    return headers;
                }

                Headers.Builder requestHeadersBuilder = headers.newBuilder();
                requestHeadersBuilder.add("clienttype", "android");

                final String sign = getSign(request);
                // When computeSign returns null, the request goes out without a sign header
                // instead of failing.
                if (!TextUtils.isEmpty(sign)) {
                    requestHeadersBuilder.add("sign", sign);
                }

                return requestHeadersBuilder.build();
            }
        };
    }

    public static String getSign(Request request) {
        return computeSign(request);
    }

    /**
     * 签名: 参数 JSON + 参数名(逗号分隔) + 签名密钥, 再取 MD5
     */
    public static String computeSign(Request request) {
        try {
            HttpUrl httpUrl = request.url();
            if (httpUrl == null) {
                return null;
            }
            String queryString = httpUrl.encodedQuery();

            LinkedHashMap<String, Object> queryParamMap = new LinkedHashMap<>();
            // Query parameters go in first. Body parameters with the same name then overwrite the
            // value but keep the key's first position in the LinkedHashMap.
            if (!TextUtils.isEmpty(queryString)) {
                putQueryParams(queryParamMap, queryString);
            }

            RequestBody requestBody = request.body();

            if (requestBody != null) {
                // The body is decoded as UTF-8 and parsed as if it were a query string.
                String requestBodyString = requestBodyToString(requestBody);
                if (!TextUtils.isEmpty(requestBodyString)) {
                    putQueryParams(queryParamMap, requestBodyString);
                }
            }

            String stringObject = "{}";
            String queryKeys = "";
            if (!queryParamMap.isEmpty()) {
                Gson unescapedGson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();
                stringObject = unescapedGson.toJson(queryParamMap);
                queryKeys = Joiner.on(",").join(queryParamMap.keySet());
            }
            // Example: query a=1&b=x gives {"a":"1","b":"x"} then "a,b", then the two suffixes.
            // With no parameters the input is {} followed directly by the suffixes.
            String sign = stringObject + queryKeys + SIGN_APPLY_KEY + SIGN_APPLY_AND;
            return md5(sign);
        } catch (Exception e) {
            // Any failure while reading the URL or body is printed and turns into a null sign.
            e.printStackTrace();
        }
        return null;
    }

    public static String requestBodyToString(RequestBody requestBody) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedSink buffer = Okio.buffer(Okio.sink(out));
        requestBody.writeTo(buffer);
        buffer.flush();

        String requestBodyString = new String(out.toByteArray(), Charset.forName("utf-8"));

        buffer.close();

        return requestBodyString;
    }

    public static void putQueryParams(LinkedHashMap<String, Object> map, String queryString) {
        if (TextUtils.isEmpty(queryString)) {
            return;
        }
        // A dummy host is prepended only so Uri can parse the bare query. getQueryParameter
        // decodes percent escapes and, for a repeated name, returns its first value.
        Uri parseUri = Uri.parse("http://127.0.0.1?" + queryString);
        Set<String> params = parseUri.getQueryParameterNames();

        for (String key : params) {
            String param = parseUri.getQueryParameter(key);
            // Missing or empty values become "" so every name still appears in both the JSON and
            // the key list.
            if (TextUtils.isEmpty(param)) {
                param = "";
            }
            map.put(key, param);
        }
    }

    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");

            // getBytes() encodes with the platform default charset.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                // Each byte is masked to 0..255 and padded to two hex digits, for example 0x0a
                // gives "0a", so the result is 32 lowercase characters.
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

    public static void setUseTestEnv(boolean enable) {
        useTestEnv = enable;
    }

    public static StockQuoteService getQuoteService() {
        // Only the first call builds the service, and its base URL is fixed by useTestEnv at that
        // moment.
        if (quoteService != null){
            return quoteService;
        }
        quoteService = buildRetrofit(
                BaseUrls.getBaseUrl(useTestEnv,StockQuoteService.class.getSimpleName()),
                gson ).create(
                StockQuoteService.class);
        return quoteService;
    }
}
