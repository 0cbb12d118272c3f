/*
 * File helpers: a buffered file copy and building paths under the app's image cache directory.
 * createImageFile and createFile compose names into the directory from getImageCacheDir, which
 * itself relies on getCacheDirectory's external cache path with a fallback under external storage.
 */
package util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Overwrites t (append is false) and returns true only after the loop and both closes succeed;
     * any IOException yields false.
     */
    public static boolean copyFile(File s, File t) {
        boolean res = false;
        BufferedInputStream fis = null;
        BufferedOutputStream fos = null;
        try {
            int len = 0;
            fis = new BufferedInputStream(new FileInputStream(s));
            fos = new BufferedOutputStream(new FileOutputStream(t, false));
            // Reads up to 1024 bytes per pass and writes just the len bytes read, until read
            // returns -1 at end of file.
            byte[] buf = new byte[1024];
            len = fis.read(buf);
            while (len != -1) {
                fos.write(buf, 0, len);
                len = fis.read(buf);
            }
            // Closing the output flushes its buffer before success is recorded; the finally block
            // closes both again and swallows any error.
            fis.close();
            fos.close();
            res = true;
        } catch (IOException e) {
            // 复制失败时返回 false
        } finally {
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
        return res;
    }



    public static File createImageFile(Context context, String ext) {
        // Calls in the same millisecond give the same name; ext is appended as given, so it must
        // include its dot, e.g. ".jpg".
        String fileName = "img_" + System.currentTimeMillis();
        return createFile(context, fileName, ext);
    }

    public static File createFile(Context context, String name, String ext) {
        // Builds only the File object; the file is not created, though getImageCacheDir makes the
        // directory.
        String path = getImageCacheDir(context).getPath() + File.separator + name + ext;
        return new File(path);
    }



    public static File getCacheDirectory(Context context) {
        File appCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir can return null when shared storage is unavailable; the fallback
        // builds Android/data/<package>/cache under the external storage root without creating it.
        if (appCacheDir == null) {
            String cacheDirPath = "/Android/data/" + context.getPackageName() + "/cache";
            appCacheDir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDirPath);
        }
        return appCacheDir;
    }

    public static File getImageCacheDir(Context context) {
        File dir = getCacheDirectory(context);
        if (dir != null) {
            File dirImg = new File(dir.getPath() + "/image/image_selector");
            // A plain file at the directory path is deleted so mkdirs can create the directory;
            // mkdirs' result is unchecked, so the returned directory may still not exist.
            if (dirImg.exists() && dirImg.isFile()) {
                dirImg.delete();
            }
            if (!dirImg.exists()) {
                dirImg.mkdirs();
            }
            return dirImg;
        } else {
            return new File("/Android/data/" + context.getPackageName() + "/cache/image");
        }
    }

}
