// Stand-in for cangol mobile-sdk (not served by any registry): utils.FileUtils, file removal.
package mobi.cangol.mobile.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
