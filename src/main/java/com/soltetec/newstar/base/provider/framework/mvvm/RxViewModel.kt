/*
 * Adds RxJava 1 and RxJava 2 containers to a lifecycle view model and releases both when the view
 * model is cleared.
 */
package com.soltetec.newstar.base.provider.framework.mvvm

import rx.subscriptions.CompositeSubscription
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class RxViewModel : LifecycleViewModel() {

    val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    open fun Disposable.addDisposable() {
        disposables.add(this)
    }

    fun clearDisposables() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    fun unsubscribeAll() {
        if (!subscriptions.isUnsubscribed) subscriptions.unsubscribe()
    }

    override fun onCleared() {
        // After this, any later addition to either container is released at once; touching the
        // lazy values here creates them if they were never used.
        unsubscribeAll()
        clearDisposables()
        super.onCleared()
    }
}
