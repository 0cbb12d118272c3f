/*
 * File helpers for recursive listing of plain files, directory creation and existence checks on
 * nullable files, and Base64 encoding of a file's bytes. Deletion also removes parent directories
 * left empty, and an image file can be shrunk toward a byte limit by sampled decoding followed by
 * repeated downscaling.
 */
package com.syvonix.lib.applet.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import android.util.Log
import com.syvonix.lib.applet.utils.compressToFile
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Walks directories depth first and collects only files that are not directories. The filter
 * applies to those files alone, so every subdirectory is descended. A receiver that is a plain
 * file, or an empty or unreadable directory, yields an empty list.
 */
fun File.listAllFiles(filter: FileFilter?): List<File> {
    val list = mutableListOf<File>()
    fun File.handle() {
        if (this.isDirectory) {
            val files = this.listFiles()
            if (files == null || files.isEmpty()) return
            files.forEach {
                if (it.isDirectory) {
                    it.handle()
                } else if (filter != null) {
                    if (filter.accept(it)) {
                        list.add(it)
                    }
                } else {
                    list.add(it)
                }
            }
        }
    }
    handle()
    return list
}

fun File?.mkdirsIfAbsent() {
    if (this == null) {
        return
    }
    if (!this.exists()) {
        this.mkdirs()
    }
}

fun File?.isMissing(): Boolean {
    return this == null || !this.exists()
}

/**
 * Returns null when the file cannot be opened or read; only the bytes actually read into the
 * available()-sized buffer are encoded.
 */
fun File.toBase64(): String? {
    var inputStream: FileInputStream? = null
    var base64: String? = null
    try {
        inputStream = FileInputStream(this)
        val buffer = ByteArray(inputStream.available())
        val length = inputStream.read(buffer)
        base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return base64
}

fun List<File>?.deleteFiles() {
    if (this == null || this.isEmpty()) {
        return
    }
    this.forEach { it.deleteFileAndEmptyParent() }
}

/**
 * After deleting, climbs upward and removes each parent that is now empty. It stops at the first
 * ancestor that still has entries, and a failed delete leaves its entry in place, so the climb
 * stops there too.
 */
fun File?.deleteFileAndEmptyParent() {
    if (this == null) {
        return
    }
    val parent = this.parentFile
    this.delete()
    if (parent == null) return
    val list = parent.list()
    if (list == null || list.isEmpty()) {
        parent.deleteFileAndEmptyParent()
    }
}

fun String?.compressImageToSize(
    targetPath: String?,
    format: Bitmap.CompressFormat?,
    targetSize: Long
) {
    // A blank path, a null format, a target below 1, or a source that is missing, empty or already
    // within the target returns without writing targetPath.
    if (this.isNullOrBlank() || targetPath.isNullOrBlank()) return
    if (format == null) return
    if (targetSize < 1) return
    val file = File(this)
    if (!file.exists()) {
        return
    }
    val originLength = file.length()
    if (originLength < 1) return
    if (originLength <= targetSize) return
    // Decoding at 1/n per side cuts the pixel count by about n squared. For example, 4,000,000
    // bytes against a 500,000 target gives sqrt(8) ≈ 2.83, so the sample is 3.
    val sample = Math.ceil(Math.sqrt(originLength.toDouble() / targetSize)).toInt()
    val options = BitmapFactory.Options().apply {
        this.inJustDecodeBounds = false
        this.inSampleSize = sample
    }
    var bitmap = NBSBitmapFactoryInstrumentation.decodeFile(this, options)
    val targetFile = File(targetPath)
    compressToFile(targetFile, bitmap, format, 100)
    var targetLength = targetFile.length()
    Log.d("File", "compressImageToTargetSize sample compressed : $targetLength")
    if (targetLength <= targetSize) {
        return
    }
    val matrix = Matrix()
    val scale = 0.99f
    matrix.setScale(scale, scale)
    // Each pass scales the current bitmap to 99% per side and rewrites the file at quality 100
    // until it fits. The dimension check ends the loop once scaling no longer changes the size, so
    // a tiny bitmap cannot spin forever.
    while (targetLength > targetSize) {
        val previous = bitmap
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (bitmap.width == previous.width && bitmap.height == previous.height) break
        compressToFile(targetFile, bitmap, format, 100)
        targetLength = targetFile.length()
        Log.d("File", "compressImageToTargetSize fine compressed : $targetLength")
    }
}
