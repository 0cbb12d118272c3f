// Stand-in for cangol mobile-sdk (not served by any registry): utils.StorageUtils, the app's
// external cache folder, falling back to the internal one.
package mobi.cangol.mobile.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
