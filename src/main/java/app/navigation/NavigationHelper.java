/*
 * Turns route strings into navigation intents and launches them. Each entry path normalizes the
 * URL, which wraps http and https links into the in-app web route, then parses it and maps its
 * path to a NavigationPage. Unknown pages show an update dialog, while known pages get their query
 * parameters as extras in an intent built by createNavigationIntent. NuggetRouter resolves that
 * intent before launch. navigateInternal also merges caller extras, a title and source values into
 * the parameters.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.dialog8.UpdateAlertDialog;

import com.soltetec.newstar.provider.navigations.NavigationPage;
import com.soltetec.newstar.provider.navigations.NuggetNavigationMessage;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 路由助手
 */

public class NavigationHelper extends launcher.BaseLauncher {
    /**
     * "&amp;" from HTML escaping becomes '&' before parsing. Null is treated as an empty string.
     */
    public static Uri parseUri(String url) {
        if (url == null) {
            url = "";
        }
        url = url.replaceAll("&amp;", "&");
        return Uri.parse(url);
    }

    /**
     * 路由跳转
     *
     * @param context 上下文
     * @param url     路由
     */
    public static void navigate(Context context, String url, String service) {
        url = normalizeUrl(url);
        Uri uri = parseUri(url);
        if (uri == null) {
            return;
        }
        try {
            String path = uri.getPath();

            // A URL without a path, such as an empty string, does nothing.
            if (path != null && !path.isEmpty()) {
                NavigationPage page = NavigationPage.fromPath(path);

                if (page == NavigationPage.UNKNOW) {
                    //todo 需更新app提示
                    UpdateAlertDialog dialog = new UpdateAlertDialog(context);
                    dialog.show();
                } else if (page != null) {
                    // Only pages for which isLoginRequired is true are launched; other known pages
                    // do nothing.
                    if (page.isLoginRequired()) {
                        HashMap<String, String> param = getQueryParams(uri);
                        startNavigation(context, page, param, service);
                    }
                }
            }
        } catch (Throwable e) {
            // Any exception, including one from the dialog or the router, is printed and
            // swallowed, so callers never see a failure.
            e.printStackTrace();
        }

    }

    /**
     * 路由跳转，不带来源
     */
    public static void navigate(Context context, String url) {
        // The cast picks the three-argument overload, passing no source.
        navigate(context, url, (String) null);
    }

    /**
     * 打开一个链接（广告等）：web 链接进网页，路由链接进对应页面；空链接什么都不做。
     */
    public static void openLink(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        navigate(context, link);
    }

    /**
     * 路由跳转
     *
     * @param context 上下文
     * @param url     路由
     * @param title   header 标题
     */
    public static void navigate(Context context, String url, String title, String service) {
        navigateInternal(context, url, title, service, "", null);
    }

    /**
     * 路由跳转
     */
    public static void navigateWithParams(Context context, String url, String title, String source, String secondSource, Map<String, String> extra) {
        navigateInternal(context, url, title, source, secondSource, extra);
    }

    public static void navigateInternal(Context context, String url, String title, String source, String secondSource, Map<String, String> extra) {
        try {
            url = normalizeUrl(url);
            Uri uri = parseUri(url);
            String path = uri.getPath();

            if (path != null && !path.isEmpty()) {
                NavigationPage page = NavigationPage.fromPath(path);

                if (page == NavigationPage.UNKNOW) {
                    //todo 需更新app提示
                    UpdateAlertDialog dialog = new UpdateAlertDialog(context);
                    dialog.show();
                } else if (page != null) {
                    if (page.isLoginRequired()) {
                        HashMap<String, String> param = getQueryParams(uri);

                        if (param != null) {
                            if (extra != null) {
                                // Caller extras overwrite URL parameters of the same key, and a
                                // URL or extra "source" replaces the source argument:
                                // "page?source=a" with source "b" launches with source "a".
                                param.putAll(extra);
                            }

                            if (!param.containsKey("title")) {
                                param.put("title", title);
                            }

                            if (param.containsKey("source")) {
                                source = param.get("source");
                            }

                        }

                        // When the URL has no query, param stays null and is created here only if
                        // a source is present; otherwise the page gets null extras.
                        if (!TextUtils.isEmpty(source)) {
                            if (param == null) {
                                param = new HashMap<>();
                            }
                            param.put("source", source);
                            param.put("ytxSource", source);
                        }
                        startNavigationWithSource(context, page, param, source, secondSource);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开首页资讯（如红包弹窗的"去阅读"），source 记为来源；context 为空时什么都不做。
     */
    public static void openWithSource(Context context, String source) {
        if (context == null) {
            return;
        }
        startNavigation(context, NavigationPage.INDEX, null, source);
    }

    public static void startNavigation(Context context, NavigationPage page, HashMap<String, String> extras, String service) {
        Intent intent = createNavigationIntent(page, extras, service);
        Intent targetIntent = NuggetRouter.getInstance().resolveIntent(context, intent);
        launch(context, targetIntent);
    }

    public static void startNavigationWithSource(Context context, NavigationPage page, HashMap<String, String> extras, String source, String secondSource) {
        // An empty secondSource falls back to the plain path, so the "second_source" extra is set
        // only when there is a value.
        if (TextUtils.isEmpty(secondSource)) {
            startNavigation(context, page, extras, source);
        } else {
            Intent intent = createNavigationIntent(page, extras, source);
            intent.putExtra("second_source", secondSource);
            Intent targetIntent = NuggetRouter.getInstance().resolveIntent(context, intent);
            launch(context, targetIntent);
        }
    }

    public static Intent createNavigationIntent(NavigationPage page, HashMap<String, String> extras, String service) {
        NuggetNavigationMessage message = new NuggetNavigationMessage();
        message.page = page;
        message.extras = extras;
        Intent intent = new Intent();

        // A "welfareCenter" key in the extras is mirrored as its own intent extra, whatever its
        // value.
        if (null != message.extras && extras.containsKey("welfareCenter")) {
            intent.putExtra("welfareCenter", "welfareCenter");
        }
        // The message travels under its class's simple name, so the receiving side must read it by
        // that same key.
        intent.putExtra(NuggetNavigationMessage.class.getSimpleName(), message);
        // The source extra is put even when service is null.
        intent.putExtra("source", service);
        return intent;
    }

    /**
     * 规则化url
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return UrlUtils.buildWebUrl(url);
        }
        return url;
    }


    public static HashMap<String, String> getQueryParams(Uri uri) {
        Set<String> queryParams = uri.getQueryParameterNames();
        // No query yields null rather than an empty map, which navigateInternal checks before
        // merging.
        if (queryParams == null || queryParams.isEmpty()) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String key : queryParams) {
            try {
                String value = uri.getQueryParameter(key);
                // Web-link values are stored as returned, and other values get one more UTF-8
                // decode; if decoding throws, the raw value is kept.
                if (!value.startsWith("http://") && !value.startsWith("https://")) {
                    value = URLDecoder.decode(value, "utf-8");
                    params.put(key, value);
                } else {
                    params.put(key, value);
                }
            } catch (Throwable e) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        return params;
    }



}
