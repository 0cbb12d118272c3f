/*
 * Wraps each observer so that a value set through setValue reaches only the first observer
 * dispatched. After that, a shared flag stays cleared until the next setValue.
 */
package com.sina.ggt.httpprovider.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData that delivers each new value to its observers only once.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private var hasNewData = true

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, SingleObserver(observer, this))
    }

    override fun setValue(value: T) {
        // Set before super.setValue, because super dispatches at once to active observers, and
        // they read this flag.
        hasNewData = true
        super.setValue(value)
    }

    class SingleObserver<T>(
        var realObserver: Observer<in T>,
        var liveData: SingleLiveData<T>
    ) : Observer<T> {
        override fun onChanged(value: T?) {
            if (liveData.hasNewData) {
                realObserver.onChanged(value)
                // One flag serves all observers, so a second observer of the same value finds it
                // false and is skipped.
                liveData.hasNewData = false
            }
        }
    }
}
