/*
 * A text view that loads a bold font from the app's assets each time it is created and uses it as
 * its typeface.
 */
package com.example.lorrorix.tradingcompetition

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ComTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        typeface = Typeface.createFromAsset(context.assets, "AlimamaShuHeiTi-Bold.otf")
    }
}
