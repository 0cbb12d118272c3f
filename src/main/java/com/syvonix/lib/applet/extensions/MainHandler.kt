/*
 * Single Handler bound to the main looper, shared by extension helpers.
 */
package com.syvonix.lib.applet.extensions

import android.os.Handler
import android.os.Looper

internal object MainHandler {

    val handler = Handler(Looper.getMainLooper())

}
