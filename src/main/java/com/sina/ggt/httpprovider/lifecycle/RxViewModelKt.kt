/*
 * Helpers for coroutine cleanup: cancelIfActive stops a running Deferred and swallows any error,
 * and tryCatch runs a block, ignoring cancellation and passing other errors to a handler.
 */
package com.sina.ggt.httpprovider.lifecycle

import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/**
 * 取消任务
 */
fun Deferred<Any>?.cancelIfActive(): Unit? = this?.run {
    try {
        if (isActive) {
            cancel()
        }
    } catch (t: Throwable) {
        // 忽略取消时的异常
    }
}

/**
 * try catch
 */
inline fun tryCatch(catchBlock: (Throwable) -> Unit = {}, tryBlock: () -> Unit) {
    try {
        tryBlock()
    } catch (cancelException: CancellationException) {
        //忽略cancel 异常
    } catch (t: Throwable) {
        catchBlock(t)
    }
}
