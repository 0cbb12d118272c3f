// Stand-in for Luban as bundled with PictureSelector 3.x (io.github.lucksiege:compress, not served):
// compresses images (Uri, path or File) on a worker thread by down-sampling and re-encoding them as
// JPEG in the app's cache folder; results are delivered on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private OnRenameListener renameListener;
        private CompressionPredicate predicate;
        private OnNewCompressListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** Sources: Uri, String path or File. */
        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        /** Files up to this many KB are handed back uncompressed. */
        public Builder ignoreBy(int sizeKb) {
            ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final List<Object> work = new ArrayList<>(sources);
            new Thread(() -> {
                for (Object source : work) {
                    final String key = String.valueOf(source);
                    post(() -> listener.onStart());
                    try {
                        final File result = compress(source, key);
                        post(() -> listener.onSuccess(key, result));
                    } catch (final Exception e) {
                        post(() -> listener.onError(key, e));
                    }
                }
            }, "luban").start();
        }

        private void post(Runnable r) {
            if (listener != null) {
                main.post(r);
            }
        }

        private InputStream open(Object source) throws IOException {
            if (source instanceof Uri) {
                Uri uri = (Uri) source;
                if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                    return new FileInputStream(uri.getPath());
                }
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                return in;
            }
            return new FileInputStream(source instanceof File ? (File) source : new File(String.valueOf(source)));
        }

        private File compress(Object source, String key) throws IOException {
            File original = source instanceof File ? (File) source
                    : source instanceof String ? new File((String) source)
                    : source instanceof Uri && "file".equals(((Uri) source).getScheme()) ? new File(((Uri) source).getPath())
                    : null;
            if (predicate != null && !predicate.apply(key) && original != null) {
                return original;
            }
            if (original != null && original.exists() && original.length() <= ignoreSizeKb * 1024L) {
                return original;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + key);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Here the sample size only doubles until the long side is 1280 px or less, for
            // example 4000 px to 1000 px with a sample of 4. Luban instead works its sample size
            // out from the image's aspect ratio and long side.
            opts.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap;
            try (InputStream in = open(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + key);
            }
            String name = renameListener != null ? renameListener.rename(key) : System.currentTimeMillis() + ".jpg";
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, name);
            try (OutputStream os = new FileOutputStream(out)) {
                // The bitmap is written as it was decoded. This stub does not turn a JPEG source
                // to match its EXIF orientation, unlike Luban, which rotates such images before
                // encoding them.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        /** Halves the image until its long side is at most 1280 px. */
        private static int sampleSize(int width, int height) {
            int longSide = Math.max(width, height);
            int sample = 1;
            while (longSide / sample > 1280) {
                sample *= 2;
            }
            return sample;
        }
    }
}
