package com.soltetec.newstar.module.quote.quote.quotelist.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import java.util.Locale

/**
 * Text, colour and tag background of a change in percent: up is red, down is green, flat is grey.
 */
object QuoteUpDownHelper {

    /** E.g. 1.234 -> "+1.23%", -0.5 -> "-0.50%", 0 -> "0.00%". */
    @JvmStatic
    fun formatUpDown(upDown: Double): String {
        val sign = if (upDown > 0) "+" else ""
        return sign + String.format(Locale.CHINA, "%.2f%%", upDown)
    }

    @JvmStatic
    fun getUpDownColor(context: Context, upDown: Double): Int = ContextCompat.getColor(
        context,
        when {
            upDown > 0 -> R.color.common_quote_red
            upDown < 0 -> R.color.common_quote_green
            else -> R.color.common_quote_gray
        }
    )

    /** Rounded tag in the change's colour. */
    @JvmStatic
    fun getUpDownBackground(context: Context, upDown: Double): Drawable = GradientDrawable().apply {
        setColor(getUpDownColor(context, upDown))
        cornerRadius = 2 * context.resources.displayMetrics.density
    }
}
