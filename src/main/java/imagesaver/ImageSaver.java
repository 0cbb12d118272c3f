/*
 * save posts exactly one callback through a Handler bound to the main looper. A non-empty url goes
 * to a new thread named image-saver, which blocks on Glide's future for a bitmap and then writes
 * it through the application's content resolver.
 */
package imagesaver;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.soltetec.newstar.module.NBApplication;

/**
 * Downloads an image (through Glide's cache) and stores it in the photo album. The callback runs
 * on the main thread.
 */
public class ImageSaver {

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    /**
     * This handler is shared by every call and bound to the main looper, so posting works from the
     * worker thread as well as from the caller.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageSaver() {
    }

    /**
     * An empty url fails at once.
     */
    public static void save(String url, Callback callback) {
        // The callback is posted rather than called directly, so even this early failure arrives
        // on the main thread after save has returned.
        if (TextUtils.isEmpty(url)) {
            MAIN.post(callback::onFailure);
            return;
        }
        Context context = NBApplication.getInstance().getApplicationContext();
        new Thread(() -> {
            Bitmap bitmap = null;
            String saved = null;
            try {
                // get() blocks until Glide finishes or throws. Glide does not allow that on the
                // main thread, so the blocking happens on the worker thread.
                bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                // insertImage returns null when the write fails. That null, like any exception
                // from the download or the write, ends in onFailure.
                saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                saved = null;
            }
            // These finals let the posted lambda capture the values. A bitmap can be loaded even
            // when the save fails, but onFailure never receives it.
            final Bitmap result = bitmap;
            final boolean ok = saved != null;
            MAIN.post(() -> {
                if (ok) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure();
                }
            });
        }, "image-saver").start();
    }
}
