/*
 * Builder extensions that attach success, error and complete lambdas to a Resource through a
 * ResourceCallbacks holder. The chain onSuccessCallback, onErrorCallback, onCompleteCallback binds
 * the resource and collects the lambdas, and nothing runs until dispatch. onCallback instead fills
 * a fresh holder and hands it straight to Resource.callback, so it needs no bound resource or
 * dispatch.
 */
package app.base.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.soltetec.newstar.base.provider.framework.Resource

fun <T> Resource<T>.onSuccessCallback(block: () -> Unit): ResourceCallbacks<T>{
    val resourceCallbacks = ResourceCallbacks<T>()
    resourceCallbacks.setSuccessCallback(block)
    resourceCallbacks.setResource(this)
    return resourceCallbacks
}

fun <T> ResourceCallbacks<T>.onErrorCallback(block: () -> Unit): ResourceCallbacks<T> {
    this.setErrorCallback(block)
    return this
}

fun <T> ResourceCallbacks<T>.onCompleteCallback(block: () -> Unit): ResourceCallbacks<T> {
    this.setCompleteCallback(block)
    return this
}

fun <T> Resource<T>.onCallback(block: ResourceCallbacks<T>.() -> Unit) {
    val callbacks = ResourceCallbacks<T>()
    block(callbacks)
    this.callback(callbacks)
}

fun <T> Resource<T>.onSuccessOnly(successCallback: () -> Unit) {
    onCallback { setSuccessCallback { successCallback() } }
}

/**
 * For each Resource the LiveData delivers to an active owner, builds a new chain and dispatches it
 * at once. Leaving onError or onComplete null makes that outcome a no-op.
 */
fun <T> LiveData<Resource<T>>.observeResource(
    lifecycleOwner: LifecycleOwner,
    onSuccess: (Resource<T>) -> Unit,
    onError: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
){
    observe(lifecycleOwner) {
        it.onSuccessCallback {
            onSuccess(it)
        }.onErrorCallback {
            onError?.invoke()
        }.onCompleteCallback {
            onComplete?.invoke()
        }.dispatch()
    }
}
