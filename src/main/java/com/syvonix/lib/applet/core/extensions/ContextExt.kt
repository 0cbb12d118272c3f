// Written from its caller (the applet's download API, pending/api/request/DownloadManager): runs a block on the
// main thread of a context.
package com.syvonix.lib.applet.core.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Runs block at once when called on the main thread, otherwise posts it to the main looper. */
fun Context.runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == mainLooper) {
        block()
    } else {
        Handler(mainLooper).post { block() }
    }
}
