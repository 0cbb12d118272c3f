/*
 * Builds and reads URLs for the in-app web route. buildWebUrl wraps a web link as the url
 * parameter of that route, then encodeUrlParams rebuilds the query with each non-empty value
 * encoded. parseQueryParams reads such URLs back, treating everything after "url=" as one value so
 * the wrapped link keeps its own query. It relies on toUrl to make custom schemes parseable by
 * java.net.URL.
 */
package app.navigation;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UrlUtils {
    public static String encodeUrlParams(String url) {

        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            // Any exception leaves url unchanged, so the input is returned as is.
            try {

                Uri uri = Uri.parse(url);

                // The base keeps scheme, host and path; the query is rebuilt from the parsed
                // names, and empty values are dropped.
                String baseUrl = url.substring(0, url.indexOf("?"));

                Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

                Set<String> keySet = uri.getQueryParameterNames();
                for (String key : keySet) {
                    String value = uri.getQueryParameter(key);
                    if (!TextUtils.isEmpty(value)) {
                        if (key.equals("url")) {
                            String originUrl = url.substring(url.indexOf("url") + 4, url.length());
                            builder.appendQueryParameter(key, URLEncoder.encode(originUrl, "UTF-8"));
                            break;
                        } else {
                            try {
                                value = URLEncoder.encode(value, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        builder.appendQueryParameter(key, value);
                    }
                }

                url = builder.build().toString();
            } catch (Throwable e) {
            }
        }

        return url;
    }

    public static String buildWebUrl(String url) {
        String fullUrl = String.format("myapp://app.example/web?url=%s", url);
        return encodeUrlParams(fullUrl);
    }


    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        URL parsedUrl = toUrl(url);
        if (parsedUrl == null) {
            return params;
        }

        try {

            String queryPart = parsedUrl.getQuery();
            if (queryPart == null) {
                return params;
            }

            // Prefixing "&" lets a leading "url=" match too, and the index then points at "url="
            // within queryPart: for "a=1&url=x" it is 4, giving "x" and leaving "a=1&" for the
            // loop.
            int urlIndex = ("&" + queryPart).indexOf("&url=");
            if (urlIndex >= 0) {
                String value = URLDecoder.decode(queryPart.substring(urlIndex + 4), "UTF-8");
                params.put("url", value);
                queryPart = queryPart.substring(0, urlIndex);
            }

            if (queryPart.length() > 0) {
                String[] parts = queryPart.split("&");
                for (String part : parts) {
                    int index = part.indexOf("=");
                    // Pairs with an empty key or an empty value are skipped.
                    if (index > 0 && index < (part.length() - 1)) {
                        String key = URLDecoder.decode(part.substring(0, index), "UTF-8");
                        String value = URLDecoder.decode(part.substring(index + 1), "UTF-8");
                        params.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }


    public static URL toUrl(String url) {
        if (url == null || url.length() == 0 || !url.contains("://")) {
            return null;
        }

        try {
            String protocol = "http";
            String temp = url.substring(url.indexOf("://"));
            return new URL(protocol + temp);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
