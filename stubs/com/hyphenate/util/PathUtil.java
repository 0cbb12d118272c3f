// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// the folders for received files and images. Without the SDK's init they lie under the
// process's temp folder (the app's cache folder on Android).
package com.hyphenate.util;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    private static File dir(String name) {
        File dir = new File(new File(System.getProperty("java.io.tmpdir"), "hyphenate"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getFilePath() {
        return dir("file");
    }

    public File getImagePath() {
        return dir("image");
    }
}
