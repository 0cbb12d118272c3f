/*
 * Writes messages to logcat at the configured priority and tag; exceptions always log as warnings.
 */
package app.fragmentlog

import android.util.Log

class LogcatLogger(private val priority: Int, private val tag: String) : LogSink {
    override fun log(message: String) {
        Log.println(priority, tag, message)
    }

    override fun logException(e: Exception) {
        Log.w(tag, e.message, e)
    }
}
