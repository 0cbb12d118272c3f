/*
 * Blends one color linearly toward another in a fixed number of steps; darken uses the shared
 * instance to move a color one tenth of the way toward black.
 */
package app.util

import android.graphics.Color

class ColorGradient {

    companion object {
        val instance = ColorGradient()

        @JvmStatic
        fun darken(color: Int): Int {
            return instance.interpolate(color, Color.BLACK, 100, 10)
        }
    }

    fun interpolate(
        color1: Int,
        color2: Int,
        cellCnt: Int,
        currentCell: Int
    ): Int {
        val red1 = Color.red(color1)
        val green1 = Color.green(color1)
        val blue1 = Color.blue(color1)
        val red2 = Color.red(color2)
        val green2 = Color.green(color2)
        val blue2 = Color.blue(color2)
        // Each step is a per-channel float and is negative when the channel falls; alpha is
        // dropped because the result is built with Color.rgb.
        val redStep = (red2 - red1) / cellCnt.toFloat()
        val greenStep = (green2 - green1) / cellCnt.toFloat()
        val blueStep = (blue2 - blue1) / cellCnt.toFloat()

        // A currentCell above cellCnt is clamped so the result never passes color2. For example,
        // red 200 toward 0 over 100 cells at cell 10 gives a step of -2 and r = 180.
        val r = red1 + redStep * (if (currentCell > cellCnt) cellCnt else currentCell)
        val g = green1 + greenStep * (if (currentCell > cellCnt) cellCnt else currentCell)
        val b = blue1 + blueStep * (if (currentCell > cellCnt) cellCnt else currentCell)
        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }
}
