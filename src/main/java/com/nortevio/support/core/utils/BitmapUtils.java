package com.nortevio.support.core.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves screenshots for sharing: the bitmap goes to the app's (external, else internal) cache as
 * name.jpg, replacing an older file of that name.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static File saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        if (context == null || bitmap == null) {
            throw new IOException("nothing to save");
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot encode the bitmap");
            }
            out.flush();
        }
        return file;
    }
}
