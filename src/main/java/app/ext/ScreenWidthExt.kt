package app.ext

import android.content.Context

/** Width of the screen in pixels. */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/** Width of the screen in pixels. */
fun screenWidth(context: Context): Int = context.screenWidth
