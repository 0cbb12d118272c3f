package text

import android.graphics.Paint
import android.graphics.Rect

/**
 * Text measuring for views that draw on a canvas.
 */
object ChartUtils {

    /** Height in pixels of [text]'s bounds when drawn with [paint]; 0 for null or empty text. */
    @JvmStatic
    fun getTextHeight(paint: Paint, text: String?): Int {
        if (text.isNullOrEmpty()) return 0
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }
}
