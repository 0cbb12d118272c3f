package app.ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The color resource's value for this context's theme. */
fun Context.getColorF(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)
