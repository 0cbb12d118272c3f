/*
 * Turns API Result wrappers into RxJava streams. transformer flatMaps each upstream Result through
 * resultToObservable, which fails with ApiResultException unless a success flag is set, and
 * otherwise emits resultData once and then completes.
 */
package app.rxresult

import app.base.arch.ApiResultException
import app.base.arch.ResultCallback
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object ResultObservables {

    fun <T> transformer(): ObservableTransformer<Result<T>, T> = ObservableTransformer { upstream ->
        transformUpstream(upstream)
    }

    private fun <T> transformUpstream(upstream: Observable<Result<T>>): ObservableSource<T> = upstream.flatMap { response ->
        resultToObservable(response)
    }

    fun <T> resultToObservable(result: Result<T>): Observable<T> {
        // Either flag is enough, so a Result with only isNewSuccess set still succeeds.
        val isSuccess = result.isNewSuccess || result.isSuccess
        return if (isSuccess) {
            createObservable(result, null)
        } else {
            Observable.error(ApiResultException(result))
        }
    }

    fun <T> createObservable(result: Result<T>, callback: ResultCallback?) = Observable.create<T> { emitter -> emitResult(callback, result, emitter) }

    private fun <T> emitResult(callback: ResultCallback?, result: Result<T>, emitter: ObservableEmitter<T>) {
        // The callback runs at subscription, before emission, and an exception thrown while
        // emitting goes to onError instead.
        callback?.onResult(result)
        try {
            emitter.onNext(result.resultData)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

}
