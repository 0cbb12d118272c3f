/*
 * Helpers for query strings. encodeQueryParams URL-encodes each parameter value in place within
 * the original URL text. getQueryParam pulls one parameter's value out of a URL and turns any
 * failure into an empty string.
 */
package app.util2;

import android.net.Uri;

import com.google.common.base.Splitter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;

import app.text.StringUtils;

public class UrlUtils {

    public static String encodeQueryParams(String url) {
        String result = url;
        if(!StringUtils.isEmpty(url)){
            try{
                Uri uri = Uri.parse(url);
                Set<String> paramNames = uri.getQueryParameterNames();
                if(paramNames != null && paramNames.size() > 0){
                    for(String paramName : paramNames){
                        String paramValue = uri.getQueryParameter(paramName);
                        try {
                            // getQueryParameter returns the decoded first value, and the raw text
                            // is searched for name=value using it. An already-encoded value such
                            // as %20 then no longer matches and stays as it is, while q=a b
                            // becomes q=a+b.
                            String newParamValue = URLEncoder.encode(paramValue, "UTF-8");
                            result = result.replace(paramName + "=" + paramValue, paramName + "=" + newParamValue);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }catch (Exception e){
                // an unparsable url is returned unchanged
            }
        }
        return result;
    }

    public static String getQueryParam(String url, String key) {
        String value = "";
        try {
            // Without a '?', indexOf gives -1, so the whole URL is split. An entry without '=', a
            // duplicate key or a missing key each throws, and the method falls back to "".
            String queryParamsStr = url.substring(url.indexOf("?") + 1);
            value = Splitter.on("&").withKeyValueSeparator("=").split(queryParamsStr).get(key);
            // Every "#/" is removed from the value, so x=1#/ yields 1.
            value = value.replace("#/", "");
        } catch (Exception e) {
            value = "";
        }
        return value;
    }
}
