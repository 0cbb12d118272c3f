package com.syvonix.lib.applet.client

import android.util.Log

/** Log of the mini-program host: debug, error and trace lines under a tag. */
object FinAppTrace {

    private const val DEFAULT_TAG = "FinApplet"

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: DEFAULT_TAG, msg.orEmpty())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: DEFAULT_TAG, msg.orEmpty())
    }

    @JvmStatic
    fun e(msg: String?) {
        e(DEFAULT_TAG, msg)
    }

    /** A step of an operation worth following (e.g. why a request was refused). */
    @JvmStatic
    fun trace(tag: String?, msg: String?) {
        Log.i(tag ?: DEFAULT_TAG, msg.orEmpty())
    }
}
