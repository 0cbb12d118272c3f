/*
 * Returns the shared marker that a suspend call returns when it suspends.
 */
package app.coroutine.intrinsics

public fun getCoroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
