package app.ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour resource's value for this context's theme. */
fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/** Same as [Context.getColorCompat], with the context as an argument. */
@JvmName("colorCompatOf")
fun getColorCompat(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)
