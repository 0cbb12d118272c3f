/*
 * A function object that writes its stored app id onto each AidlReceiver it is invoked with.
 */
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.ipc.AidlReceiver

class AppIdSetter(private val appId: String) : (AidlReceiver) -> Unit {
    override fun invoke(p1: AidlReceiver) {
        applyAppId(p1)
    }

    fun applyAppId(receiver: AidlReceiver) {
        receiver.appId = appId
    }

}
