/*
 * Exercises the web page's request interception. A file written under the activity's files
 * directory at h5, and registered by name in the MMKV string set, must be returned by the
 * WebViewActivity's WebViewClient when shouldInterceptRequest is given a ytxioscustomscheme URL
 * naming that file. The client is called directly with a hand-built request rather than through a
 * page load, so only the response body is asserted.
 */
package com.soltetec.newstar.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.util.MmkvUtils;
import app.webview.WebViewActivityUtil;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page file the app has cached (WebViewLoadSourceService saves them in the app's own files, under h5) is served to
 * the page from there when the page asks for it through the "ytxioscustomscheme" scheme.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewLocalSourceTest {

    @Test
    public void aCachedPageFileIsServedFromTheAppsOwnFiles() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted before the page is built, so any storage permission check made during setup
        // passes.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file sits directly under h5, while the request URL puts it under /js/, so the match
        // this test pins does not depend on the URL's directory part.
        File cached = new File(host.getFilesDir(), "h5/fund-detail.js");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "render();".getBytes(StandardCharsets.UTF_8));
        // Records the file name in the set stored under these two keys; together with the file on
        // disk, this is what the test treats as a cached page file.
        MmkvUtils.putStringSet2("mmkv_web_file_name", "web_load_file_name", new HashSet<>(Collections.singleton("fund-detail.js")));

        // about:blank keeps the page from loading real content; only the client's interception is
        // exercised.
        Intent intent = WebViewActivityUtil.buildTitleUrlIntent(host, "about:blank", "Fund");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Lets posted setup work create the fragment and its web view before getWebViewFragment is
        // read.
        ShadowLooper.idleMainLooper();
        WebView web = page.getWebViewFragment().getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();

        WebResourceResponse served = client.shouldInterceptRequest(web, request("ytxioscustomscheme://h5.example/js/fund-detail.js"));
        assertNotNull(served);
        // InputStream.readAllBytes needs Java 9 or later on the test JVM.
        assertEquals("render();", new String(served.getData().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Only getUrl carries information; the other members return fixed values for a plain
     * sub-resource GET with no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
