/*
 * Gives RxJava observers empty default callbacks and routes errors to onErrorWithMessage,
 * swallowing anything that handler throws.
 */
package app.domain

import rx.Observer

abstract class ErrorAwareSubscriber<T> : Observer<T> {

    override fun onNext(t: T) {}

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        try {
            onErrorWithMessage(e, e.message)
        } catch (_: Throwable) {
        }
    }

    open fun onErrorWithMessage(e: Throwable, message: String?) {}
}
