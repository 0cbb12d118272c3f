/*
 * Helpers that interpolate linearly between RGB colors; results are built opaque, so any alpha in
 * the inputs is dropped.
 */
package app.drawable2

import android.graphics.Color

fun blendColor(from: Int, to: Int, steps: Int, position: Int): Int {
    // 计算每个颜色通道的步长
    val redStep = ((Color.red(to) - Color.red(from)) / steps.toFloat())
    val greenStep = ((Color.green(to) - Color.green(from)) / steps.toFloat())
    val blueStep = ((Color.blue(to) - Color.blue(from)) / steps.toFloat())
    // Positions past steps are clamped to the target color. For example, steps 100 and position
    // 150 give exactly `to`.
    val pos = if (position > steps) steps else position
    // 计算当前位置颜色值
    val red = (Color.red(from) + pos * redStep).toInt()
    val green = (Color.green(from) + pos * greenStep).toInt()
    val blue = (Color.blue(from) + pos * blueStep).toInt()
    return Color.rgb(red, green, blue)
}

fun darken(color: Int): Int {
    // Moves ten percent of the way toward black. For example, white channel 255 gives 255 - 25.5 =
    // 229.5, which truncates to 229.
    return blendColor(color, Color.BLACK, 100, 10)
}
