package reflect.filter

/**
 * Wraps an [IllegalAccessException].
 */
class ReflectionException(cause: IllegalAccessException) : Exception(cause)
