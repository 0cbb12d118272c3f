/*
 * A text view that does its own end truncation while drawing. When the layout reaches maxLines and
 * the text runs past the last visible character, it replaces its text with the visible part only.
 * That part ends in "..." unless it contains a newline. One builder is reused for every
 * truncation.
 */
package com.soltetec.newstar.module.me.eldavio

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class EllipsizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Cleared rather than recreated on each truncation.
     */
    private var ellipsisBuilder: SpannableStringBuilder? = null

    /**
     * text is the visible prefix and is used only for the newline test. With a newline the prefix
     * is kept as is; otherwise its last three characters become "...". For example, endIndex 20
     * keeps characters 0 to 16 and adds the dots, giving 20 characters.
     */
    private fun appendEllipsized(text: String, source: CharSequence, endIndex: Int, builder: SpannableStringBuilder?){
        if (text.contains("\n")){
            builder?.append(source.subSequence(0, endIndex))
        }else{
            builder?.append(source.subSequence(0, endIndex-3))?.append("...")
        }
    }

    override fun onDraw(canvas: Canvas) {
        layout.apply {
            if (lineCount >= maxLines) {
                val charSequence = this@EllipsizeTextView.text
                //最后一个可见字符的末端index，即最后一个字符的end
                val showEnd = getLineVisibleEnd(maxLines - 1)
                // showEnd < 3 keeps endIndex - 3 from going negative, and length <= showEnd means
                // nothing is hidden. Since the replacement is no longer than showEnd, the next
                // draw with the same layout lands here and stops.
                if (showEnd < 3 || charSequence.length <= showEnd) {
                    //不处理
                } else {    // 需要给末尾添加"..."的情况
                    if (ellipsisBuilder == null) {
                        ellipsisBuilder = SpannableStringBuilder()
                    } else {
                        ellipsisBuilder?.clear()
                    }
                    // Both branches do the same thing; slicing source with subSequence keeps any
                    // spans from a styled source in the builder.
                    if (charSequence is String){
                        val text = charSequence.substring(0, showEnd)
                        appendEllipsized(text, charSequence, showEnd, ellipsisBuilder)
                    }else{
                        val text = charSequence.toString().substring(0, showEnd)
                        appendEllipsized(text, charSequence, showEnd, ellipsisBuilder)
                    }
                    // Assigning text asks for a new layout and draw; super.onDraw below still
                    // draws this frame with the old layout.
                    this@EllipsizeTextView.text = ellipsisBuilder
                    //重新设置文本
                }
            }
        }
        super.onDraw(canvas)
    }

}
