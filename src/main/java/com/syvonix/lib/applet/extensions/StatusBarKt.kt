/*
 * Extension functions that style the system bars of an activity window. On Lollipop and later they
 * color the status bar and lay content out behind it, picking dark status bar icons for light
 * colors only from Marshmallow on. On KitKat applyStatusBarStyle instead uses a translucent status
 * bar plus a colored placeholder view, and pads the content below it through setRootView.
 * hideStatusBar and showStatusBar overwrite the whole systemUiVisibility, clearing flags set by
 * the other functions.
 */
package com.syvonix.lib.applet.extensions

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.utils.ColorUtils

/**
 * 设置沉浸式导航栏拓展方法
 */
fun Activity.setStatusBarTransparent(color: Int) {
    // Color only picks the icon style; the status bar itself is made transparent and the
    // navigation bar white.
    val window = window ?: return
    val decorView = window.decorView
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE

        // A dark color keeps the default light icons; a light color asks for dark icons, which
        // need Marshmallow, so older versions fall back to the dark-color flags.
        if (ColorUtils.isDarkColor(color)) {
            decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}

/**
 * 设置沉浸式导航栏拓展方法
 */
fun Activity.setStatusBarColor(
    color: Int,
    statusBarColor: Int
) {
    // Alpha 0 is passed to ColorUtils.withAlpha for both the bar and any placeholder view.
    applyStatusBarStyle(color, statusBarColor, 0)
}

/**
 * 设置隐藏的状态栏
 */
fun Activity.hideStatusBar() {
    val decorView = window.decorView
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
}

/**
 * 设置显示状态栏
 */
fun Activity.showStatusBar() {
    val decorView = window.decorView
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
}

/**
 * 设置ContentView的全屏布局拓展方法
 */
fun Activity.setRootView() {
    // Setting fitsSystemWindows on each ViewGroup child of the content view makes it take
    // system-window insets as padding, keeping it below a translucent status bar.
    val rootView = findViewById<ViewGroup>(android.R.id.content)
    if (rootView != null) {
        val childCount = rootView.childCount
        if (childCount < 1) {
            return
        }
        for (i in 0 until childCount) {
            val childView = rootView.getChildAt(i)
            if (childView is ViewGroup) {
                childView.fitsSystemWindows = true
                childView.clipToPadding = true
            }
        }
    }
}


private fun Activity.applyStatusBarStyle(
    color: Int,
    statusBarColor: Int,
    statusBarAlpha: Int
) {
    val window = window ?: return
    // Cast to ViewGroup so the placeholder view can be added on KitKat.
    val decorView = window.decorView as ViewGroup
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ColorUtils.withAlpha(statusBarColor, statusBarAlpha)
        if (ColorUtils.isDarkColor(color)) {
            decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Reuses the placeholder by id, so repeated calls recolor it instead of stacking new
        // views.
        var view: View? = decorView.findViewById(R.id.fake_status_bar_view)
        if (view != null) {
            if (view.visibility == View.GONE) {
                view.visibility = View.VISIBLE
            }
            view.setBackgroundColor(ColorUtils.withAlpha(statusBarColor, statusBarAlpha))
        } else {
            view = createStatusBarView(statusBarColor, statusBarAlpha)
            decorView.addView(view)
        }
        // Content must fit system windows here, otherwise it would draw under the translucent bar
        // and the placeholder.
        setRootView()
    }
}

fun Activity.createStatusBarView(
    color: Int,
    alpha: Int
): View? {
    val statusBarView = View(this)
    val params =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeightInPixel())
    statusBarView.layoutParams = params
    statusBarView.setBackgroundColor(ColorUtils.withAlpha(color, alpha))
    statusBarView.id = R.id.fake_status_bar_view
    return statusBarView
}

fun Activity.switchToFullScreen() {
    val window = window ?: return

    // getDecorView() installs the decor view if it is not there yet
    window.decorView

    // Cutout mode is set before FLAG_FULLSCREEN hides the status bar, letting content extend into
    // notch areas on Android P and later.
    enableDisplayCutout()

    // 需要隐藏状态栏
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

fun Activity.enableDisplayCutout() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

    val window = window ?: return

    // 适配刘海屏的显示
    val layoutParams = window.attributes
    // SHORT_EDGES lets the window extend into the cutout on the short edges of the screen.
    layoutParams?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
}
