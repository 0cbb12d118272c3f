package com.hyphenate.im.easeui.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nortevio.silver.util.ProviderAuthorities;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the chat screens: content URIs for the app's own files (its FileProvider), the
 * file path behind a picked URI, and opening a file in another app.
 */
public final class EaseCompat {

    private EaseCompat() {
    }

    /** A content:// URI other apps may read for file, through the app's FileProvider. */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, ProviderAuthorities.getAuthority(context), file);
    }

    /**
     * The file path behind uri: the path itself for file:// URIs, the media store's DATA column
     * for content:// URIs that have one, else null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    /** Opens file in an app that can view its type; tells the user when none can. */
    public static void openFile(File file, Activity activity) {
        if (file == null || activity == null || !file.exists()) {
            if (activity != null) {
                Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUriForFile(activity, file), mimeType != null ? mimeType : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
