package ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The colour resource resolved for this context's theme. */
fun Context.getColors(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/** The drawable resource, or null if it cannot be loaded. */
fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

/** The value as Float; null gives 0f. */
fun Number?.toSafeFloat(): Float = this?.toFloat() ?: 0f
