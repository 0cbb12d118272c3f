// Written from its implementer (api.bridge.ExtensionApiManagerImpl in pending/): the registry of the APIs the
// host application adds to the applets, by event name.
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.interfaces.IApi

interface IExtensionApiManager {

    /** The registered APIs by event name. */
    fun getRegisteredApis(): Map<String, IApi>

    fun registerApi(api: IApi)

    fun registerApis(apiList: List<IApi>)

    fun unregisterApi(api: IApi)

    fun unregisterApis(apiList: List<IApi>)
}
