/*
 * Downloads an image from a URL on a worker thread, saves it as a JPEG in the shared Pictures
 * collection through MediaStore, and toasts the outcome. donwloadImg sets the static context and
 * URL under a class lock and runs saveFileRunnable. That runnable decodes the image, calls
 * saveBitmapToGallery, stores a result text in mSaveMessage and signals messageHandler to toast
 * it.
 */
package com.hyphenate.im.easeui.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

import app.util.ToastUtil;

/**
 * All state is held in static fields shared by every call, so downloads run one at a time.
 */
public class DownloadImage {
    private static Bitmap mBitmap;
    private static Context mContext;
    private static String mImageUrl;

    /**
     * The handler message carries no payload, so the toast text travels through this field,
     * written before the send.
     */
    private static String mSaveMessage;

    public static void destroy() {
        messageHandler.removeCallbacksAndMessages(null);
        mContext = null;
    }

    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // With an empty URL nothing is fetched and mBitmap is saved as it stands; if it is
                // null, compress throws inside saveBitmapToGallery, which returns null, giving the
                // failure text.
                if (!TextUtils.isEmpty(mImageUrl)) {
                    URL url = new URL(mImageUrl);
                    InputStream is = url.openStream();
                    mBitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
                    is.close();
                }
                String fileName = UUID.randomUUID().toString() + ".jpg";
                Uri uri = saveBitmapToGallery(mBitmap, fileName, "image/jpg");
                if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                    mSaveMessage = "图片保存成功！";
                } else {
                    mSaveMessage = "图片保存失败！";
                }
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // The normal path and both catch branches reach this send, so each run queues exactly
            // one toast.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };

    // 接收子线程的保存结果并提示
    private static Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ToastUtil.showToast(mSaveMessage);
        }
    };

    /**
     * 下载图片并保存到相册
     */
    public static void donwloadImg(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Assigning the fields and running the save under one lock keeps a second call's
                // thread from overwriting mContext or mImageUrl mid-save.
                synchronized (DownloadImage.class) {
                    mContext = context;
                    mImageUrl = url;
                    saveFileRunnable.run();
                }
            }
        }).start();
    }

    /**
     * 保存图片到相册，返回保存后的uri
     */
    public static Uri saveBitmapToGallery(Bitmap bitmap, String bitName, String mimeType) {

        Uri insertUri = null;
        // Requires mContext to have been set by donwloadImg; with it null, getContentResolver
        // throws.
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues contentValues = new ContentValues();

        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, bitName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // IS_PENDING 1 keeps the row hidden from other apps until the bytes are written and the
        // flag is cleared below.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        insertUri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);

        if (insertUri != null) {
            OutputStream os = null;
            try {
                os = resolver.openOutputStream(insertUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(insertUri, contentValues, null, null);

            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // A failed write deletes the half-made row and returns null, which the caller
                // reports as failure.
                resolver.delete(insertUri, null, null);
                insertUri = null;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return insertUri;
    }
}
