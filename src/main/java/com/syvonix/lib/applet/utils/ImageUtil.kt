// Written from its callers (the applet's image compression in extensions/FileKt): writing a bitmap to a file.
package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
import java.io.File

/**
 * Writes bitmap to file in format at quality (0-100), replacing what the file held; makes the parent folder
 * when missing.
 */
fun compressToFile(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(format, quality, it) }
}
