/*
 * Provides helpers for RxJava 1 Observables and for releasing Subscription and Disposable handles.
 * dispatchDefault subscribes on the io scheduler and delivers on the Android main thread.
 * subscribeBy takes Kotlin lambdas whose defaults do nothing, except errors, which go to
 * RxJavaHooks.onError.
 */
package com.sina.ggt.httpprovider.lifecycle

import rx.plugins.RxJavaHooks

import io.reactivex.disposables.Disposable

import rx.Observable
import rx.Subscription

import rx.schedulers.Schedulers

import rx.android.schedulers.AndroidSchedulers

/**
 * A (Any) -> Unit can default a (T) -> Unit parameter because T is bounded by Any.
 */
private val onNextStub: (Any) -> Unit = {
}
private val onErrorStub: (Throwable) -> Unit = {
    RxJavaHooks.onError(it)
}
private val onCompleteStub: () -> Unit = {
}


fun <T : Any> Observable<T>.dispatchDefault(): Observable<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Each callback defaults to a stub, so callers pass only those they need. Unhandled errors go to
 * RxJavaHooks.onError.
 */
fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = onCompleteStub,
    onNext: (T) -> Unit = onNextStub
): Subscription {
    return this.subscribe(
        { onNext(it) },
        { onError(it) },
        { onComplete() }
    )
}

/**
 * A null handle or one already unsubscribed is ignored.
 */
fun unSub(s: Subscription?) {
    if (s != null && !s.isUnsubscribed) {
        s.unsubscribe()
    }
}


fun unSub(s: Disposable?) {
    if (s != null && !s.isDisposed) {
        s.dispose()
    }
}
