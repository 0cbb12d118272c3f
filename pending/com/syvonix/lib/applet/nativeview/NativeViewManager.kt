/*
 * Hosts embedded native views over an applet page, keyed by a nativeViewId that the page supplies
 * as JSON. showNativeView builds a FrameLayout container, sized and placed in dip-converted
 * pixels, and creates an INativeView from a class name. It puts the view's own view inside the
 * container and adds the container to nativeLayout. updateNativeView, invokeNativeViewTask and
 * hideNativeView find the container and the view by id and act on the container's first child.
 * Replies go back through pageCore.invokeCallbackHandler, and view events go back through
 * subscribeEventToView; an unknown id or bad JSON returns with no reply.
 */
package com.syvonix.lib.applet.nativeview

import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.core.AppletPageView
import com.syvonix.lib.applet.utils.extensions.dipToPx
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.INativeView
import com.syvonix.lib.applet.livepusher.CameraNativeView
import com.syvonix.lib.applet.livepusher.LivePlayerNativeView
import com.syvonix.lib.applet.livepusher.LivePusherNativeView
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.HideNativeViewParams
import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams
import com.syvonix.lib.applet.model.NativeViewEvent
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * 内嵌原生组件管理类
 */
class NativeViewManager(
        private val activity: FinAppHomeActivity,
        private val pageCore: AppletPageView,
        private val nativeLayout: FrameLayout
) {

    /**
     * Turns the map results from a native view into JSONObject values for an ICallback; only the
     * ICallback overload of invokeNativeViewTask uses it.
     */
    class CallbackAdapter(private val callback: ICallback) : INativeView.ICallback {
        override fun onFail(data: Map<String, Any>) {
            callback.onFail(JSONObject(data))
        }

        override fun onSuccess(data: Map<String, Any>) {
            callback.onSuccess(JSONObject(data))
        }
    }

    /**
     * An id can stay here with no entry in nativeViews when showNativeView finds no class name for
     * the type.
     */
    private val containerLayouts = mutableMapOf<String, FrameLayout>()
    private val nativeViews = mutableMapOf<String, INativeView>()

    /**
     * Built-in types are matched first; the activity's registerNativeViews map is used only for
     * types not listed here.
     */
    private val viewClassNames = mapOf(
            "live-player" to LivePlayerNativeView::class.java.name,
            "live-pusher" to LivePusherNativeView::class.java.name,
            "camera" to CameraNativeView::class.java.name
    )

    /**
     * 执行原生组件任务，结果通过 callback 返回
     */
    fun invokeNativeViewTask(params: String, callback: ICallback) {
        val tag = "NativeView"
        FinAppTrace.d(tag, "invokeNativeViewTask $params")
        // A parse failure returns before any callback, so the caller never gets a reply.
        val noTaskParams = try {
            gSon.fromJson(params, InvokeNativeViewTaskParams::class.java)
        } catch (e: Exception) {
            return
        }
        // Both maps must hold the id, so a container shown for an unknown type never runs tasks.
        val viewLayout = containerLayouts[noTaskParams.nativeViewId] ?: return
        val nativeView = nativeViews[noTaskParams.nativeViewId] ?: return
        (viewLayout.getChildAt(0))?.let { child ->
            nativeView.onInvokeNativeViewTask(activity, noTaskParams, child, CallbackAdapter(callback))
        }
    }

    /**
     * Looks up the view the same way as the overload above, but replies to the page by callbackId
     * with an added errMsg.
     */
    fun invokeNativeViewTask(params: String?, callbackId: String?) {
        val tag = "NativeView"
        FinAppTrace.d(tag, "invokeNativeViewTask $params, $callbackId")
        val noTaskParams = try {
            gSon.fromJson(params, InvokeNativeViewTaskParams::class.java)
        } catch (e: Exception) {
            return
        }
        val viewLayout = containerLayouts[noTaskParams.nativeViewId] ?: return
        val nativeView = nativeViews[noTaskParams.nativeViewId] ?: return
        (viewLayout.getChildAt(0))?.let { child ->
            nativeView.onInvokeNativeViewTask(activity, noTaskParams, child, object : INativeView.ICallback {
                override fun onSuccess(data: Map<String, Any>) {
                    val mapUtils = data.toMutableMap()
                    // Setting errMsg overwrites any errMsg the view sent; for example, {"code":1}
                    // becomes {"code":1,"errMsg":"invokeNativeViewTask:ok"}.
                    mapUtils["errMsg"] = "invokeNativeViewTask:ok"
                    pageCore.invokeCallbackHandler(callbackId, gSon.toJson(mapUtils))
                }

                override fun onFail(data: Map<String, Any>) {
                    val mapUtils = data.toMutableMap()
                    mapUtils["errMsg"] = "invokeNativeViewTask:fail"
                    pageCore.invokeCallbackHandler(callbackId, gSon.toJson(mapUtils))
                }
            })
        }
    }

    /**
     * These exceptions can come from the reflective Class.forName and newInstance calls further
     * down.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun showNativeView(params: String?, callbackId: String?) {
        val tag = "NativeView"
        FinAppTrace.d(tag, "showNativeView $params, $callbackId")
        val showParams = try {
            gSon.fromJson(params, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            return
        }
        val viewLayout = FrameLayout(activity)
        // style, width and height must be present; a null throws NullPointerException instead of
        // returning quietly like a parse failure does.
        val style = showParams.style!!
        val container = FrameLayout.LayoutParams(
                activity.dipToPx(style.width!!),
                activity.dipToPx(style.height!!)
        )
        // top and left fall back to 0, which puts the container at the top-left corner of
        // nativeLayout.
        container.topMargin = activity.dipToPx(style.top ?: 0F)
        container.leftMargin = activity.dipToPx(style.left ?: 0F)
        viewLayout.layoutParams = container
        viewLayout.tag = showParams.nativeViewId

        // A repeated id releases the earlier native view and container before the new ones replace them.
        containerLayouts.remove(showParams.nativeViewId)?.let { oldLayout ->
            nativeViews.remove(showParams.nativeViewId)?.let { oldView ->
                (oldLayout.getChildAt(0))?.let { child ->
                    oldView.onDestroyView(activity, showParams.nativeViewId, child)
                }
            }
            // The old container leaves nativeLayout even when it had no native view, so it is not
            // left behind under the new one.
            nativeLayout.removeView(oldLayout)
        }

        // 显示原生组件容器
        nativeLayout.visibility = View.VISIBLE
        // For example, "camera" resolves to CameraNativeView, while a custom type string is looked
        // up in the activity's registered map.
        var className = viewClassNames[showParams.type]
        if (className == null) {
            className = activity.registerNativeViews?.get(showParams.type)
        }
        // With a null or empty name, the container is still added, stored and reported to the page
        // as shown, but it stays empty.
        if (!className.isNullOrEmpty()) {
            // The class needs a public no-argument constructor and must implement INativeView, or
            // this line throws.
            val nativeView = Class.forName(className).newInstance() as INativeView
            nativeViews[showParams.nativeViewId] = nativeView
            viewLayout.addView(nativeView.onCreateView(activity, showParams, object : INativeView.EventChannel {
                override fun send(eventName: String, detail: Map<String, Any>) {
                    val nativeViewEvent = NativeViewEvent(eventName, showParams.nativeViewId, detail)
                    // Every event from every view goes out on a single channel, so the page tells
                    // views apart by the nativeViewId inside the event.
                    pageCore.subscribeEventToView("custom_event_onNativeViewTask", gSon.toJson(nativeViewEvent))
                }
            }), FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
        // The container is added last, so it draws above containers shown earlier.
        nativeLayout.addView(viewLayout)
        containerLayouts[showParams.nativeViewId] = viewLayout

        val ret = JsonObject()
        ret.addProperty("nativeViewId", showParams.nativeViewId)
        // The page gets back only {"nativeViewId": id}, whether or not a view was created.
        pageCore.invokeCallbackHandler(callbackId, ret.toString())
    }

    /**
     * Reuses ShowNativeViewParams, and each style field changes only when it is not null, so a
     * partial style keeps the other values.
     */
    fun updateNativeView(params: String?, callbackId: String?) {
        val tag = "NativeView"
        FinAppTrace.d(tag, "updateNativeView $params, $callbackId")
        val updateParams = try {
            gSon.fromJson(params, ShowNativeViewParams::class.java)
        } catch (e: Exception) {
            return
        }
        val viewLayout = containerLayouts[updateParams.nativeViewId] ?: return
        updateParams.style?.let { style ->
            val container = viewLayout.layoutParams as FrameLayout.LayoutParams
            style.width?.let {
                container.width = activity.dipToPx(it.toFloat())
            }
            style.height?.let {
                container.height = activity.dipToPx(it.toFloat())
            }
            style.top?.let {
                container.topMargin = activity.dipToPx(it.toFloat())
            }
            style.left?.let {
                container.leftMargin = activity.dipToPx(it.toFloat())
            }
            // The layout params are changed in place, so requestLayout is needed for the new size
            // and margins to take effect.
            viewLayout.requestLayout()
        }

        // The view gets the full parsed params even when style was null, and it runs after the
        // container has been resized.
        nativeViews[updateParams.nativeViewId]?.let { nativeView ->
            (viewLayout.getChildAt(0))?.let { child ->
                nativeView.onUpdateView(activity, updateParams, child)
            }
        }
        val ret = JsonObject()
        ret.addProperty("nativeViewId", updateParams.nativeViewId)
        pageCore.invokeCallbackHandler(callbackId, ret.toString())
    }

    /**
     * Destroys the view and takes its container out for good; showing the id again builds a new
     * instance.
     */
    fun hideNativeView(params: String?, callbackId: String?) {
        val tag = "NativeView"
        FinAppTrace.d(tag, "hideNativeView $params, $callbackId")
        val hideParams = try {
            gSon.fromJson(params, HideNativeViewParams::class.java)
        } catch (e: Exception) {
            return
        }
        val viewLayout = containerLayouts[hideParams.nativeViewId] ?: return
        nativeViews[hideParams.nativeViewId]?.let { nativeView ->
            (viewLayout.getChildAt(0))?.let { child ->
                nativeView.onDestroyView(activity, hideParams.nativeViewId, child)
            }
            // The entry is removed only after onDestroyView, so the view can still clean up its
            // child.
            nativeViews.remove(hideParams.nativeViewId)
        }
        containerLayouts.remove(hideParams.nativeViewId)
        // The container is removed even for a type that had no native view, so no empty box is
        // left behind.
        nativeLayout.removeView(viewLayout)
        val ret = JsonObject()
        ret.addProperty("nativeViewId", hideParams.nativeViewId)
        pageCore.invokeCallbackHandler(callbackId, ret.toString())
    }

}
