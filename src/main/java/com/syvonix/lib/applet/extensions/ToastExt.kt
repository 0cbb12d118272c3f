/*
 * Shows a short toast from a string resource or text and returns it, so the caller can cancel it.
 */
package com.syvonix.lib.applet.extensions

import android.content.Context
import android.widget.Toast

fun Context.toast(msgRes: Int): Toast {
    return Toast.makeText(this, msgRes, Toast.LENGTH_SHORT).apply { show() }
}

fun Context.toast(message: CharSequence): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
}
