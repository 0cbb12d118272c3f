/*
 * Turns file URLs and paths into bare names, extensions and locations inside the SDK's file
 * directory. The temp-name helpers encode the name with NameEncoder and append the extension from
 * getFileType.
 */
package com.hyphenate.im.easeui.utils;

import android.text.TextUtils;

import com.nortevio.logutil.Logger;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import encoding.NameEncoder;

import java.io.File;

public class EaseFileUtils {

    /**
     * 获取文件名称
     */
    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1 and the whole string is returned; "a/b.png" gives
        // "b.png".
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 通过 文件URL 获取文件路径
     */
    public static String getFilePath(String fileUrl) {

        String filename = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        String path = PathUtil.getInstance().getFilePath() + "/" + filename;
        EMLog.d("msg", "file path:" + path);
        return path;
    }

    /**
     * 获取文件扩展名
     */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Takes the text after the last dot in the final path segment, so "dir.v1/file" gives
        // "".
        int start = path.lastIndexOf('.');
        // With neither a dot nor a slash both indexes are -1, so "" is returned; "x/y.tar.gz"
        // gives "gz".
        if (start > path.lastIndexOf('/')) {
            String str = path.substring(start + 1);
            Logger.debug("getFileType------>" + str);

            return str;
        }
        return "";
    }

    /**
     * 获取临时文件名称 编码后的文件名.文件格式
     */
    public static String getTempFileName(String path) {
        return NameEncoder.encode(getFileName(path)) + "." + getFileType(path);
    }

    /**
     * 通过 文件URL 获取临时文件路径
     */
    public static String getTempFilePath(String fileUrl) {

        String filename = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        // The whole name, extension included, is encoded and the extension appended again, so
        // "h/a.png" ends in encode("a.png") + ".png"; a URL without an extension ends with a bare
        // dot.
        String path = PathUtil.getInstance().getFilePath() + "/" + NameEncoder.encode(filename) + "." + getFileType(fileUrl);
        EMLog.d("msg", "file path:" + path);
        return path;
    }

    public static String getFileDir() {
        File downloadPath = PathUtil.getInstance().getFilePath();
        return downloadPath.getPath();
    }

    public static boolean isMediaUrl(String url) {
        try {
            getFileType(url);
        } catch (Exception e) {

        }
        return false;
    }
}
