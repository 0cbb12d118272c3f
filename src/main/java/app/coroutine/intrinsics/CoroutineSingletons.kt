/*
 * Marker constants for coroutine states, including the value that signals suspension.
 */
package app.coroutine.intrinsics

public enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
