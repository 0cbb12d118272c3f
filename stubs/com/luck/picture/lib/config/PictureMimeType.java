// Stand-in for PictureSelector 3.x (io.github.lucksiege:pictureselector, not served at a usable
// version): config.PictureMimeType, tells media kinds apart by a path's or url's extension.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** True for an http(s) url. */
    public static boolean isHasHttp(String path) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase(Locale.ROOT);
        return p.startsWith("http://") || p.startsWith("https://");
    }

    /** True when the path or url ends in an image extension. */
    public static boolean isUrlHasImage(String path) {
        String ext = extension(path);
        return ext.equals(".jpg") || ext.equals(".jpeg") || ext.equals(".png") || ext.equals(".gif")
                || ext.equals(".webp") || ext.equals(".bmp") || ext.equals(".heic");
    }

    /** True when the path or url ends in ".gif". */
    public static boolean isUrlHasGif(String path) {
        return extension(path).equals(".gif");
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        String p = path;
        int query = p.indexOf('?');
        if (query >= 0) {
            p = p.substring(0, query);
        }
        int dot = p.lastIndexOf('.');
        int slash = p.lastIndexOf('/');
        return dot > slash ? p.substring(dot).toLowerCase(Locale.ROOT) : "";
    }
}
