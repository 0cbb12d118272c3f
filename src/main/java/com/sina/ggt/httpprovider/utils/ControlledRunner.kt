package com.sina.ggt.httpprovider.utils

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one block at a time: starting a new block cancels the one still running, whose caller then
 * gets a CancellationException.
 */
class ControlledRunner<T> {

    private val mutex = Mutex()
    private var current: Deferred<T>? = null

    suspend fun cancelPreviousThenRun(block: suspend () -> T): T = coroutineScope {
        val task = async(start = CoroutineStart.LAZY) { block() }
        mutex.withLock {
            current?.cancelAndJoin()
            current = task
        }
        try {
            task.await()
        } finally {
            mutex.withLock {
                if (current === task) {
                    current = null
                }
            }
        }
    }
}
