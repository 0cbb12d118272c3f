package downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP into storagePath + fileName, on the calling thread. A start point
 * above 0 resumes: the request asks for the rest with a Range header and the bytes are appended; a
 * server that answers with the whole file instead (200) makes the file start again from 0.
 */
public class Downloader {

    private static final Downloader INSTANCE = new Downloader();

    private final OkHttpClient client = new OkHttpClient();

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void download(long startPoint, String url, String fileName, String storagePath, DownloadListener listener) {
        if (url == null || fileName == null || storagePath == null) {
            listener.onError("url, file name and storage path are needed");
            return;
        }
        File dir = new File(storagePath);
        if (!dir.exists() && !dir.mkdirs()) {
            listener.onError("cannot create " + storagePath);
            return;
        }
        File file = new File(storagePath + fileName);
        Request.Builder builder = new Request.Builder().url(url);
        if (startPoint > 0) {
            builder.header("Range", "bytes=" + startPoint + "-");
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                listener.onError("HTTP " + response.code());
                return;
            }
            // 206 means the server sends only the rest; anything else is the whole file.
            boolean append = startPoint > 0 && response.code() == 206;
            long written = append ? startPoint : 0;
            long contentLength = body.contentLength();
            long total = contentLength < 0 ? -1 : written + contentLength;
            if (total > 0) {
                listener.onDownloading(total);
            }
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (total > 0) {
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
            }
            if (total <= 0) {
                listener.onDownloading(written);
            }
            listener.onCompleted();
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }
}
