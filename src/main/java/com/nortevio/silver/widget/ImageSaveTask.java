/*
 * Serves as the Glide target that receives a downloaded picture as a local file. onResourceReady
 * copies that file to the destination and reports success or failure to the optional callback, and
 * a failed load is reported as a failure. The callback must be set before Glide delivers the
 * result, or the outcome goes unreported.
 */
package com.nortevio.silver.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Glide target for a downloaded picture file: copies it to the destination file and tells the
 * callback whether that worked.
 */
public class ImageSaveTask extends CustomTarget<File> {

    public interface Callback {
        void onSaveFailed();

        void onSaveSuccess(File imageFile);
    }

    private final File destination;
    /**
     * May be null or set later; every report first checks it for null.
     */
    private Callback callback;

    public ImageSaveTask(File destination) {
        this.destination = destination;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        try {
            // FileOutputStream creates or truncates the destination, so an existing file there is
            // replaced.
            copy(resource, destination);
        } catch (IOException e) {
            if (callback != null) {
                callback.onSaveFailed();
            }
            return;
        }
        if (callback != null) {
            callback.onSaveSuccess(destination);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (callback != null) {
            callback.onSaveFailed();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    private static void copy(File from, File to) throws IOException {
        // The try-with-resources block closes both streams even when a read or write throws, and
        // the IOException is then turned into onSaveFailed.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
