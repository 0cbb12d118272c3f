/*
 * Adapts IPC results to an optional FinCallback: a success passes its result through, a cancel
 * becomes error -1, and any failure becomes error 0, dropping its own code and message.
 */
package com.syvonix.lib.applet.api.bridge

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.IpcCallback

/**
 * @suppress
 */
class CallInMainProcessCallback(private val callback: FinCallback<String>?) : IpcCallback.Stub() {
    override fun onCancel() {
        callback?.onError(-1, "cancel")
    }

    override fun onSuccess(result: String?) {
        callback?.onSuccess(result)
    }

    override fun onFailure(code: Int, msg: String?) {
        callback?.onError(0, "failure")
    }

}
