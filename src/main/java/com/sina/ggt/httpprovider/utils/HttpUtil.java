/*
 * Builds request signatures and inspects responses for an HTTP client. Signing reads a request's
 * query string and body, parses each as form-encoded pairs into one ordered map, serializes that
 * map to JSON, appends the comma-joined keys and the API key, and hashes the result with MD5.
 * isTokenExpired reads a response body without consuming it and matches its JSON code against a
 * fixed set of expiry codes.
 */
package com.sina.ggt.httpprovider.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.util.IOUtils;
import com.nortevio.logutil.Logger;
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

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    public static void convertHttpParamToMap(LinkedHashMap<String, Object> map, String data) {
        if (!TextUtils.isEmpty(data)) {
            // Android's Uri decodes a plus as a space, so literal pluses are escaped first to come
            // back as pluses.
            data = data.replaceAll("\\+", "%2B");
            // The dummy host only makes the string parseable as a URI.
            Uri uri = Uri.parse("http://127.0.0.1?" + data);
            Set<String> queryNames = uri.getQueryParameterNames();
            for (String name : queryNames) {
                // For a repeated name only its first value is kept; a missing or empty value
                // becomes "", so "a=1+2&b" yields a="1+2", b="".
                String v = uri.getQueryParameter(name);
                if (TextUtils.isEmpty(v)) {
                    v = "";
                }
                map.put(name, v);
            }
        }
    }

    public static String getRequestBodyData(RequestBody body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(out));
        body.writeTo(bufferedSink);
        bufferedSink.flush();
        // Decodes the written bytes as UTF-8 whatever the body's content type says.
        String data = new String(out.toByteArray(), Charset.forName("utf-8"));
        bufferedSink.close();
        return data;
    }

    public static String getSign(String apiKey, Request request) {
        String sign = null;
        try {
            HttpUrl url = request.url();
            if (url != null) {
                String queryString = url.query();
                RequestBody body = request.body();
                String bodyData = null;
                if (body != null) {
                    bodyData = HttpUtil.getRequestBodyData(body);
                }
                // The query string fills the params slot and the body the queryString slot, so
                // query pairs enter the map before body pairs.
                sign = getSign(apiKey, queryString, bodyData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    public static boolean isTokenExpired(Response response) {
        boolean isExpired = false;
        try {
            BufferedSource bufferedSource = response.body().source();
            // Buffering the whole body and reading from a clone leaves the body unread for later
            // consumers.
            bufferedSource.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = bufferedSource.buffer();
            Charset charset = IOUtils.UTF8;
            MediaType contentType = response.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String data = buffer.clone().readString(charset);
            // Any failure, such as a non-JSON body or no code field, falls through and reports
            // false.
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.getInt("code");
            // 服务端返回的token失效码
            if (code == -2101
                    || code == -10002
                    || code == 20002
                    || code == -200022
                    || code == 1101
                    || code == 2101
                    ) {
                isExpired = true;
            }
        } catch (Exception e) {

        }
        return isExpired;
    }

    public static String md5(String s) {
        String result = "";
        // Null or empty input returns "" without hashing.
        if(TextUtils.isEmpty(s)) return result;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(s.getBytes());
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                // Pads single-digit bytes, e.g. 0x0a gives "a" then "0a", so a digest yields 32
                // lowercase hex characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getSign(String apiKey, Object params, Object queryString) {
        try {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            String body = "";
            String key = "";
            String sign = "";

            // A LinkedHashMap argument becomes the working map itself, so queryString entries are
            // added into the caller's map; any other type is cast to String, and a non-String
            // throws, giving a null return.
            if (params instanceof LinkedHashMap) {
                map = (LinkedHashMap<String, Object>) params;
            } else {
                if (!TextUtils.isEmpty((String) params)) {
                    convertHttpParamToMap(map, (String) params);
                }
            }

            if (queryString instanceof LinkedHashMap) {
                // A key already present keeps its position but takes the later value.
                map.putAll((LinkedHashMap<String, Object>) queryString);
            } else {
                if (!TextUtils.isEmpty((String) queryString)) {
                    convertHttpParamToMap(map, (String) queryString);
                }
            }

            if (!map.isEmpty()) {
                // HTML escaping is off so characters like < and = stay literal in the hashed JSON.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                body = gson.toJson(map);
                key = Joiner.on(",").join(map.keySet());
            } else {
                body = "{}";
                key = "";
            }

            // E.g. {a:"1", b:"2"} gives {"a":"1","b":"2"}a,b then the API key; an empty map gives
            // {} then the key.
            sign = body + key + apiKey;
            String mds = md5(sign);
            Logger.debugWithTag("----", "sign: " + mds);
            return mds;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
