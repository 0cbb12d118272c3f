package app.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Resource look-ups through a context: colors, strings and drawables, so that callers get the
 * colour values of the current theme without touching Resources themselves. Kotlin callers use
 * it as an object, Java callers call the same members statically.
 */
object ColorUtils {

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** Same as [getColor]; kept for the callers that name it so. */
    @JvmStatic
    fun getColorCompat(context: Context, @ColorRes id: Int): Int = getColor(context, id)

    /** Same as [getColor]; kept for the callers that name it so. */
    @JvmStatic
    fun colorOf(context: Context, @ColorRes id: Int): Int = getColor(context, id)

    /** Same as [getColor]; kept for the callers that name it so. */
    @JvmStatic
    fun resolveColor(context: Context, @ColorRes id: Int): Int = getColor(context, id)

    /** A plain drawable of the given colour resource (e.g. a popup background). */
    @JvmStatic
    fun getColorDrawable(context: Context, @ColorRes id: Int): ColorDrawable = ColorDrawable(getColor(context, id))

    @JvmStatic
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)

    /** Throws Resources.NotFoundException when the id names no drawable, as Resources does. */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable =
        ContextCompat.getDrawable(context, id) ?: throw Resources.NotFoundException("Drawable resource ID #0x" + Integer.toHexString(id))

    /** Same as [getDrawable]; kept for the callers that name it so. */
    @JvmStatic
    fun getDrawableCompat(context: Context, @DrawableRes id: Int): Drawable = getDrawable(context, id)

    /** Same as [getDrawable]; the callers pass a drawable resource id. */
    @JvmStatic
    fun loadDrawable(context: Context, @DrawableRes id: Int): Drawable = getDrawable(context, id)

    /** A count from the server that may be absent; absent counts as 0. */
    @JvmStatic
    fun toLongValue(value: Long?): Long = value ?: 0L

    /** The installed version code of this app. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /** Opens the soft keyboard for [view], which should already hold the focus. */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
