/*
 * Maps the sign of a value to one of three fixed colors, with zero and NaN falling to the third.
 */
package app.simulate.share

import android.graphics.Color

internal fun quoteColor(value: Double):Int{
    return when{
        value > 0 ->{
            Color.parseColor("#F23737")
        }
        value < 0 ->{
            Color.parseColor("#00B365")
        }
        else ->{
            Color.parseColor("#333333")
        }
    }
}
