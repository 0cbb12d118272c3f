/*
 * Saves a bitmap to the shared Pictures folder through MediaStore and returns the new entry's Uri,
 * or null on failure. The row is inserted as pending, written as PNG, then marked complete. If
 * writing fails, the row is deleted.
 */
package gallery.save

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.soltetec.newstar.module.NBApplication
import java.io.IOException
import java.io.OutputStream

/**
 * 保存图片至相册
 */
fun saveToGallery(bitmap: Bitmap, displayName: String, mimeType: String): Uri? {
    val contentResolver = NBApplication.getInstance().contentResolver
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        // A pending entry stays hidden from other apps until IS_PENDING is reset to 0 below.
        put(MediaStore.Images.Media.IS_PENDING, 1)
    }
    val uri = contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues) ?: return null
    var outputStream: OutputStream? = null
    try {
        outputStream = contentResolver.openOutputStream(uri)
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
        contentResolver.update(uri, contentValues, null, null)
    } catch (e: IOException) {
        e.printStackTrace()
        // Removes the half-written pending row so no empty entry remains.
        contentResolver.delete(uri, null, null)
        return null
    } finally {
        // A failure to close is only logged, and the Uri is still returned.
        try {
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return uri
}
