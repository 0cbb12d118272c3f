/*
 * Resolves an Android Uri to a file-system path string by its kind: external-storage, downloads
 * and media document Uris, plain content Uris, and file Uris. Downloads, media and content Uris
 * are resolved by reading the _data column through getDataColumn; primary external-storage
 * documents are built from the document id; file Uris give their path directly. Cases not handled
 * yield null. Two further helpers test Build fields for fixed device names.
 */
package util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriPathUtils {

    /**
     * Projects only _data and reads it from the first row; returns null for a null or empty
     * cursor, and the cursor is closed even when getColumnIndexOrThrow throws because the column
     * is missing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        // Since && binds tighter than ||, on KitKat or later this branch takes any document Uri,
        // or an authority beginning with 0@ that also contains the media documents authority.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (DocumentsContract.isDocumentUri(context, uri)
                || uri.getAuthority().startsWith("0@") && isMediaDocument(uri))) {
            if (isExternalStorageDocument(uri)) {
                // Ids have the form volume:path; e.g. primary:DCIM/a.jpg becomes <external storage
                // root>/DCIM/a.jpg. Non-primary volumes fall through to the final null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // The downloads document id is parsed as a long and appended to the public
                // downloads Uri before querying _data; a non-numeric id makes Long.valueOf throw
                // NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri))), null, null);
            } else if (isMediaDocument(uri)) {
                // The id prefix picks the MediaStore table and the suffix is the row id; e.g.
                // image:42 queries the external images table with _id=42.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                String str = "_id=?";
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Any prefix other than image, video or audio returns null.
                if (contentUri == null) {
                    return null;
                }
                return getDataColumn(context, contentUri, str, new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For this photos authority the last path segment is returned as the path, with no
            // query made.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        String authority = uri.getAuthority();
        return !TextUtils.isEmpty(authority) && authority.contains("com.android.providers.media.documents");
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMx2Device() {
        // Lower-cases Build.DEVICE and checks it for the substring mx2.
        return Build.DEVICE.toLowerCase().contains("mx2");
    }

    public static boolean isLegacyDevice() {
        // Tests DEVICE, BOARD and PRODUCT for fixed names, mostly as lower-cased substrings, with
        // one exact case-insensitive DEVICE match.
        return Build.DEVICE.toLowerCase().contains("milestone2") || Build.DEVICE.toLowerCase().contains("milestone3") || Build.BOARD.toLowerCase().contains("sholes") || Build.PRODUCT.toLowerCase().contains("sholes") || Build.DEVICE.equalsIgnoreCase("olympus") || Build.DEVICE.toLowerCase().contains("umts_jordan");
    }
}
