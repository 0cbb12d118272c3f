// Stand-in for SVGAPlayer-Android (JitPack only, not served): SVGAParser reads an .svga file from
// assets, a URL or a stream on a worker thread and reports the movie (view box, fps, frames,
// images) on the main thread. Both formats are read: 1.x (zip with movie.spec JSON) and 2.x
// (zlib-deflated protobuf MovieEntity). Any failure calls onError().
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SVGAParser shared;

    private Context context;

    public SVGAParser(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static synchronized SVGAParser shareParser() {
        if (shared == null) {
            shared = new SVGAParser(null);
        }
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * When no context was given, this stub looks up the running Application through ActivityThread
     * by reflection. SVGAPlayer itself relies on the context passed to the constructor or to
     * init() and does not look one up.
     */
    private Context context() {
        if (context == null) {
            try {
                // The app never calls init(); the running Application is taken from the framework.
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
                // no context: asset decoding reports onError
            }
        }
        return context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Context ctx = context();
                if (ctx == null) {
                    fail(callback);
                    return;
                }
                try (InputStream in = ctx.getAssets().open(name)) {
                    deliver(parse(readAll(in)), callback);
                } catch (Exception e) {
                    fail(callback);
                }
            }
        });
    }

    /**
     * This stub downloads the whole file again on every call and keeps no cache, unlike
     * SVGAPlayer, which keeps downloaded movies in a cache keyed by the URL.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    try (InputStream in = connection.getInputStream()) {
                        deliver(parse(readAll(in)), callback);
                    }
                } catch (Exception e) {
                    fail(callback);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(entity);
                }
            }
        });
    }

    private static void fail(final ParseCompletion callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Both paths keep only the movie header and the images: parseZip ignores the sprites in
     * movie.spec, and parseBinary skips every field but params and images. SVGAPlayer builds the
     * sprites and their frames from the same data, so a movie parsed here carries nothing to draw
     * but its bitmaps.
     */
    static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return parseZip(data);
        }
        return parseBinary(inflate(data));
    }

    private static byte[] inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** SVGA 1.x: a zip holding movie.spec (JSON) and the images as key.png; or movie.binary. */
    private static SVGAVideoEntity parseZip(byte[] data) throws Exception {
        String spec = null;
        byte[] binary = null;
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (name.contains("..") || entry.isDirectory()) {
                    continue;
                }
                byte[] bytes = readAll(zip);
                if (name.endsWith("movie.spec")) {
                    spec = new String(bytes, "UTF-8");
                } else if (name.endsWith("movie.binary")) {
                    binary = bytes;
                } else {
                    files.put(name, bytes);
                }
            }
        }
        if (binary != null) {
            return parseBinary(binary);
        }
        if (spec == null) {
            throw new IOException("no movie.spec");
        }
        JSONObject root = new JSONObject(spec);
        JSONObject movie = root.getJSONObject("movie");
        JSONObject viewBox = movie.optJSONObject("viewBox");
        SVGAVideoEntity entity = new SVGAVideoEntity(
                viewBox != null ? viewBox.optDouble("width", 0) : 0,
                viewBox != null ? viewBox.optDouble("height", 0) : 0,
                movie.optInt("fps", 20), movie.optInt("frames", 0));
        JSONObject images = root.optJSONObject("images");
        if (images != null) {
            Iterator<String> keys = images.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String file = images.optString(key);
                byte[] bytes = files.get(file + ".png");
                if (bytes == null) {
                    bytes = files.get(file);
                }
                if (bytes != null) {
                    entity.putImage(key, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }
            }
        }
        return entity;
    }

    /** SVGA 2.x MovieEntity: 2 = params {1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames}, 3 = images map. */
    private static SVGAVideoEntity parseBinary(byte[] data) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(data);
        double width = 0;
        double height = 0;
        int fps = 20;
        int frames = 0;
        Map<String, Bitmap> images = new HashMap<>();
        boolean sawParams = false;
        int tag;
        while ((tag = in.readTag()) != 0) {
            int field = WireFormat.getTagFieldNumber(tag);
            if (field == 2 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                sawParams = true;
                CodedInputStream params = CodedInputStream.newInstance(in.readByteArray());
                int t;
                while ((t = params.readTag()) != 0) {
                    switch (WireFormat.getTagFieldNumber(t)) {
                        case 1:
                            width = params.readFloat();
                            break;
                        case 2:
                            height = params.readFloat();
                            break;
                        case 3:
                            fps = params.readInt32();
                            break;
                        case 4:
                            frames = params.readInt32();
                            break;
                        default:
                            params.skipField(t);
                    }
                }
            } else if (field == 3 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                CodedInputStream entry = CodedInputStream.newInstance(in.readByteArray());
                String key = null;
                byte[] value = null;
                int t;
                while ((t = entry.readTag()) != 0) {
                    switch (WireFormat.getTagFieldNumber(t)) {
                        case 1:
                            key = entry.readString();
                            break;
                        case 2:
                            value = entry.readByteArray();
                            break;
                        default:
                            entry.skipField(t);
                    }
                }
                if (key != null && value != null && value.length > 0) {
                    images.put(key, BitmapFactory.decodeByteArray(value, 0, value.length));
                }
            } else {
                in.skipField(tag);
            }
        }
        if (!sawParams) {
            throw new IOException("not an SVGA movie");
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(width, height, fps, frames);
        for (Map.Entry<String, Bitmap> e : images.entrySet()) {
            entity.putImage(e.getKey(), e.getValue());
        }
        return entity;
    }
}
