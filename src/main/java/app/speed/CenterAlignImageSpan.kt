/*
 * An image span that draws its bitmap vertically centred on the text line instead of sitting on
 * the baseline; any exception while drawing is logged and the image is skipped.
 */
package app.speed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import com.nortevio.logutil.Logger

class CenterAlignImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {

    //重写draw，重新排版画布的计算
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        try {
            val b = drawable
            //image to draw
            val fm = paint.fontMetricsInt
            //font metrics of text to be replaced
            val transY =
                ((fm.descent + y + y + fm.ascent) / 2 - b.bounds.bottom / 2).toInt()
            // transY is the midpoint of ascent and descent around baseline y, minus half the
            // drawable height: with y=100, ascent=-30, descent=10 and a 40px-high drawable,
            // (10+200-30)/2=90, minus 20 gives 70, so the image spans 70 to 110.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            //draw image to canvas
            b.draw(canvas)
            // Restoring drops the translation so text drawn after the span is not shifted.
            canvas.restore()
        } catch (e: Exception) {
            Logger.debugWithThrowable("CenterAlignImageSpan", e)
        }
    }
}
