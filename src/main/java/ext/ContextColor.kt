package ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour resource's value for this context's theme (e.g. `context.color(R.color.white)`). */
fun Context.color(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)
