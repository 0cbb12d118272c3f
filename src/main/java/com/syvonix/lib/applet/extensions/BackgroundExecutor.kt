/*
 * Shared thread pool for background tasks, sized at twice the processor count.
 */
package com.syvonix.lib.applet.extensions

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object BackgroundExecutor {
    private val executor: ExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)

    fun <T> submit(task: () -> T): Future<T> {
        // Exceptions from task surface through Future.get as ExecutionException.
        return executor.submit(Callable { task() })
    }

}
