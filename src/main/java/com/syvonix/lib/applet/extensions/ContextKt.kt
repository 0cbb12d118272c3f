/*
 * Helpers that read display metrics and configuration from a Context to size and classify the
 * screen, look up the status bar height, and forward toasts and transition animations. The float
 * variants return the float window size from the app config when float mode is on, and otherwise
 * fall back to the plain screen helpers.
 */
package com.syvonix.lib.applet.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.syvonix.lib.applet.main.AppletContainer

fun Context.dp2pixels(dp: Int): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale).toInt()
}

fun Context.screenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Context.screenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

fun Context.screenOrientation(): Int {
    // Falls back to portrait when resources or configuration is null.
    return (resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
}

fun Context.floatScreenWidth(): Int {
    // The configured width is used only when a float window config exists and its floatMode is
    // true; otherwise this returns the screen width.
    return this.let { AppletContainer.getFinAppConfig().uiConfig?.floatWindowConfig }.let { config ->
        if (config == null || !config.floatMode) {
            this.screenWidth()
        } else {
            config.width
        }
    }
}

fun Context.floatScreenHeight(): Int {
    val config = this.let { AppletContainer.getFinAppConfig().uiConfig?.floatWindowConfig }
    return if (config == null || !config.floatMode) {
        this.screenHeight()
    } else {
        config.height
    }
}

/**
 * A display counts as full screen when its long side is at least twice its short side. For
 * example, 2340 by 1080 gives about 2.17 and returns true, while 1920 by 1080 gives about 1.78 and
 * returns false. It also returns false before Lollipop or when there is no display.
 */
fun Context.isFullScreenDevice(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val wm = getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        wm?.defaultDisplay.let { display ->
            if (display != null) {
                val screenSize = Point()
                display.getRealSize(screenSize)
                var x = screenSize.x.toFloat()
                var y = screenSize.y.toFloat()
                // A zero-sized display would make the ratio below meaningless, so it counts as not
                // full screen.
                if (x < 1f || y < 1f) {
                    return false
                }
                // Swaps the sides so x is the longer one, which makes the ratio the same in either
                // orientation.
                if (x < y) {
                    val t = x
                    x = y
                    y = t
                }
                (x / y).let { proportion ->
                    return proportion >= 2f
                }
            } else {
                false
            }
        }

    } else {
        false
    }
}

/**
 * 获取statusBar的高度
 */
fun Context.getStatusBarHeightInPixel(): Int {
    var statusBarHeight = 0
    // Looks up the platform's own dimension by name; an id of 0 means it was not found, and the
    // height stays 0.
    val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        statusBarHeight = this.resources.getDimensionPixelSize(resourceId)
    }
    return statusBarHeight
}

fun Context.toastOnUiThread(message: CharSequence) {
    runOnUiThread {
        toast(message)
    }
}

fun Context.toastOnUiThread(message: Int) {
    runOnUiThread {
        toast(message)
    }
}

fun Context.overridePendingTransition(enterAnim: Int, exitAnim: Int) {
    (this as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
}
