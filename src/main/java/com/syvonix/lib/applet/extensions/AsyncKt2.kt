/*
 * Helpers that move work between the main thread and BackgroundExecutor.
 */
package com.syvonix.lib.applet.extensions

import android.content.Context
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Future

private val defaultExceptionHandler: (Throwable) -> Unit = { it.printStackTrace() }

fun Context.runOnUiThread(f: Context.() -> Unit) {
    // On the main looper it runs inline; otherwise it posts and returns immediately.
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f()
    } else {
        MainHandler.handler.post { f() }
    }
}

fun <T> T.runAsync(
    exceptionHandler: ((Throwable) -> Unit)? = defaultExceptionHandler,
    task: WeakRefHolder<T>.() -> Unit
): Future<Unit> {
    val context = WeakRefHolder<T>(WeakReference(this))
    return BackgroundExecutor.submit {
        try {
            task.invoke(context)
        } catch (e: Throwable) {
            exceptionHandler?.invoke(e)
        }
    }
}
