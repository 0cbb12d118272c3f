package app.ext

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the main thread: at once when already there (runOnMainThread and its other
 * names), or posted to the main looper (post, postDelayed).
 */
object MainThreadUtils {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun runOnMainThread(block: () -> Unit) {
        if (isMainThread()) {
            block()
        } else {
            handler.post { block() }
        }
    }

    @JvmStatic
    fun runOnUiThread(block: () -> Unit) = runOnMainThread(block)

    @JvmStatic
    fun threadMain(block: () -> Unit) = runOnMainThread(block)

    @JvmStatic
    fun post(block: () -> Unit) {
        handler.post { block() }
    }

    @JvmStatic
    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed({ block() }, delayMillis)
    }
}
