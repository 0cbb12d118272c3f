// Written from its caller (the applet's download API, pending/api/request/DownloadManager): the file extension of a
// content type.
package com.syvonix.lib.applet.utils

import android.webkit.MimeTypeMap
import java.util.Locale

object MimeUtils {

    /** The extension (without dot) the system knows for mime, parameters ignored ("image/png; q=1" gives "png"). */
    @JvmStatic
    fun extensionFromMime(mime: String): String? {
        val type = mime.substringBefore(';').trim().lowercase(Locale.ROOT)
        if (type.isEmpty()) return null
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
    }
}
