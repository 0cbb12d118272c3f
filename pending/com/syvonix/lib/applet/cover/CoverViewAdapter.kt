/*
 * Renders a cover's label as a TextView that fills the cover's content. applyParams copies the
 * label's text, wrapping, size, letter spacing, alignment, color and weight onto the view. It then
 * calls applyLineSpacing, which turns the requested line height into extra line spacing. That
 * height is capped by getMaxLineHeight, which divides the cover's pixel height, less padding, by
 * the number of lines the text wraps to at the cover's width. Line spacing therefore has to be
 * computed after the text and font are set.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.modules.extensions.dpToPixels
import com.syvonix.lib.applet.modules.extensions.getTextLineCount
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.modules.extensions.valueOrDefault
import com.syvonix.lib.applet.utils.ColorUtils

internal class CoverViewAdapter(
    context: Context,
    iCover: CoverView2<CoverViewAdapter>,
    coverView: FrameLayout
) : CoverAdapter(
    context, iCover, coverView
) {

    /**
     * Starts as a single line; applyParams changes this per label.
     */
    private val textView by lazy {
        TextView(context).apply {
            maxLines = 1
        }
    }

    override fun addToContent(contentView: FrameLayout) {
        contentView.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun applyParams(coverParams: CoverParams) {
        textView.includeFontPadding = false
        // Labels without a label object leave the view's earlier text and styling untouched.
        cover.coverParams.label?.let { label ->
            textView.text = label.content ?: ""
            // Any wrapping value other than "nowrap", including null, allows unlimited lines.
            when (label.whiteSpace) {
                "nowrap" -> {
                    textView.isSingleLine = true
                    textView.maxLines = 1
                }
                else -> {
                    textView.isSingleLine = false
                    textView.maxLines = Int.MAX_VALUE
                }
            }

            textView.textSize = label.fontSize.orZero().toFloat()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && textView.textSize > 0) {
                // letterSpacing is in ems, so the dp value is scaled to pixels and divided by the
                // text size in pixels. For example, 2 at density 3 with 30 px text gives 0.2. The
                // size check prevents a division by zero.
                textView.letterSpacing = label.letterSpacing.orZero().toFloat() * context.resources.displayMetrics.density / textView.textSize
            }
            val gravity = parseTextAlign(label.textAlign)
            textView.gravity = gravity
            (textView.layoutParams as FrameLayout.LayoutParams).gravity = gravity
            textView.setTextColor(ColorUtils.parseColor(label.color))
            textView.typeface = when (label.fontWeight) {
                "bold" -> Typeface.DEFAULT_BOLD
                else -> Typeface.DEFAULT
            }

            val spacing = label.lineHeight
            // This runs last because it depends on the text, size and padding set above.
            applyLineSpacing(spacing)
        }
    }

    // Largest line height that still fits all text lines into the cover's height
    private fun getMaxLineHeight(): Int? {
        cover.coverParams.position?.let { position ->
            val width = dpToPixels(position.width.orZero(), context)
            val height =dpToPixels(position.height.orZero(), context)

            // A cover under 1 px in either dimension gives no cap.
            if (width >= 1 && height >= 1) {
                val paddingTop = textView.paddingTop
                val paddingBottom = textView.paddingBottom

                val lineCount = getTextLineCount(textView, width)
                FinAppTrace.d("CoverViewAdapter", "getMaxLineHeight lineCount: $lineCount")
                if (lineCount < 1) {
                    return null
                }
                // For example, a 100 px tall cover with no padding and text wrapping to 3 lines
                // gives 33 px per line, since this is integer division.
                val maxLineHeight = (height - paddingTop - paddingBottom) / lineCount
                if (maxLineHeight < 0) {
                    return null
                }
                return maxLineHeight
            }
        }
        return null
    }

    private fun parseTextAlign(align: String?): Int {
        return when (align) {
            "left" -> Gravity.START
            "center" -> Gravity.CENTER_HORIZONTAL
            "right" -> Gravity.END
            else -> Gravity.START
        }
    }

    private fun applyLineSpacing(lineSpacing: Double?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Line height then follows only this font's metrics, so fallback fonts cannot add
            // height on top of the computed value.
            textView.isFallbackLineSpacing = false
        }

        val spacingAdd = textView.lineSpacingExtra
        val lineSpacingMultiplier = textView.lineSpacingMultiplier
        // Passing null returns the font's recommended line spacing in pixels.
        val fontHeight = textView.paint.getFontMetricsInt(null)
        val newlineHeightCss = lineSpacing?.let {
            dpToPixels(it, context)
        }.orZero()

        // With no cap available, the cap equals the requested height, so the request passes
        // through unchanged. A missing lineHeight becomes 0, which later resets the extra spacing.
        val maxLineHeight = getMaxLineHeight().valueOrDefault(newlineHeightCss)
        var newlineHeight = newlineHeightCss
        if (newlineHeight > maxLineHeight) {
            newlineHeight = maxLineHeight
        }

        FinAppTrace.d("CoverViewAdapter", "newlineHeight: $newlineHeight, maxLineHeight: $maxLineHeight spacingExtra: $spacingAdd, lineSpacingMultiplier: $lineSpacingMultiplier, fontHeight: $fontHeight")
        // Example: a target of 30 px, font height 20 and multiplier 1 gives 10 px extra. Only a
        // positive extra is applied; otherwise the extra is reset to none, so lines are never made
        // smaller than the font height.
        val add = newlineHeight - fontHeight * lineSpacingMultiplier
        if (add > 0) {
            FinAppTrace.d("CoverViewAdapter", "setLineSpacing add: $add, lineSpacingMultiplier: $lineSpacingMultiplier")
            textView.setLineSpacing(add, lineSpacingMultiplier)
        } else {
            textView.setLineSpacing(0f, lineSpacingMultiplier)
        }
    }

    companion object {

    }

}
