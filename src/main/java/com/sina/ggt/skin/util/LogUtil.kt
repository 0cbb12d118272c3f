/*
 * Logging wrappers over android.util.Log that print only while DEBUG or manualEnable is true. The
 * one-argument forms log under TAG, and the two-argument forms take the caller's tag. Both flags
 * are plain top-level vars read on every call, so flipping either one takes effect immediately.
 */
@file:JvmName("LogUtil")

package com.sina.ggt.skin.util

import android.util.Log

var DEBUG = false
var manualEnable = false
const val TAG = "DynamicResource"

fun i(msg: String) {
    if (DEBUG || manualEnable) {
        Log.i(TAG, msg)
    }
}

fun d(msg: String) {
    if (DEBUG || manualEnable) {
        Log.d(TAG, msg)
    }
}

fun w(msg: String) {
    if (DEBUG || manualEnable) {
        Log.w(TAG, msg)
    }
}

fun e(msg: String) {
    if (DEBUG || manualEnable) {
        Log.e(TAG, msg)
    }
}

fun i(tag: String, msg: String) {
    if (DEBUG || manualEnable) {
        Log.i(tag, msg)
    }
}

fun d(tag: String, msg: String) {
    if (DEBUG || manualEnable) {
        Log.d(tag, msg)
    }
}

fun w(tag: String, msg: String) {
    if (DEBUG || manualEnable) {
        Log.w(tag, msg)
    }
}

fun e(tag: String, msg: String) {
    if (DEBUG || manualEnable) {
        Log.e(tag, msg)
    }
}
