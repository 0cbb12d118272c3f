/*
 * Implements every applet lifecycle hook as an empty method, for use where a lifecycle callback is
 * required but no reaction is wanted.
 */
package com.syvonix.lib.applet.api.bridge

import com.syvonix.lib.applet.sdk.api.IAppletLifecycleCallback

internal class NoOpLifecycleCallback : IAppletLifecycleCallback {
    override fun onCreate(appId: String) {
    }

    override fun onStart(appId: String) {
    }

    override fun onResume(appId: String) {
    }

    override fun onPause(appId: String) {
    }

    override fun onStop(appId: String) {
    }

    override fun onDestroy(appId: String) {
    }
}
