/*
 * The handlers are stored on the subscriber and run when RxJava 1 delivers each event. A handler
 * that was never set turns its event into a no-op.
 */
package observer

import rx.Subscriber

/**
 * An RxJava 1 subscriber built from handlers:
 *
 *     observable.subscribe(observe { setNextHandler { ... }; setErrorHandler { ... } })
 *
 * Without an error handler, errors are dropped.
 */
fun <T> observe(block: ObserveSubscriber<T>.() -> Unit): Subscriber<T> =
    ObserveSubscriber<T>().apply(block)

class ObserveSubscriber<T> : Subscriber<T>() {

    // Setting a handler again replaces the earlier one, so only the handler set last runs.
    private var nextHandler: ((T) -> Unit)? = null
    private var errorHandler: ((Throwable) -> Unit)? = null
    private var completeHandler: (() -> Unit)? = null

    fun setNextHandler(onNext: (T) -> Unit) {
        nextHandler = onNext
    }

    fun setErrorHandler(onError: (Throwable) -> Unit) {
        errorHandler = onError
    }

    fun setCompleteHandler(onComplete: () -> Unit) {
        completeHandler = onComplete
    }

    override fun onNext(t: T) {
        nextHandler?.invoke(t)
    }

    // Because onError is overridden, a missing handler swallows the throwable instead of RxJava
    // raising OnErrorNotImplementedException.
    override fun onError(e: Throwable) {
        errorHandler?.invoke(e)
    }

    override fun onCompleted() {
        completeHandler?.invoke()
    }
}
