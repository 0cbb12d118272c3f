/*
 * Forwards the "invokeNativeViewTask" call to the activity's current page, passing the parameters
 * as JSON text together with the caller's callback.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
import org.json.JSONObject

@NBSInstrumented
internal class InvokeNativeViewTaskApi(private val activity: FinAppHomeActivity) :
        BaseApi(activity) {

    override fun apis(): Array<String> {
        return arrayOf("invokeNativeViewTask")
    }

    override fun invoke(event: String?, param: JSONObject, callback: ICallback?) {
        // With no current page the safe call skips the forward, and the callback is never called.
        activity.currentPage?.invokeNativeViewTask(NBSJSONObjectInstrumentation.toString(param), callback)
    }
}
