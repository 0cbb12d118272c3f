/*
 * Handler registered under one name whose invoke body is empty, so any call routed here gets
 * neither onSuccess nor onFail through its callback.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

internal class BlankApi(activity: FinAppHomeActivity) : BaseApi(activity) {

    companion object {
        private val apiNames = arrayOf("")
    }

    override fun apis(): Array<String> {
        return apiNames
    }

    override fun invoke(event: String?, param: JSONObject?, callback: ICallback?) {
    }
}
