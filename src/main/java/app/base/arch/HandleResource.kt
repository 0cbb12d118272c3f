@file:JvmName("HandleResource")

package app.base.arch

import com.soltetec.newstar.base.provider.framework.Resource

/**
 * The blocks a screen gives for one Resource: onSuccess for SUCCESS, onError (or its other name
 * onFailure) for ERROR, onComplete for LOADING. Blocks left out are skipped.
 */
class ResourceHandler<T> : ResourceListener<T> {

    private var successBlock: (() -> Unit)? = null
    private var errorBlock: (() -> Unit)? = null
    private var completeBlock: (() -> Unit)? = null

    fun onSuccess(block: () -> Unit) {
        successBlock = block
    }

    fun onError(block: () -> Unit) {
        errorBlock = block
    }

    fun onFailure(block: () -> Unit) {
        errorBlock = block
    }

    fun onComplete(block: () -> Unit) {
        completeBlock = block
    }

    override fun onSuccess() {
        successBlock?.invoke()
    }

    override fun onError() {
        errorBlock?.invoke()
    }

    override fun onComplete() {
        completeBlock?.invoke()
    }
}

/**
 * Runs [block] to set the handlers, then calls the one that matches [resource]'s status.
 */
fun <T> handleResource(resource: Resource<T>, block: ResourceHandler<T>.() -> Unit) {
    resource.callback(ResourceHandler<T>().apply(block))
}

@JvmName("handleThisResource")
fun <T> Resource<T>.handleResource(block: ResourceHandler<T>.() -> Unit) {
    handleResource(this, block)
}
