/*
 * Default LogPrinter mapping each level to the matching android.util.Log call; error forwards a
 * null message or throwable unchanged.
 */
package app.log

import android.util.Log

class AndroidLogPrinter : LogPrinter {

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun error(tag: String, msg: String?, e: Throwable?) {
        Log.e(tag, msg, e)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
