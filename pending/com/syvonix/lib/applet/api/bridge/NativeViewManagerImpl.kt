/*
 * Holds the native view registry: custom view classes keyed by a type string, plus one optional
 * class each for the live player, live pusher and camera. Registering a type again replaces its
 * class, and all of this state lives only in this instance.
 */
package com.syvonix.lib.applet.api.bridge

import com.syvonix.lib.applet.interfaces.ICamera
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.sdk.api.INativeViewManager

internal class NativeViewManagerImpl : INativeViewManager {

    private var livePlayerClass: Class<out ILivePlayer>? = null

    private var livePusherClass: Class<out ILivePusher>? = null

    private var cameraClass: Class<out ICamera>? = null

    private val registeredViews = mutableMapOf<String, Class<out INativeView>>()

    /**
     * Returns a copy, so callers cannot change the registry through the map they get back.
     */
    override fun getRegisterViews(): Map<String, Class<out INativeView>> {
        return HashMap(registeredViews)
    }

    override fun getRegisterView(type: String): Class<out INativeView>? {
        return registeredViews[type]
    }

    /**
     * Only slots that have been set appear, under fixed keys with the class name as value; with
     * only a camera set, the result is {"camera": its class name}.
     */
    override fun getInnerRegisterViews(): Map<String, String> {
        val views = mutableMapOf<String, String>()
        livePlayerClass?.let { views["live-player"] = it.name }
        livePusherClass?.let { views["live-pusher"] = it.name }
        cameraClass?.let { views["camera"] = it.name }
        return views
    }

    override fun registerNativeView(type: String, cls: Class<out INativeView>) {
        registeredViews[type] = cls
    }

    override fun unregisterNativeView(type: String) {
        registeredViews.remove(type)
    }

    override fun setLivePlayer(cls: Class<out ILivePlayer>) {
        livePlayerClass = cls
    }

    override fun setLivePusher(cls: Class<out ILivePusher>) {
        livePusherClass = cls
    }

    override fun setCamera(cls: Class<out ICamera>) {
        cameraClass = cls
    }
}
