/*
 * Wraps one HttpURLConnection for a single request. a(String) opens it with 5-second connect and
 * read timeouts, no caching, input enabled and redirects off. Headers are then added with a(field,
 * value) before a() connects, after which b(), c() and d() read the status, header map and body,
 * and e() disconnects.
 */
package com.taobao.sophix.d.a;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class b_2 implements c_2 {

    private HttpURLConnection a;

    @Override
    public void a(String url) throws IOException {
        // Must run before any other method: b(), c(), d() and the no-argument a() use the
        // connection without a null check and throw NullPointerException if it was never opened.
        a = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
        a.setConnectTimeout(5000);
        a.setReadTimeout(5000);
        a.setUseCaches(false);
        a.setDoInput(true);
        // Redirects are not followed, so a 3xx status and its headers reach b() and c() unchanged.
        a.setInstanceFollowRedirects(false);
    }

    @Override
    public int b() throws IOException {
        return a.getResponseCode();
    }

    @Override
    public Map<String, List<String>> c() {
        return a.getHeaderFields();
    }

    @Override
    public InputStream d() throws IOException {
        return a.getInputStream();
    }

    @Override
    public void e() {
        if (a != null) {
            a.disconnect();
        }
    }

    @Override
    public void a(String field, String newValue) {
        if (a != null) {
            a.addRequestProperty(field, newValue);
        }
    }

    @Override
    public void a() throws IOException {
        a.connect();
    }
}
