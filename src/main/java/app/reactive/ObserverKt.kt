/*
 * Creates a CallbackObserver and runs the block on it to set handlers before returning it.
 */
package app.reactive

inline fun <T> buildObserver(block: CallbackObserver<T>.() -> Unit): CallbackObserver<T> {
    val observerTmp = CallbackObserver<T>()
    observerTmp.block()
    return observerTmp
}
