// Written from its implementer (api.bridge.NoOpLifecycleCallback in pending/): told of an applet's lifecycle,
// by applet id.
package com.syvonix.lib.applet.sdk.api

interface IAppletLifecycleCallback {

    fun onCreate(appId: String)

    fun onStart(appId: String)

    fun onResume(appId: String)

    fun onPause(appId: String)

    fun onStop(appId: String)

    fun onDestroy(appId: String)
}
