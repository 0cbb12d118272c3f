/*
 * Compresses picked photos with Luban and reports the compressed file path for each source back to
 * the picture selector through its key-value callback. Luban is configured in one chain: a size
 * threshold, a rename rule, a filter that chooses which paths to compress, and a listener that
 * forwards each result. Then launch starts the work.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.Luban;
import top.zibin.luban.OnRenameListener;

import com.luck.picture.lib.engine.CompressFileEngine;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.utils.DateUtils;

public class ImageCompressor implements CompressFileEngine {

    @Override
    public void onStartCompress(Context activity, ArrayList<Uri> photos,
                                 final OnKeyValueResultCallbackListener callback) {

        // ignoreBy(100) sets the size below which Luban skips compression; Luban measures this
        // threshold in kilobytes.
        Luban.with(activity).load(photos).ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
        @Override
        public String rename(String filePath) {
            // Keeps the source extension, so /x/a.png becomes CMP_ plus a time-based name plus
            // .png. A path with no dot gets .jpg.
            int index = filePath.lastIndexOf(".");
            String postfix = ".jpg";
            if (index != (-1)) {
                postfix = filePath.substring(index);
            }
            return DateUtils.getCreateFileName("CMP_") + postfix;
        }
        }).filter(new CompressionPredicate() {
        @Override
        public boolean apply(String path) {
            // Local image paths always pass. Any other path is compressed unless it is a GIF, so
            // remote GIFs are left alone.
            if (PictureMimeType.isUrlHasImage(path)
                    && !PictureMimeType.isHasHttp(path)) {
                return true;
            }
            return !PictureMimeType.isUrlHasGif(path);
        }
        }).setCompressListener(new OnNewCompressListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(String target, Throwable e) {
            if (callback != null) {
                // A null value tells the caller that this source has no compressed file. The
                // callback may itself be null, so it is checked before use.
                callback.onCallback(target, null);
            }

        }

        @Override
        public void onSuccess(String target, File file) {
            if (callback != null) {
                // Reports the absolute path of the compressed output, keyed by the source it came
                // from.
                callback.onCallback(target, file.getAbsolutePath());
            }

        }
        }).launch();
    }
}
