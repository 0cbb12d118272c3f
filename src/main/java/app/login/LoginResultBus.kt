/*
 * Relays one pending login result. subscribeResults creates a new subject bound to a callback.
 * onResult pushes the returned ActivityResult into that subject and then clears the shared state.
 * The callback then runs on the main thread. The fields live in the companion, so only the most
 * recent subscription can receive a result.
 */
package app.login

import android.app.Activity
import android.app.Instrumentation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

// 将登录页返回的结果分发给等待中的回调
class LoginResultBus {
    companion object {
        var subject: BehaviorSubject<Instrumentation.ActivityResult>? = null
        var disposable: Disposable? = null

        var waiting: Boolean = false

        fun reset() {
            subject = null
            disposable = null
            waiting = false
        }

        fun onResult(result: Instrumentation.ActivityResult) {
            // With no pending subscription, the result is dropped.
            subject?.let { subject ->
                if (!subject.hasComplete()) {
                    subject.onNext(result)
                    // Clearing right after onNext means any further result is ignored until the
                    // next subscribeResults.
                    reset()
                }
            }
        }

        fun subscribeResults(callback: LoginCallback?) {
            subject = BehaviorSubject.create()
            disposable =
                subject?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer { result ->
                    dispatchResult(callback, result)
                }, Consumer {
                    ignoreError(it)
                }, Action {
                    onComplete()
                })
        }

        private fun dispatchResult(
            callback: LoginCallback?,
            result: Instrumentation.ActivityResult
        ) {
            // RESULT_OK (-1) counts as success; RESULT_CANCELED or any other code goes to
            // onCancel.
            if (result.resultCode == Activity.RESULT_OK) {
                callback?.onSuccess(result)
            } else {
                callback?.onCancel()
            }
        }

        private fun ignoreError(it: Throwable) {
        }

        private fun onComplete() {
        }
    }
}
