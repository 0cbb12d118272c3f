/*
 * Ties RxJava 1 subscriptions and RxJava 2 disposables to the ViewModel lifecycle. Subclasses
 * register each handle through an addSubscription extension, which adds it to a lazily created
 * composite. onCleared unsubscribes and disposes both composites before the base cleanup runs.
 */
package com.sina.ggt.httpprovider.lifecycle

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * rx viewModel
 */
open class RxViewModel : ViewModel() {

    private val compositeSubscription by lazy { CompositeSubscription() }

    private val mCompositeDisposable by lazy { CompositeDisposable() }

    /**
     * 释放rx线程
     */
    private fun dispose() {
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
    }

    /**
     * 取消订阅
     */
    private fun unsubscribe() {
        if (!compositeSubscription.isUnsubscribed) {
            compositeSubscription.unsubscribe()
        }
    }

    /**
     * After onCleared this composite stays unsubscribed, so any subscription added later is
     * unsubscribed immediately.
     */
    open fun Subscription.addSubscription() {
        compositeSubscription.add(this)
    }

    public override fun onCleared() {
        unsubscribe()
        dispose()
        super.onCleared()
    }

    open fun Disposable.addSubscription() {
        mCompositeDisposable.add(this)
    }

}
