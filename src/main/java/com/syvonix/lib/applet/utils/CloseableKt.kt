// Written from its caller (the applet's download API, pending/api/request/DownloadManager): closing streams whose
// close may fail.
package com.syvonix.lib.applet.utils

import java.io.Closeable
import java.io.IOException

/** Closes each non-null closeable; a failing close is ignored and the others are still closed. */
fun closeQuietly(vararg closeables: Closeable?) {
    closeables.forEach {
        try {
            it?.close()
        } catch (e: IOException) {
            // Nothing is left to do with a stream that fails to close.
        }
    }
}
