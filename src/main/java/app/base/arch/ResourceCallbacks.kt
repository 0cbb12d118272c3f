package app.base.arch

import com.soltetec.newstar.base.provider.framework.Resource

/**
 * 状态 资源信息观察者
 *
 * 将数据和callback封装起来，通过dispatch应用回调函数
 */
class ResourceCallbacks<T> : ResourceListener<T> {

    /**
     * Callbacks left unset are skipped when invoked.
     */
    private var successCallback: (() -> Unit)? = null
    private var errorCallback: (() -> Unit)? = null
    private var completeCallback: (() -> Unit)? = null
    private var resource: Resource<T>? = null

    override fun onComplete() {
        completeCallback?.let {
            it()
        }
    }

    override fun onError() {
        errorCallback?.let {
            it()
        }
    }

    override fun onSuccess() {
        successCallback?.let {
            it()
        }
    }

    fun setResource(resource: Resource<T>) {
        this.resource = resource
    }

    fun setSuccessCallback(successCallback: (() -> Unit)?) {
        this.successCallback = successCallback
    }

    fun setErrorCallback(errorCallback: (() -> Unit)?) {
        this.errorCallback = errorCallback
    }

    fun setCompleteCallback(completeCallback: (() -> Unit)?) {
        this.completeCallback = completeCallback
    }

    /**
     * This hands the listener to the stored resource. Without setResource it does nothing.
     */
    fun dispatch(){
        resource?.callback(this)
    }

    fun onSuccess(block: () -> Unit) {
        successCallback = block
    }

    fun onError(block: () -> Unit) {
        errorCallback = block
    }

    /** A reply without usable data; Resource reports it as ERROR, so this is the error callback. */
    fun onEmpty(block: () -> Unit) {
        errorCallback = block
    }

    fun onComplete(block: () -> Unit) {
        completeCallback = block
    }

    /** While the resource is LOADING; Resource reports that state through onComplete. */
    fun onLoading(block: () -> Unit) {
        completeCallback = block
    }

    /** A failed reply: the error callback. */
    fun onFailed(block: () -> Unit) {
        errorCallback = block
    }
}
