/*
 * Embeds a live pusher component in an applet's native view slot by loading an ILivePusher
 * implementation whose class name is registered on the host activity. onCreateView must run first.
 * It creates the pusher, builds its view and keeps the event handler that onInvokeNativeViewTask
 * later routes named tasks to. onUpdateView and onDestroyView forward to that same pusher
 * instance, and EventChannelCallback turns pusher callbacks into named events on the view's event
 * channel. When no implementation is registered, an empty View is returned and every later call
 * does nothing.
 */
package com.syvonix.lib.applet.livepusher

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

class LivePusherNativeView : INativeView {
    /**
     * Assigned only in onCreateView and left null when no class name is registered, which turns
     * the update, task and destroy methods into no-ops.
     */
    private var livePusher: ILivePusher? = null

    /**
     * Created by the pusher for whichever view onCreateView returns; onInvokeNativeViewTask relies
     * on it being set.
     */
    private var eventHandler: ILivePusher.EventHandler? = null

    override fun onCreateView(
        context: Context,
        params: ShowNativeViewParams,
        eventChannel: INativeView.EventChannel
    ): View {
        // 添加外部的直播组件实现
        val registerNativeView = (context as FinAppHomeActivity)
            .innerRegisterNativeViews?.get(INNER_FIN_NATIVE_VIEW_TYPE)
        // The context must be a FinAppHomeActivity, or the cast throws ClassCastException; a
        // missing map or entry leaves the pusher null.
        if (registerNativeView != null) {
            // Reflection requires a public no-argument constructor and a class implementing
            // ILivePusher, otherwise instantiation or the cast throws.
            livePusher = Class.forName(registerNativeView).newInstance() as ILivePusher
        }

        // 如果设置了livePusher，则初始化livePusher
        // 否则返回一个空的View
        livePusher?.let { livePusher ->
            val livePusherParams = gSon.fromJson(gSon.toJson(params.getParams()), LivePusherParams::class.java)
            // The generic params were converted to LivePusherParams by serializing them to JSON
            // and parsing the result.
            livePusher.onCreateLivePusher(
                context,
                livePusherParams,
                params,
                EventChannelCallback(eventChannel)
            )?.let { livePusherView: View ->
                eventHandler = this.livePusher?.onCreateEventHandler(context, params.getNativeViewId(), livePusherView)
                return livePusherView
            }
        }
        // Reached when no pusher exists or onCreateLivePusher returned null; in the second case a
        // handler is still made for this empty view.
        return View(context).also {
            eventHandler = livePusher?.onCreateEventHandler(context, params.getNativeViewId(), it)
        }
    }

    override fun onUpdateView(context: Context, params: ShowNativeViewParams, view: View) {
        livePusher?.let {
            // Null or empty params become null instead of an empty LivePusherParams object.
            val livePusherParams = if(params.getParams().isNullOrEmpty()) null else {
                gSon.fromJson(gSon.toJson(params.getParams()), LivePusherParams::class.java)
            }
            it.onUpdateLivePusher(
                context,
               livePusherParams,
                params,
                view
            )
        }
    }

    override fun onInvokeNativeViewTask(
        context: Context,
        invokeNativeViewTaskParams: InvokeNativeViewTaskParams,
        nativeView: View,
        callback: INativeView.ICallback
    ) {
        // Task data is passed through unchanged; unknown event names, or a null handler, leave the
        // callback uncalled.
        when (invokeNativeViewTaskParams.getEventName()) {
            "livePusherPause" -> eventHandler?.livePusherPause(invokeNativeViewTaskParams.getData(), callback)
            "livePusherResume" -> eventHandler?.livePusherResume(invokeNativeViewTaskParams.getData(), callback)
            "livePusherSwitchCamera" -> eventHandler?.livePusherSwitchCamera(
                invokeNativeViewTaskParams.getData(),
                callback
            )

            "livePusherStart" -> eventHandler?.livePusherStart(invokeNativeViewTaskParams.getData(), callback)
            "livePusherStartPreview" -> eventHandler?.livePusherStartPreview(invokeNativeViewTaskParams.getData(), callback)
            "livePusherResumeBGM" -> eventHandler?.livePusherResumeBGM(invokeNativeViewTaskParams.getData(), callback)
            "livePusherSnapshot" -> eventHandler?.livePusherSnapshot(invokeNativeViewTaskParams.getData(), callback)
            "livePusherPauseBGM" -> eventHandler?.livePusherPauseBGM(invokeNativeViewTaskParams.getData(), callback)
            "livePusherStop" -> eventHandler?.livePusherStop(invokeNativeViewTaskParams.getData(), callback)
            "livePusherToggleTorch" -> eventHandler?.livePusherToggleTorch(invokeNativeViewTaskParams.getData(), callback)
            "livePusherSetMICVolume" -> eventHandler?.livePusherSetMICVolume(
                invokeNativeViewTaskParams.getData(),
                callback
            )

            "livePusherPlayBGM" -> eventHandler?.livePusherPlayBGM(invokeNativeViewTaskParams.getData(), callback)
            "livePusherStopPreview" -> eventHandler?.livePusherStopPreview(invokeNativeViewTaskParams.getData(), callback)
            "livePusherStopBGM" -> eventHandler?.livePusherStopBGM(invokeNativeViewTaskParams.getData(), callback)
            "livePusherSetBGMVolume" -> eventHandler?.livePusherSetBGMVolume(
                invokeNativeViewTaskParams.getData(),
                callback
            )
        }
    }

    /**
     * The livePusher and eventHandler fields are not cleared here.
     */
    override fun onDestroyView(context: Context, nativeViewId: String, view: View) {
        livePusher?.let {
            it.onDestroyLivePusher(context, nativeViewId, view)
        }
    }

    /**
     * Maps each pusher callback to a fixed event name; callbacks without a payload send an empty
     * map.
     */
    class EventChannelCallback(private val eventChannel: INativeView.EventChannel) : ILivePusher.Callback {
        override fun onStateChange(params: Map<String, Any>) {
            eventChannel.send("live_pusher_statechange", params)
        }

        override fun onNetStatus(params: Map<String, Any>) {
            eventChannel.send("live_pusher_netstatus", params)
        }

        override fun onBgmProgress(params: Map<String, Any>) {
            eventChannel.send("live_pusher_bgmprogress", params)
        }

        override fun onAudioVolumeNotify(params: Map<String, Any>) {
            eventChannel.send("live_pusher_audiovolumenotify", params)
        }

        override fun onBgmStart() {
            eventChannel.send("live_pusher_bgmstart", emptyMap())
        }

        override fun onBgmComplete() {
            eventChannel.send("live_pusher_bgmcomplete", emptyMap())
        }

        override fun onError(params: Map<String, Any>) {
            eventChannel.send("live_pusher_error", params)
        }
    }

    companion object {
        /**
         * Key used to look up the implementation class name in innerRegisterNativeViews.
         */
        private const val INNER_FIN_NATIVE_VIEW_TYPE = "live-pusher"
    }
}
