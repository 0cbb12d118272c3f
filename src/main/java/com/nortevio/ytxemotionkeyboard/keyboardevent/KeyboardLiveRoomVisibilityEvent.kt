/*
 * Reports soft keyboard show and hide changes for an activity by measuring, on each global layout,
 * how much of the screen height the window's visible frame leaves uncovered. The layout listener
 * is built once in init, attached 150ms after ON_START and detached on ON_STOP. These lifecycle
 * methods share started, stopped and the timestamps with the listener. After a stop, layouts
 * arriving within debounceMs of the previous one are dropped before measuring resumes, and the
 * callback fires only when the computed state differs from the last one seen.
 */
package com.nortevio.ytxemotionkeyboard.keyboardevent

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import event.ActivityLifecycleAdapter
import app.ui.keyboard.KeyboardRegistration
import app.ui.keyboard.WeakKeyboardRegistration
import app.util.ScreenUtil
import java.util.Objects
import kotlin.math.roundToInt

/**
 * 键盘可见监听事件
 */
class KeyboardLiveRoomVisibilityEvent(
    private val activity: Activity,
    private val callback: ((visible: Boolean) -> Unit)?,
) : LifecycleObserver {
    /**
     * Minimum screen-height difference, in dp, that counts as an open keyboard. It must stay
     * declared above init, because the listener's own init reads it while init runs.
     */
    private val minKeyboardHeightDp = 100
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var stopped = false
    private var started = false
    private var startHandler: Handler? = null
    private var lastLayoutTime = 0L
    private var lastChangeTime = 0L

    // 防抖的时间
    private var debounceMs = 10

    init {
        // Must run before start, since it fills layoutListener, which onDelayedStart attaches and
        // stop removes.
        val keyboardEvent = registerKeyboardListener(activity, callback)
        activity.application.registerActivityLifecycleCallbacks(object :
            ActivityLifecycleAdapter(activity) {
            override fun onActivityDestroyed() {
                keyboardEvent?.unregister()
            }
        })
        lastChangeTime = SystemClock.elapsedRealtime()
    }

    private fun getContentView(activity: Activity): View {
        val contentView = activity.findViewById<View>(android.R.id.content)
        // Takes the first child of the content frame, so the activity's content view must already
        // be set when this runs.
        return (contentView as ViewGroup).getChildAt(0)
    }

    private fun registerKeyboardListener(
        activity: Activity,
        callback: ((Boolean) -> Unit)?
    ): KeyboardRegistration? {
        Objects.requireNonNull(activity, "Parameter:activity must not be null")
        val contentView = getContentView(activity)
        val globalListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val visibleFrame = Rect()
            private val thresholdPx: Int

            init {
                val dm = activity.applicationContext.resources.displayMetrics
                val tv = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    minKeyboardHeightDp.toFloat(), dm
                )
                // At density 3.0, the 100dp minimum becomes 300px.
                thresholdPx = tv.roundToInt()
            }

            // Starts false, so a hidden keyboard on the first measured layout is not reported.
            private var keyboardVisible = false
            override fun onGlobalLayout() {
                if (!started) {
                    return
                }
                lastLayoutTime = SystemClock.elapsedRealtime()

                if (stopped) {
                    // stop 过需要过滤下冗余与错乱的事件回调
                    val diff = lastLayoutTime - lastChangeTime
                    // Example: onDelayedStart sets lastChangeTime to T. A layout at T+4 is dropped
                    // and moves lastChangeTime to T+4, while one at T+20 (16ms later) clears
                    // stopped and is measured. Back-to-back layouts that each arrive under 10ms
                    // apart keep being dropped.
                    if (diff < debounceMs) {
                        lastChangeTime = lastLayoutTime
                        return
                    }
                    stopped = false
                }
                lastChangeTime = lastLayoutTime
                contentView.getWindowVisibleDisplayFrame(visibleFrame)
                val screenSize = ScreenUtil.getScreenSize(activity)
                // Screen height minus visible frame height: with a 2400px screen and a 1500px
                // visible frame, the difference is 900px. That is above a 300px threshold, so the
                // keyboard counts as visible.
                val heightDiff = screenSize[1] - visibleFrame.height()
                val isVisible: Boolean = heightDiff > thresholdPx
                if (isVisible != keyboardVisible) {
                    keyboardVisible = isVisible
                    if (started) {
                        callback?.invoke(isVisible)
                    }
                }
            }
        }
        layoutListener = globalListener
        return WeakKeyboardRegistration(activity, globalListener)
    }

    private fun onDelayedStart() {
        started = true
        // Resetting the time here makes the post-stop debounce measure from the moment the
        // listener is attached.
        lastChangeTime = SystemClock.elapsedRealtime()
        val contentView = getContentView(activity)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // 延时 150ms 后再开始监听布局变化
        val handler = Handler()
        startHandler = handler
        // Handler() binds to the calling thread's looper, so the delayed attach runs on the thread
        // that delivered ON_START.
        handler.postDelayed({
            onDelayedStart()
        }, 150)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        // Cancels a start still waiting out its 150ms delay, so a quick start-then-stop pair never
        // attaches the listener.
        startHandler?.removeCallbacksAndMessages(null)
        started = false
        stopped = true
        val contentView = getContentView(activity)
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
