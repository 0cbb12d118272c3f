/*
 * Maintains a separate name-to-IApi registry for web APIs under the same rules as the extension
 * registry. Blank names are skipped, a repeated name goes to the last handler registered, and
 * getRegisteredApis returns the live map.
 */
package com.syvonix.lib.applet.api.bridge

import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.sdk.api.IExtensionWebApiManager

class ExtensionWebApiManagerImpl: IExtensionWebApiManager {
    private val apiMap = lazy { mutableMapOf<String, IApi>() }

    override fun getRegisteredApis(): Map<String, IApi> {
        return this.apiMap.value
    }

    override fun registerApi(api: IApi) {
        val apis = api.apis()
        if (apis.isNullOrEmpty()) {
            return
        }
        apis.forEach { method ->
            if (!method.isNullOrBlank()) {
                this.apiMap.value[method] = api
            }
        }
    }

    override fun registerApis(apiList: List<IApi>) {
        // A null or empty list registers nothing.
        if(apiList.isNullOrEmpty()){
            return
        }
        apiList.forEach { api ->
            registerApi(api)
        }
    }

    override fun unregisterApi(api: IApi) {
        // Reading apiMap.value here creates the map if it does not exist yet, and an empty
        // registry ends the call before apis() is queried.
        if(this.apiMap.value.isNullOrEmpty()){
            return
        }
        val apis = api.apis()
        if (apis.isNullOrEmpty()) {
            return
        }
        apis.forEach { method ->
            this.apiMap.value.remove(method)
        }
    }

    override fun unregisterApis(apiList: List<IApi>) {
        if(this.apiMap.value.isNullOrEmpty()){
            return
        }
        apiList.forEach { api ->
            unregisterApi(api)
        }
    }
}
