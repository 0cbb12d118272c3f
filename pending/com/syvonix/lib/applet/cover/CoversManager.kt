/*
 * Turns JSON string requests into cover views laid over the page, and turns those views' touches,
 * scrolls and image loads back into page events. Each request is parsed with Gson, and every path
 * of a request method ends in exactly one sendOk or sendFail reply. Covers are found by view tag
 * in a fixed order: the scroll layout, then the fixed layout, then each of otherParents. Callbacks
 * from the created views route into onCoverTap, onCoverScroll and onCoverImageLoad. Those methods
 * build JSON detail objects and send them through pageCore.subscribeEventToView.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.core.AppletPageView
import com.syvonix.lib.applet.utils.extensions.dipToPx
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.utils.extensions.valueOrDefault
import com.syvonix.lib.applet.page.components.coverview.model.AnimateParams
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.page.components.coverview.model.RemoveParams
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds two top-level containers: scrollCoversLayout, used for non-fixed covers, and
 * fixedCoversLayout, used when CoverParams.fixed is true. otherParents are extra roots that are
 * searched only after both of those containers.
 */
class CoversManager(
    private val pageCore: AppletPageView,
    private val scrollCoversLayout: AutoHideLayout,
    private val fixedCoversLayout: AutoHideLayout,
    private val otherParents: List<FrameLayout>
) : CoverHandler {

    /**
     * Context and Gson are created on first use through lazy. One Gson instance is shared by every
     * parse in this class.
     */
    private val contextLazy = lazy { pageCore.context }
    private val context: Context by contextLazy
    private val gsonLazy = lazy { Gson() }
    private val gson by gsonLazy

    /**
     * The callbackId may be null. The reply text is built by apiOkString or apiFailString from the
     * method name, so the name must match the request being answered.
     */
    fun sendOk(callbackId: String?, methodName: String) {
        pageCore.invokeCallbackHandler(callbackId, apiOkString(methodName))
    }

    fun sendFail(callbackId: String?, methodName: String) {
        pageCore.invokeCallbackHandler(callbackId, apiFailString(methodName))
    }

    /**
     * The created CoverImageView reports taps to onCoverTap and image sizes to onCoverImageLoad.
     * CoversManager never calls addView itself; the parent is handed to the view's constructor.
     */
    fun insertImage(params: String?, callbackId: String?) {
        insertCover(params, callbackId, "insertImageView", { parent, coverParams ->
            CoverImageView(context, parent, coverParams, object : CoverImageView.CoverImageListener {
                override fun onCoverTouch(cover: CoverView2<out CoverAdapter>, event: MotionEvent) {
                    onCoverTap(cover, event)
                }

                override fun onCoverImageLoad(coverImage: CoverImageView, width: Int, height: Int) {
                    this@CoversManager.onCoverImageLoad(coverImage, width, height)
                }
            })
        })
    }

    /**
     * Every touch-move reported by the scroll cover triggers onCoverScroll, so a scroll event is
     * sent for each move. Taps go to onCoverTap.
     */
    fun insertScroll(params: String?, callbackId: String?) {
        insertCover(params, callbackId, "insertScrollView", { parent, coverParams ->
            CoverScrollView(context, parent, coverParams, object : CoverScrollView.TouchCallback {
                override fun onCoverTouch(cover: CoverView2<out CoverAdapter>, event: MotionEvent) {
                    onCoverTap(cover, event)
                }

                override fun onTouchDispatch(cover: CoverView2<out CoverAdapter>, event: MotionEvent) {
                    event.action
                }

                override fun onTouchMove(cover: CoverView2<out CoverAdapter>, event: MotionEvent) {
                    onCoverScroll(cover, event)
                }

            })
        })
    }

    fun insertText(params: String?, callbackId: String?) {
        // Text covers report only taps, through the plain CoverView2.TouchListener.
        insertCover(params, callbackId, "insertTextView", { parent, coverParams ->
            CoverView(context, parent, coverParams, object : CoverView2.TouchListener {
                override fun onCoverTouch(cover: CoverView2<out CoverAdapter>, event: MotionEvent) {
                    onCoverTap(cover, event)
                }

            })
        })
    }

    /**
     * The three remove methods differ only in the method name, which is used for logging and in
     * the reply.
     */
    fun removeImage(params: String?, callbackId: String?) {
        removeCover(params, callbackId, "removeImageView")
    }

    fun removeScroll(params: String?, callbackId: String?) {
        removeCover(params, callbackId, "removeScrollView")
    }

    fun removeText(params: String?, callbackId: String?) {
        removeCover(params, callbackId, "removeTextView")
    }

    /**
     * Update requests use the same lookup as removal and reply under the given name.
     */
    fun updateImage(params: String?, callbackId: String?) {
        updateCover(params, callbackId, "updateImageView")
    }

    fun updateScroll(params: String?, callbackId: String?) {
        updateCover(params, callbackId, "updateScrollView")
    }

    fun updateText(params: String?, callbackId: String?) {
        updateCover(params, callbackId, "updateTextView")
    }

    fun animateCover(params: String?, callbackId: String?) {
        FinAppTrace.d(TAG, "animateCoverView : $params, $callbackId")
        if (params.isNullOrBlank()) {
            sendFail(
                callbackId,
                "animateCoverView"
            )
            return
        }
        // Malformed JSON is caught and turned into null, so a parse error ends in sendFail instead
        // of an exception.
        val animateParams = try {
            gson.fromJson(params, AnimateParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (animateParams == null) {
            sendFail(
                callbackId,
                "animateCoverView"
            )
            return
        }
        // An animation needs a finalStyle. Without one there is nothing to animate, and the
        // request fails.
        val finalStyle = animateParams.finalStyle
        if (finalStyle == null) {
            sendFail(
                callbackId,
                "animateCoverView"
            )
            return
        }
        // The view is looked up by tag: the scroll layout first, then the fixed layout, then
        // otherParents. If two covers share a viewId, the first one found in this order is
        // animated.
        val viewId = animateParams.viewId
        var coverView = scrollCoversLayout.findViewWithTag<View>(viewId)
        if (coverView == null) {
            coverView = fixedCoversLayout.findViewWithTag(viewId)
        }
        if (coverView == null) {
            coverView = findCoverView(viewId)
        }
        if (coverView == null) {
            sendFail(
                callbackId,
                "animateCoverView"
            )
            return
        }
        // A view found by tag that is not a CoverView2 is rejected, because its coverParams
        // position is needed below.
        if (coverView !is CoverView2<*>) {
            sendFail(
                callbackId,
                "animateCoverView"
            )
            return
        }
        // Translation is measured from the cover's own params position, converted from dp to px.
        // For example, finalStyle.left 120 with position.left 100 gives translationX =
        // dipToPx(20). A missing rotate, left or top counts as 0. Missing opacity, scaleX and
        // scaleY default to 1.
        val position = (coverView as? CoverView2<*>)?.coverParams?.position
        coverView
            ?.animate()
            ?.setDuration(animateParams.duration)
            ?.rotation(finalStyle.rotate.orZero().toFloat())
            ?.alpha(finalStyle.opacity.valueOrDefault(1F).toFloat())
            ?.scaleX(finalStyle.scaleX.valueOrDefault(1F).toFloat())
            ?.scaleY(finalStyle.scaleY.valueOrDefault(1F).toFloat())
            ?.translationX(context.dipToPx((finalStyle.left.orZero().toFloat() - position?.left.orZero().toFloat())))
            ?.translationY(context.dipToPx((finalStyle.top.orZero().toFloat() - position?.top.orZero().toFloat())))
            ?.start()
        // ViewPropertyAnimator.start returns at once, so the ok reply is sent before the animation
        // finishes.
        sendOk(
            callbackId,
            "animateCoverView"
        )
    }

    fun updateCover(
        params: String?,
        callbackId: String?,
        methodName: String
    ) {
        FinAppTrace.d(TAG, "$methodName : $params, $callbackId")
        if (params.isNullOrBlank()) {
            sendFail(
                callbackId,
                methodName
            )
            return
        }
        val coverParams = try {
            gson.fromJson(params, CoverParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (coverParams == null) {
            sendFail(callbackId, methodName)
            return
        }
        val viewId = coverParams.viewId
        var coverView = scrollCoversLayout.findViewWithTag<View>(viewId)
        if (coverView == null) {
            coverView = fixedCoversLayout.findViewWithTag(viewId)
        }
        if (coverView == null) {
            coverView = findCoverView(viewId)
        }
        if (coverView == null) {
            sendFail(
                callbackId,
                methodName
            )
            return
        }
        if (coverView !is CoverView2<*>) {
            sendFail(
                callbackId,
                methodName
            )
            return
        }
        // The whole parsed CoverParams goes to the view's applyParams, which decides how the
        // fields are applied.
        coverView.applyParams(coverParams)
        sendOk(
            callbackId,
            methodName
        )
    }

    /**
     * The constructor lambda builds the concrete cover with its parent and params. Routing and
     * error replies stay here, so the insert methods only choose the view type.
     */
    fun insertCover(
        params: String?,
        callbackId: String?,
        methodName: String,
        constructor: (FrameLayout, CoverParams) -> Unit
    ) {
        FinAppTrace.d(TAG, "insert $methodName : $params, $callbackId")
        if (params.isNullOrBlank()) {
            FinAppTrace.d(
                TAG,
                "$methodName : fail with NullOrBlank"
            )
            sendFail(
                callbackId,
                methodName
            )
            return
        }
        val coverParams = try {
            gson.fromJson(params, CoverParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            FinAppTrace.d(
                TAG,
                "$methodName : fail with ${e.message}"
            )
            null
        }
        if (coverParams == null) {
            sendFail(callbackId, methodName)
            return
        }
        val parentViewId = coverParams.parentId
        // With no parentId, the cover goes to fixedCoversLayout only when fixed is exactly true.
        // If fixed is false or null, it goes to scrollCoversLayout.
        if (parentViewId.isNullOrBlank()) {
            if (coverParams.fixed == true) {
                constructor.invoke(fixedCoversLayout, coverParams)
            } else {
                constructor.invoke(scrollCoversLayout, coverParams)
            }
        } else {
            // A tag match counts as a parent only if it is a FrameLayout. A non-FrameLayout match
            // becomes null through the as? cast, and the search moves on to the next container.
            var parent: FrameLayout? = scrollCoversLayout.findViewWithTag<View>(parentViewId) as? FrameLayout
            if (parent == null) {
                parent = fixedCoversLayout.findViewWithTag<View>(parentViewId) as? FrameLayout
            }
            if (parent == null) {
                parent = findCoverView(parentViewId) as? FrameLayout
            }
            if (parent == null) {
                FinAppTrace.d(
                    TAG,
                    "$methodName : fail with null parent cover view"
                )
                sendFail(
                    callbackId,
                    methodName
                )
                return
            }
            constructor.invoke(parent, coverParams)
        }
        // Ok is sent right after the constructor runs. Whether the view attaches itself to the
        // parent is up to that constructor.
        sendOk(callbackId, methodName)
    }

    fun removeCover(
        params: String?,
        callbackId: String?,
        methodName: String
    ) {
        FinAppTrace.d(TAG, "$methodName : $params, $callbackId")
        if (params.isNullOrBlank()) {
            sendFail(callbackId, methodName)
            return
        }
        val removeParams = try {
            gson.fromJson(params, RemoveParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (removeParams == null) {
            sendFail(callbackId, methodName)
            return
        }
        val viewId = removeParams.viewId
        var coverView = scrollCoversLayout.findViewWithTag<View>(viewId)
        if (coverView == null) {
            coverView = fixedCoversLayout.findViewWithTag(viewId)
        }
        if (coverView == null) {
            coverView = findCoverView(viewId)
        }
        if (coverView == null) {
            sendFail(callbackId, methodName)
            return
        }
        // Only CoverView2 instances are detached, from whatever ViewGroup holds them. If the
        // parent is not a ViewGroup, nothing is removed, yet ok is still sent.
        if (coverView !is CoverView2<*>) {
            sendFail(callbackId, methodName)
            return
        }
        (coverView.parent as? ViewGroup)?.removeView(coverView)
        sendOk(callbackId, methodName)
    }

    /**
     * Looks for the view with the given tag among the other parents, matching a parent itself first.
     */
    private fun findCoverView(viewId: String?): View? {
        // Parents are checked in list order, and the first non-null match is returned. Later
        // parents are not searched once a match is found.
        return otherParents.firstNotNullOfOrNull {
            if (it.tag == viewId) it else it.findViewWithTag<View>(viewId)
        }
    }

    fun onCoverScroll(cover: CoverView2<*>, event: MotionEvent) {
        val viewId = cover.coverParams.viewId
        FinAppTrace.d(
            TAG,
            "onCoverViewScrollEvent $viewId ${event.actionIndex}"
        )
        // Only CoverScrollView sends an event. scrollTop is the view's scrollY in pixels. Other
        // covers are only logged.
        if (cover is CoverScrollView) {
            val detail = JSONObject()
                .put("viewId", viewId)
                .put("scrollTop", cover.scrollY)
            pageCore.subscribeEventToView(
                "custom_event_onCoverViewScrollEvent",
                detail.toString()
            )
        }
    }

    fun onCoverImageLoad(coverImage: CoverImageView, width: Int, height: Int) {
        val viewId = coverImage.coverParams.viewId
        FinAppTrace.d(
            TAG,
            "onCoverImageViewLoad $viewId, $width, $height"
        )
        // Width and height are forwarded exactly as the image view reports them.
        val detail = JSONObject()
            .put("viewId", viewId)
            .put("width", width)
            .put("height", height)
        pageCore.subscribeEventToView(
            "custom_event_onCoverImageViewLoad",
            detail.toString()
        )
    }

    fun onCoverTap(cover: CoverView2<*>, event: MotionEvent) {
        val coverParams = cover.coverParams
        val viewId = coverParams.viewId
        FinAppTrace.d(
            TAG,
            "onCoverViewTapEvent $viewId $coverParams ${event.actionIndex}"
        )

        // clientX and clientY are relative to the touched view (event.x and event.y), while pageX
        // and pageY are raw screen coordinates. Only one touch is reported, always with identifier
        // 0.
        val touch = JSONObject()
            .put("clientX", event.x)
            .put("clientY", event.y)
            .put("pageX", event.rawX)
            .put("pageY", event.rawY)
            .put("force", event.pressure)
            .put("identifier", 0)
        val touches = JSONArray()
            .put(touch)
        val detail = JSONObject()
            .put("viewId", viewId)
            .put("touches", touches)
        // Image covers use their own tap event name. Every other cover type shares the generic
        // one.
        val tapEvent =
            if (cover is CoverImageView) "custom_event_onCoverImageTapEvent" else "custom_event_onCoverViewTapEvent"
        pageCore.subscribeEventToView(
            tapEvent,
            detail.toString()
        )
    }

    companion object {
        /**
         * The log tag used by every FinAppTrace.d call in this class.
         */
        private const val TAG = "CoversManager"
    }
}
