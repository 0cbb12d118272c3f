package ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** The string resource's text (e.g. `context.getResString(R.string.tab_edit)`). */
fun Context.getResString(@StringRes resId: Int): String = getString(resId)

/** Same as [getResString]. */
fun Context.getStringRes(@StringRes resId: Int): String = getString(resId)

/** The string resource's text read through the given context. */
fun getString(context: Context, @StringRes resId: Int): String = context.getString(resId)

/** Same as [getString]. */
fun getStringFromRes(context: Context, @StringRes resId: Int): String = context.getString(resId)

/** The colour resource's value for this context's theme. */
fun Context.getCompatColor(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)
