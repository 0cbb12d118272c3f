/*
 * Derives video heights from screen width at 16:9, the player's after 20dp margins on each side.
 */
package app.media

import android.content.Context
import app.util.DensityUtils

fun getPlayerHeight(context: Context): Int {
    return (DensityUtils.getScreenWidth(context) - getMarginPx(context) * 2) * 9 / 16
}

fun getMarginPx(context: Context) = DensityUtils.dpToPx(20)

//视频封面相对屏幕的高度
fun getCoverHeight(context: Context): Int {
    return ((DensityUtils.getScreenWidth(context) + 0.1f) / 16 * 9).toInt()
}
