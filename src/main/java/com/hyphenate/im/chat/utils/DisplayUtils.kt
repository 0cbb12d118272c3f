/*
 * Converts between pixels and dp or sp units using the context's display metrics. Density is used
 * for dp and scaledDensity for sp, and each result is rounded by adding 0.5 before truncating to
 * Int.
 */
package com.hyphenate.im.chat.utils

import android.content.Context

object DisplayUtils {

    /**
     * 根据手机的分辨率将dp转成为px
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率将px转成为dp
     */
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率将px转成为sp
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        // Uses the font-scaled density factor and the same rounding as the dp conversions.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率将sp转成为px
     */
    fun sp2px(context: Context, spValue: Float): Int {
        // Like sp, this follows the user's font size setting through scaledDensity.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
