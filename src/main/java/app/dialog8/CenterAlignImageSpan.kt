/*
 * Draws an image span centred vertically between the text's ascent and descent instead of on the
 * baseline, and logs any exception thrown while drawing.
 */
package app.dialog8

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import com.nortevio.logutil.Logger

class CenterAlignImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        try {
            val drawable: Drawable = this.drawable
            val fm = paint.fontMetricsInt

            // Takes the midpoint of ascent and descent and subtracts half of bounds.bottom; for
            // example, y=100, ascent=-30, descent=8 and bottom=20 give 89-10=79.
            val transY: Int = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2

            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        } catch (e: Exception) {
            Logger.debugWithThrowable("CenterAlignImageSpan", e)
        }
    }
}
