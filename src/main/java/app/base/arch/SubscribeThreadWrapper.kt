/*
 * Runs work serially on one background HandlerThread and prints any exception, so one failing task
 * does not stop the thread. start must be called before the first post or postTask, because the
 * Handler is created lazily from the thread's looper.
 */
package app.base.arch

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import com.nortevio.logutil.Logger

internal class SubscribeThreadWrapper {
    private val handlerThread = HandlerThread("SubscribeThreadWrapper")
    private var handler: Handler? = null

    fun start() {
        Logger.debugWithTag("SubscribeThreadWrapper", "start")
        handlerThread.start()
    }

    fun post(runnable: Runnable) {
        if (handler ==  null) {
            handler = Handler(handlerThread.looper)
        }
        // The Runnable itself is used as the message token, so removeCallback with the same
        // Runnable drops its pending wrapper. postTask sets no such token.
        handler?.postAtTime(Runnable {
            runRunnable(runnable)
        }, runnable, SystemClock.uptimeMillis())
    }

    fun postTask(task: ()-> Unit) {
        if (handler ==  null) {
            handler = Handler(handlerThread.looper)
        }
        handler?.post {
            runTask(task)
        }
    }

    fun removeCallback(runnable: Runnable) {
        handler?.removeCallbacksAndMessages(runnable)
    }

    private fun runTask(task: () -> Unit) {
        try {
            task.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun runRunnable(runnable: Runnable) {
        try {
            runnable.run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
