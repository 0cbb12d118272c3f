package com.sina.ggt.httpprovider.lifecycle

import e60.c_2

import io.reactivex.disposables.Disposable

import r50.e_2
import r50.l_2

import rx.schedulers.Schedulers

import t50.a_2

private val onNextStub: (Any) -> Unit = {
}
private val onErrorStub: (Throwable) -> Unit = {
    c_2.j(it)
}
private val onCompleteStub: () -> Unit = {
}


fun <T : Any> e_2<T>.dispatchDefault(): e_2<T> {
    return this.R(Schedulers.io())
        .E(a_2.b())
}

/**
 * Each callback defaults to a stub, so callers pass only those they need. Unhandled errors go to
 * c_2.j.
 */
fun <T : Any> e_2<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorStub,
    onComplete: () -> Unit = onCompleteStub,
    onNext: (T) -> Unit = onNextStub
): l_2 {
    return this.Q(
        { onNext(it) },
        { onError(it) },
        { onComplete() }
    )
}

/**
 * Null or already unsubscribed input is ignored, so repeated calls are harmless.
 */
fun unSub(s: l_2?) {
    if (s != null && !s.isUnsubscribed) {
        s.unsubscribe()
    }
}


fun unSub(s: Disposable?) {
    if (s != null && !s.isDisposed) {
        s.dispose()
    }
}
