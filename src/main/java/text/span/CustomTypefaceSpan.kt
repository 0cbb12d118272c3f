/*
 * A span that swaps the paint's typeface for both measuring and drawing. When the previous
 * typeface had bold or italic and the new one lacks it, the span fakes that style on the paint.
 */
package text.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * description: 支持动态修改字体的TextSpan
 */
class CustomTypefaceSpan(@JvmField val typeface: Typeface) : MetricAffectingSpan() {
    /**
     * Update the text paint typeface.
     */
    fun applyTypeface(p: TextPaint?) {
        if (p == null) {
            return
        }
        val old = p.typeface
        val oldStyle = old?.style ?: 0
        // Keeps the styles the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) with new ITALIC (2) gives 3 and not 2 = 1, so only fake bold is applied.
        val need = oldStyle and typeface.style.inv()
        if (need and Typeface.BOLD != 0) {
            p.isFakeBoldText = true
        }
        if (need and Typeface.ITALIC != 0) {
            // A negative horizontal skew slants the glyphs to imitate italic.
            p.textSkewX = -0.25f
        }
        p.setTypeface(typeface)
    }

    override fun updateDrawState(p: TextPaint?) {
        p?.let { applyTypeface(p) }
    }

    override fun updateMeasureState(tp: TextPaint) {
        applyTypeface(tp)
    }
}
