@file:JvmName("AssetManagerUtil")

package com.sina.ggt.skin.util

import android.content.res.AssetManager
import java.io.FileOutputStream
import java.io.IOException

const val PREFIX = "file:///android_asset/"

@Throws(IOException::class)
fun AssetManager.isExits(assetFile: String): Boolean {
    var filePath = assetFile
    filePath = filePath.replace(PREFIX, "")

    // For "skin/a.png" this gives directory "skin" and name "a.png". With no slash, maxOf keeps
    // the end index at 0 and the name is the whole path.
    val dirName = filePath.substring(0, maxOf(filePath.lastIndexOf("/"), 0))
    filePath = filePath.substring(filePath.lastIndexOf("/") + 1)

    return list(dirName)?.contains(filePath) == true
}

fun AssetManager.copyTo(assetFile: String, targetFile: String) {
    // use closes the asset stream, and the inner use closes the file stream, even when the copy
    // throws.
    open(assetFile).use { inStream ->
        val outStream = FileOutputStream(targetFile)
        outStream.use { out ->
            inStream.copyTo(out)
        }
    }
}
