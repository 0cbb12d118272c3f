package com.soltetec.newstar.module

import android.app.Application
import android.content.Context
import common.SpHelper

/**
 * The hot-fix stub application. SophixPatchManager keeps its patch state through it, in the
 * "key_sophix_filename" store it reads back (retry count and last patch error code).
 */
class SophixStubApplication : Application() {

    companion object {

        @JvmStatic
        fun saveRetryCount(context: Context, count: Int) {
            SpHelper.putValue(context, "key_sophix_filename", "key_retry_count", count)
        }

        @JvmStatic
        fun savePatchError(context: Context, code: Int) {
            SpHelper.putValue(context, "key_sophix_filename", "key_patch_error_code", code)
        }
    }
}
