/*
 * Turns a View's clicks into an RxJava stream of Unit. Each subscription installs its own click
 * listener, replacing any listener already set, and disposing the subscription clears that
 * listener.
 */
package rxview

import android.view.View

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

import rxcheck.MainThreadCheck

class ViewClickObservable constructor(val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!MainThreadCheck.checkMainThread(observer)) {
            return
        }

        // onSubscribe comes before the listener is set, so the observer holds the disposable
        // before any click can arrive.
        ViewClickDisposable(view, observer).apply {
            observer.onSubscribe(this)
            view.setOnClickListener(this)
        }
    }

    class ViewClickDisposable constructor(val view: View, val observer: Observer<in Unit>) : MainThreadDisposable(), View.OnClickListener {
        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
