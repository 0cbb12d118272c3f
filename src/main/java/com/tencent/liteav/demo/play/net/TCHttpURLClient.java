/*
 * Runs HTTP GET requests one at a time on a background thread and hands each body, or a failure,
 * back on the main thread. get() records the current generation number with each request.
 * release() moves that number on, so any answer already in flight is dropped when it reaches the
 * main thread. One shared instance serves all callers.
 */
package com.tencent.liteav.demo.play.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small GET client for the player's web requests (e.g. video info). Answers come back on the
 * main thread; release() drops the answers of requests still running.
 */
public class TCHttpURLClient {

    public interface OnHttpCallback {
        void onSuccess(String result);

        void onError();
    }

    /**
     * Created eagerly when the class loads; all callers share the same executor and generation
     * counter.
     */
    private static final TCHttpURLClient INSTANCE = new TCHttpURLClient();

    public static TCHttpURLClient getInstance() {
        return INSTANCE;
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so requests run strictly in the order get() was called, and a slow one
     * delays those queued after it.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bumped by release(); an answer is delivered only if this still equals the value seen when
     * its request was made.
     */
    private int mGeneration;

    private TCHttpURLClient() {
    }

    public synchronized void get(final String urlStr, final OnHttpCallback callback) {
        // Read under the same lock as release(), so every request is stamped either before or
        // after a given release, never halfway.
        final int generation = mGeneration;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(urlStr).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // Any status other than 200 leaves result null, so the caller gets onError
                    // rather than the error body.
                    if (connection.getResponseCode() == 200) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                        result = out.toString("UTF-8");
                    }
                } catch (Exception e) {
                    // Bad URLs, timeouts after 5 s and read errors all end up here and are
                    // reported as onError.
                    result = null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final String answer = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread just before delivery. For example, a request
                        // made at generation 0 and answered after one release() sees 0 != 1 and is
                        // dropped silently. A null callback is skipped the same way.
                        if (callback == null || generation != currentGeneration()) {
                            return;
                        }
                        if (answer != null) {
                            callback.onSuccess(answer);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        });
    }

    private synchronized int currentGeneration() {
        return mGeneration;
    }

    /** Answers of requests made before this call are no longer delivered. */
    public synchronized void release() {
        mGeneration++;
    }
}
