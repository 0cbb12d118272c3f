/*
 * Wraps optional lambdas as an RxJava Observer. onSubscribe keeps the Disposable, so onError and
 * onComplete can dispose the subscription after calling their handlers. An exception thrown by the
 * next or complete handler goes to errorHandler instead.
 */
package app.reactive

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer that forwards its events to optional callbacks and disposes on error or completion.
 */
class CallbackObserver<T> : Observer<T> {

    @JvmField
    var disposable: Disposable? = null

    @JvmField
    var subscribeHandler: ((Disposable) -> Unit)? = null

    @JvmField
    var nextHandler: ((T) -> Unit)? = null
    fun setNextHandler(onNext: (T) -> Unit) {
        this.nextHandler = onNext
    }

    @JvmField
    var errorHandler: ((Throwable) -> Unit)? = null
    fun setErrorHandler(onError: (Throwable) -> Unit) {
        this.errorHandler = onError
    }

    @JvmField
    var completeHandler: (() -> Unit)? = null

    override fun onError(e: Throwable) {
        errorHandler?.invoke(e)
        disposable?.dispose()
    }

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
        subscribeHandler?.invoke(d)
    }

    override fun onNext(t: T) {
        try {
            // A handler exception reaches errorHandler, but the subscription is not disposed here,
            // so later items still arrive.
            nextHandler?.invoke(t!!)
        } catch (e: Exception) {
            errorHandler?.invoke(e)
        }
    }

    override fun onComplete() {
        try {
            completeHandler?.invoke()
        } catch (e: Exception) {
            errorHandler?.invoke(e)
        } finally {
            // Runs even when completeHandler throws, so the subscription is always disposed on
            // completion.
            disposable?.dispose()
        }
    }
}
