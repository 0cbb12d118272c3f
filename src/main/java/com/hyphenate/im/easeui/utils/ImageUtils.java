/*
 * Lists the device's MediaStore images as ImageBean objects, newest first, skipping rows whose
 * file is gone or whose extension is "downloading". loadImageForSDCard runs that query on a new
 * thread and hands the list to DataCallback on that same worker thread, so UI updates there must
 * be posted to the main thread.
 */
package com.hyphenate.im.easeui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.hyphenate.im.easeui.domain.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageUtils {
    /**
     * 根据路径 是否存在
     */
    private static boolean checkImgExists(String pUrl) {
        File file = new File(pUrl);
        return file.exists();
    }

    public static String getExtensionName(String filename) {
        if (filename != null && !filename.isEmpty()) {
            int dot = filename.lastIndexOf('.');
            // A dot that is absent or last gives ""; "a.jpg.downloading" gives "downloading".
            // Slashes are not checked, so "dir.v1/file" gives "v1/file".
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /**
     * 从本地SDCard加载数据放到集合
     */
    public static ArrayList<ImageBean> getImageBeans(Context pContext) {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 按添加时间排序查询图片
        ContentResolver mContentResolver = pContext.getContentResolver();
        Cursor cursor = mContentResolver.query(mImageUri, new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.Media.MIME_TYPE},
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED);
        ArrayList<ImageBean> mImageBeanLists = new ArrayList<ImageBean>();
        // A null cursor yields an empty list rather than null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                //获取图片的路径
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                String displayName = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long dateAdded = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED));

                String mineType = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.MIME_TYPE));

                if (!"downloading".equals(getExtensionName(path))&&checkImgExists(path)) {
                    ImageBean imageBean = new ImageBean(path, dateAdded, displayName);
                    imageBean.setMimeType(mineType);

                    mImageBeanLists.add(imageBean);
                }
            }
            cursor.close();
        }
        // The query sorts by DATE_ADDED ascending, so reversing puts the newest first: rows added
        // at 100, 200, 300 end up as 300, 200, 100.
        Collections.reverse(mImageBeanLists);
        return mImageBeanLists;
    }


    /**
     * 从SDCard加载图片
     */
    public static void loadImageForSDCard(final Context context, final DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ImageBean> imageBeans = ImageUtils.getImageBeans(context);

                // Runs on the worker thread, once per load, with a list that may be empty.
                callback.onSuccess(imageBeans);
            }
        }).start();
    }

    /**
     * 数据加载完毕后的回调接口
     */
    public interface DataCallback {
        void onSuccess(ArrayList<ImageBean> imageBeans);
    }
}
