/*
 * Wraps an Observer so exceptions from onChanged are printed and swallowed rather than propagated;
 * wrap leaves a CallbackObserver unwrapped, since it already catches its own errors.
 */
package app.base.mvvm

import androidx.lifecycle.Observer

class SafeObserver<T>(private val observer: Observer<T>) : Observer<T> {
    companion object {
        fun <T> wrap(observer: Observer<T>): Observer<T> {
            return if (observer is CallbackObserver) {
                observer // use CallbackObserver which is already safe
            } else SafeObserver(observer)
        }
    }

    override fun onChanged(t: T) {
        try {
            observer.onChanged(t)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
