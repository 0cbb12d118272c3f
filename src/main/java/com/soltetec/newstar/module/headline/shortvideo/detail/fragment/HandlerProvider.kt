/*
 * Creates a new Handler per call, bound to the calling thread's Looper.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import android.os.Handler

/**
 * 处理器提供者
 */
internal object HandlerProvider : () -> Handler {
    override fun invoke() = Handler()
}
