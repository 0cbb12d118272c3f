/*
 * Both methods read the display metrics of the given context, so the values follow that context's
 * current configuration.
 */
package display

import android.content.Context

/** Screen measures in pixels. */
object ScreenUtils {

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
