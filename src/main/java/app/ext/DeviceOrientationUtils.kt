/*
 * Orientation helpers for activities: checking the current configuration, forcing portrait,
 * following physical rotation and hiding the soft keyboard. register keeps one
 * OrientationEventListener per activity in the map keyed by that activity; a second register
 * returns early, and unregister removes and disables the listener.
 */
package app.ext

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.OrientationEventListener
import android.view.inputmethod.InputMethodManager
import java.util.WeakHashMap

/**
 * 屏幕方向工具：横竖屏判断、锁定竖屏、随设备旋转（register/unregister 成对使用）、收起键盘
 */
object DeviceOrientationUtils {

    private val listeners = WeakHashMap<Activity, OrientationEventListener>()

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * 锁定竖屏；Android 8.0 上透明页面固定方向会抛异常，此时不锁定
     */
    @JvmStatic
    fun lockOrientation(activity: Activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) return
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @JvmStatic
    fun switchToPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 页面随设备方向旋转，onDestroy 时调用 unregister
     */
    @JvmStatic
    fun register(activity: Activity) {
        if (listeners.containsKey(activity)) return
        val listener = object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) return
                // The bands leave gaps, and an angle in a gap returns without change, so the
                // screen keeps its last orientation near diagonals: 90 gives reverse landscape,
                // 270 landscape, 350 or 10 portrait, and 45 or 200 nothing.
                val target = when (orientation) {
                    in 60..120 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    in 240..300 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    in 0..30, in 330..359 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else -> return
                }
                // Writing only on a change avoids re-requesting the same orientation for every
                // sensor reading.
                if (activity.requestedOrientation != target) {
                    activity.requestedOrientation = target
                }
            }
        }
        // Without a usable sensor the listener is neither enabled nor stored, so a later register
        // tries again.
        if (listener.canDetectOrientation()) {
            listener.enable()
            listeners[activity] = listener
        }
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        listeners.remove(activity)?.disable()
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Falls back to the window's decor view when nothing has focus, and does nothing without a
        // window.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
