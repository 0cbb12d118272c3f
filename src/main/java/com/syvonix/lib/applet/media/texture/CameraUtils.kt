/*
 * Small helpers for changing camera parameters and closing a MediaMetadataRetriever.
 */
package com.syvonix.lib.applet.media.texture

import android.hardware.Camera
import android.media.MediaMetadataRetriever
import android.os.Build

/**
 * camera update parameters.
 */
@SuppressWarnings("deprecation")
internal inline fun Camera?.updateParameters(block: Camera.Parameters.() -> Unit) {
    // A null camera makes this a no-op. Otherwise the parameters are read, changed by block and
    // written back in one setParameters call.
    this ?: return
    setParameters((this.parameters)?.also(block))
}

/**
 * Release MediaMetadataRetriever
 */
@SuppressWarnings("deprecation")
internal fun MediaMetadataRetriever.closeCompat() {
    try {
        // close() is used from Android Q onward and release() on older versions; any error is
        // printed and swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.close()
        } else {
            this.release()
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
