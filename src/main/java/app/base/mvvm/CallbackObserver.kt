/*
 * Adapts a function into a LiveData Observer that prints and swallows anything the function
 * throws.
 */
package app.base.mvvm

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val func: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        try {
            func.invoke(t)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
