/*
 * Helpers for file paths: one extracts the last path segment, and the other writes a bundled asset
 * image out to storage and returns its path. The copy goes to a package-named directory on
 * external storage when that storage is mounted, and otherwise to the app's internal files
 * directory. It writes only when the target file does not already exist.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.nortevio.logutil.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtils {

    /**
     * 从路径返回文件名
     */
    public static String getFileName(String path) {
        String str = "--";
        try {
            // With no slash, lastIndexOf gives -1 and the whole path is returned, while
            // "a/b/c.png" yields "c.png". A null path ends in the catch, which leaves "--".
            str = path.substring(path.lastIndexOf("/") + 1);
        } catch (Exception e) {
        }
        return str;
    }


    /**
     * 获取拷贝图标的地址
     */
    public static String copyAssetToSdCard(Context context, String name) {
        //目录路径
        String dirPath = null;
        //绝对路径 用来结果返回
        String filePath = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
                dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName();
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + name;
            } else {
                dirPath = context.getFilesDir().getAbsolutePath();
                filePath = context.getFilesDir().getAbsolutePath() + File.separator + name;
            }
            InputStream myInput = null;
            OutputStream myOutput = null;
            try {
                myInput = context.getAssets().open(name);
                File dir = new File(dirPath);
                dir.mkdirs();

                //判断文件是否存在，不存在则写出到文件中
                File file = new File(filePath);
                if (!file.exists()) {
                    myOutput = new FileOutputStream(file);
                    // The asset is decoded and re-encoded as PNG at quality 100 rather than copied
                    // byte for byte, so it must be an image that BitmapFactory can decode.
                    Bitmap bitmapOrg = BitmapFactory.decodeStream(myInput);
                    boolean written = false;
                    try {
                        written = bitmapOrg != null && bitmapOrg.compress(Bitmap.CompressFormat.PNG, 100, myOutput);
                    } finally {
                        if (!written) {
                            myOutput.close();
                            // Clearing myOutput after closing it keeps the outer finally from
                            // closing it again; the partial file is then deleted.
                            myOutput = null;
                            file.delete();
                            Logger.errorWithTag("getFilePath", "Copy file into sd card fail:" + filePath);
                        }
                    }
                }
            } catch (IOException e) {
                Logger.errorWithTag("getFilePath", e.getMessage());
            } finally {
                try {
                    if (null != myInput) {
                        myInput.close();
                    }
                } finally {
                    if (null != myOutput) {
                        myOutput.close();
                    }
                }
            }
            Logger.debugWithTag("getFilePath", "Copy file into sd card:" + filePath);
        } catch (Exception e) {
            Logger.errorWithTagAndThrowable("getFilePath", "Copy file into sd card fail", e);

        }
        // filePath is set before any I/O, so it is returned even when the copy failed; failures
        // show only in the log.
        return filePath;
    }
}
