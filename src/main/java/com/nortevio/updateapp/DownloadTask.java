/*
 * Downloads one URL into one file on a background thread and reports progress, success or failure
 * to a listener. Callers set url, file and listener, then call start. start launches a
 * DownloadRunnable, which runs fetchToFile to stream the HTTP body into the file in 4 KB chunks.
 * Progress callbacks are throttled to about ten-percent steps, and a 404 or a short body throws.
 * Every listener callback runs on the download thread, not on the caller's thread.
 */
package com.nortevio.updateapp;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
public class DownloadTask {
    public String url;
    public File file;
    public DownloadListener listener;
    public Thread thread;
    /**
     * Sent as a Range header only when positive. At the default 0 the whole file is requested.
     */
    public int rangeStart = 0;
    /**
     * Length the server reported for the current request, or -1 when it sent none. It is also the
     * total passed to onProgress.
     */
    public long contentLength = 0;

    public interface DownloadListener {
        void onSuccess();

        void onProgress(long finish, long total);

        void onFailure();
    }


    public class DownloadRunnable implements Runnable {
        public void run() {
            try {
                // Any exception from fetchToFile becomes onFailure. A zero-byte body returns 0 and
                // triggers neither callback.
                long result = fetchToFile(url, file);
                if (result > 0 && listener != null) {
                    // Guarded separately so that an exception thrown by the listener is only
                    // logged and never turns into onFailure.
                    try {
                        listener.onSuccess();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
    }

    public final long fetchToFile(String urlString, File target) throws Exception {
        long result = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            if (rangeStart > 0) {
                conn.setRequestProperty("RANGE", "bytes=" + rangeStart + "-");
            }
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            contentLength = conn.getContentLength();

            //若为404就抛出异常提示
            if (conn.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            is = conn.getInputStream();
            // Opened in overwrite mode, so any earlier content of the target is replaced. For
            // status codes of 400 and above other than 404, getInputStream has already thrown.
            fos = new FileOutputStream(target, false);
            byte[] buffer = new byte[4096];
            int len = -1;
            if (listener != null) {
                try {
                    // An initial call with 0 bytes lets the listener show its UI before any data
                    // arrives.
                    listener.onProgress(result, contentLength);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            int percent = 0;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                result += len;
                if (listener != null) {
                    try {
                        // report progress in steps of about 10 percent, and once at the end
                        int currentPercent = (int) (result * 100 / contentLength);
                        // Example with contentLength 1000: reaching 120 bytes gives 12 percent,
                        // and 12 - 10 >= 0, so a report is made and percent becomes 10. The next
                        // report then waits for 20 percent. Because percent moves by only 10 at a
                        // time, a large jump leaves it behind, and later reads keep reporting
                        // until it catches up. With a length of -1 the percentage is negative, so
                        // no report is made in the loop.
                        if (currentPercent - 10 >= percent || result == contentLength) {
                            percent += 10;
                            listener.onProgress(result, contentLength);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // Checked only when the length is known. With -1, any number of bytes is accepted.
            if (contentLength > 0 && result < contentLength) {
                throw new Exception("incomplete download");
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return result;
    }


    /**
     * Synchronized with start, so this check cannot interleave with a thread launch.
     */
    public synchronized boolean isDownloading() {
        return this.thread != null && this.thread.isAlive();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Does nothing when url is empty, when file is null, or while an earlier thread is alive, so
     * repeated calls never run two downloads of one task at once.
     */
    public synchronized void start() {
        if (!TextUtils.isEmpty(url) && file != null) {
            if (this.thread == null || !this.thread.isAlive()) {
                this.thread = new Thread(new DownloadRunnable());
                this.thread.start();
            }
        }
    }
}
