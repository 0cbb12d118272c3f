/*
 * Sets an activity's status bar through its window flags and the decor view's system UI bits. Two
 * private helpers do the work: setOverlay switches the layout flags that put the content under a
 * transparent bar, and setDarkText switches the flag for dark icons and text. Every setter first
 * walks the ContextWrapper chain to find an activity and does nothing when it finds none. The many
 * public names forward to setStatusBarMode, setTransparent, restoreStatusBar or setColor, so a
 * change to those four reaches all of them. The flags stay on the window, and a later call changes
 * only the bits it touches.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

/**
 * Status bar of an activity's window: its height, its colour, whether the content is laid out
 * under it (overlay / transparent / immersive) and whether its icons and text are dark (for a
 * light bar) or light.
 *
 * The screens name the same two switches in several ways. In every (Boolean, Boolean, context)
 * form the first flag is "dark text" and the second "content under a transparent bar"; in every
 * (Boolean, context) form the flag is "dark text". A context that is no activity (or null) is
 * ignored.
 */
object StatusBarUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        // A null context gives 0 here, unlike ScreenUtils, which falls back to the system
        // resources.
        if (context == null) return 0
        // The height comes from the platform's own dimen resource; id 0 means no such resource was
        // found, and the method then returns 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(context: Context?): Int = getStatusBarHeight(context)

    /** Sets the text colour and, with overlay, lays the content under a transparent bar. */
    @JvmStatic
    fun setStatusBarMode(darkText: Boolean, overlay: Boolean, context: Context?) {
        // The overlay is set first, then the text flag. Each helper rewrites only its own bits of
        // systemUiVisibility, so neither undoes the other.
        val activity = activityOf(context) ?: return
        setOverlay(activity, overlay)
        setDarkText(activity, darkText)
    }

    @JvmStatic
    fun setStatusBarMode(darkText: Boolean, context: Context?) {
        // Only the light-status-bar bit changes; the layout flags and the bar colour stay as
        // earlier calls left them.
        setDarkText(activityOf(context) ?: return, darkText)
    }

    @JvmStatic
    fun configure(statusBarStyle: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(statusBarStyle, overlay, context)

    @JvmStatic
    fun setStatusBarStyle(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun setStatusBar(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun applyStatusBar(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun setDarkStatusBarText(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun setStatusBarTextMode(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun setStatusBarLightMode(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun setLightStatusBar(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun setLightMode(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun setImmersive(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    @JvmStatic
    fun setupStatusBar(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    /**
     * isDarkMode goes to darkText and supportDarkMode to overlay, so setDarkMode(true, true, c)
     * gives dark text on a transparent bar with the content laid out under it.
     */
    @JvmStatic
    fun setDarkMode(isDarkMode: Boolean, supportDarkMode: Boolean, context: Context?) =
        setStatusBarMode(isDarkMode, supportDarkMode, context)

    /** Leaves the transparent overlay mode and sets the text colour. */
    @JvmStatic
    fun restoreStatusBar(darkText: Boolean, overlay: Boolean, context: Context?) =
        setStatusBarMode(darkText, overlay, context)

    /** A transparent bar over the content, with the given text colour. */
    @JvmStatic
    fun setTransparent(darkText: Boolean, overlay: Boolean, context: Context?) {
        // This applies the given overlay, then setTransparent(context) forces the overlay on. With
        // overlay=false the layout flags are first cleared and then set again, so the content
        // always ends up under a transparent bar.
        setStatusBarMode(darkText, overlay, context)
        setTransparent(context)
    }

    @JvmStatic
    fun setLightMode(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setLightStatusBar(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setStatusBarLightMode(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setDarkMode(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setStatusBarDarkMode(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setStatusBarDark(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setDarkFont(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setStatusBarTextColor(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setStatusBarTextDark(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setDarkText(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    @JvmStatic
    fun setDarkStatusText(darkText: Boolean, context: Context?) = setStatusBarMode(darkText, context)

    /** A light bar with dark text. */
    @JvmStatic
    fun setLightMode(context: Context?) = setStatusBarMode(true, context)

    /**
     * This passes true, the same as setLightMode(context), so it too gives dark text.
     */
    @JvmStatic
    fun setDarkMode(context: Context?) = setStatusBarMode(true, context)

    /** Transparent bar, content laid out under it. */
    @JvmStatic
    fun setTransparent(context: Context?) {
        // Only the overlay changes; the text colour bit stays as it was.
        val activity = activityOf(context) ?: return
        setOverlay(activity, true)
    }

    @JvmStatic
    fun transparent(context: Context?) = setTransparent(context)

    @JvmStatic
    fun applyTransparent(context: Context?) = setTransparent(context)

    @JvmStatic
    fun makeTransparent(context: Context?) = setTransparent(context)

    @JvmStatic
    fun setTransparentStatusBar(context: Context?) = setTransparent(context)

    @JvmStatic
    fun setTranslucent(context: Context?) = setTransparent(context)

    @JvmStatic
    fun setTranslucentStatus(context: Context?) = setTransparent(context)

    @JvmStatic
    fun setTranslucentStatusBar(context: Context?) = setTransparent(context)

    @JvmStatic
    fun enterTranslucent(context: Context?) = setTransparent(context)

    @JvmStatic
    fun setImmersive(context: Context?) = setTransparent(context)

    @JvmStatic
    fun setFullScreen(context: Context?) = setTransparent(context)

    @JvmStatic
    fun setStatusBarTransparent(context: Context?) = setTransparent(context)

    /** Transparent bar over the content; a given view gets the bar's height as top padding. */
    @JvmStatic
    fun setStatusBarTransparent(context: Context?, paddingView: View?) {
        setTransparent(context)
        // Each call adds the bar height to the current top padding. With 8px of padding and a 72px
        // bar, the first call gives 80px and a second call gives 152px. With a null context the
        // height is 0 and the padding stays the same.
        paddingView?.setPadding(
            paddingView.paddingLeft,
            paddingView.paddingTop + getStatusBarHeight(context),
            paddingView.paddingRight,
            paddingView.paddingBottom
        )
    }

    /** The default bar: opaque, content below it. */
    @JvmStatic
    fun restoreStatusBar(context: Context?) {
        // This clears the two layout flags so the content starts below the bar again.
        // statusBarColor is not touched, so a transparent colour set by an earlier overlay call
        // stays until setColor is called.
        setOverlay(activityOf(context) ?: return, false)
    }

    @JvmStatic
    fun exitTranslucent(context: Context?) = restoreStatusBar(context)

    @JvmStatic
    fun clearTranslucentStatusBar(context: Context?) = restoreStatusBar(context)

    @JvmStatic
    fun fitStatusBar(context: Context?) = restoreStatusBar(context)

    @JvmStatic
    fun setTitleForNotch(context: Context?) = restoreStatusBar(context)

    /** Screens whose own layout keeps room for the bar: transparent bar with dark text. */
    @JvmStatic
    fun setupStatusBar(context: Context?) = setStatusBarMode(true, true, context)

    /**
     * setupStatusBar, setStatusBar and initStatusBar all give dark text over a transparent bar.
     */
    @JvmStatic
    fun setStatusBar(context: Context?) = setStatusBarMode(true, true, context)

    @JvmStatic
    fun initStatusBar(context: Context?) = setStatusBarMode(true, true, context)

    /**
     * This is the only no-argument form with light text (false) on a transparent bar.
     */
    @JvmStatic
    fun applyStatusBarStyle(context: Context?) = setStatusBarMode(false, true, context)

    @JvmStatic
    fun hideStatusBar(context: Context?) {
        // FLAG_FULLSCREEN hides the bar itself, apart from the layout flags that setOverlay sets.
        // ScreenUtils.isFullScreen reads this flag, and showStatusBar clears it.
        activityOf(context)?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    @JvmStatic
    fun showStatusBar(context: Context?) {
        activityOf(context)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** Bar colour from a colour resource. */
    @JvmStatic
    fun setStatusBarColor(context: Context?, colorRes: Int) {
        val activity = activityOf(context) ?: return
        // The colour resource is resolved against the activity found, not the passed context,
        // which may be a wrapper.
        setColor(activity, ContextCompat.getColor(activity, colorRes))
    }

    @JvmStatic
    fun setStatusBarColorRes(context: Context?, colorRes: Int) = setStatusBarColor(context, colorRes)

    /** Bar colour from a colour value. */
    @JvmStatic
    fun setColor(context: Context?, color: Int) {
        val window = activityOf(context)?.window ?: return
        // statusBarColor is drawn only when the window draws the system bar backgrounds and is not
        // translucent, so both flags are set first. The layout flags are left alone, so an overlay
        // set earlier stays.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    @JvmStatic
    fun initStatusBarColor(context: Context?, color: Int) = setColor(context, color)

    private fun setOverlay(activity: Activity, overlay: Boolean) {
        val window = activity.window ?: return
        val decor = window.decorView
        // LAYOUT_FULLSCREEN lets the content extend under the status bar; LAYOUT_STABLE keeps the
        // insets reported to the content fixed while the bars show or hide.
        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // A translucent status flag would stop statusBarColor from being used, so it is cleared in
        // both branches before any colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (overlay) {
            decor.systemUiVisibility = decor.systemUiVisibility or layoutFlags
            // The colour is made transparent only when entering the overlay; the else branch
            // leaves whatever colour the bar had.
            window.statusBarColor = Color.TRANSPARENT
        } else {
            // inv() masks out just the two layout bits, leaving the light-status-bar bit and any
            // others intact.
            decor.systemUiVisibility = decor.systemUiVisibility and layoutFlags.inv()
        }
    }

    private fun setDarkText(activity: Activity, darkText: Boolean) {
        val decor = activity.window?.decorView ?: return
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons and text; the platform honours it
        // from Android 6.0 (API 23).
        decor.systemUiVisibility = if (darkText) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    private fun activityOf(context: Context?): Activity? {
        var current = context
        // Wrapped contexts hold their activity somewhere down the baseContext chain, and the loop
        // unwraps until it meets an Activity. A context whose chain holds no activity, or null,
        // ends with null, and every caller then returns without changes.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
