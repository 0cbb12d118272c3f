/*
 * Replaces the standard paste action so that clipboard text passes through
 * EmoticonHelper.toSpannable before insertion, which lets emoticon text appear as spans.
 * onTextContextMenuItem works out the target range and hands it to pasteClipboard, and every other
 * menu action goes to the base class. The first clip item replaces that range. Each later item is
 * inserted at the cursor together with a line break.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spanned
import android.util.AttributeSet
import emoticon.EmoticonHelper

/**
 * 可以插入emoji的EditText
 */
class EmojiEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : androidx.appcompat.widget.AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Paste is reported as handled without calling super, so the platform's own paste never runs.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        var consumed = true
        if (android.R.id.paste == id) {
            var min = 0
            var max = text?.length!!

            if (isFocused) {
                val selStart = selectionStart
                val selEnd = selectionEnd

                // Orders the bounds and clamps negative values to 0; a backward selection 8..3
                // becomes min 3, max 8. Without focus the whole text, 0..length, is replaced.
                min = 0.coerceAtLeast(selStart.coerceAtMost(selEnd))
                max = 0.coerceAtLeast(selStart.coerceAtLeast(selEnd))
            }

            pasteClipboard(min, max, true)
        } else {
            consumed = super.onTextContextMenuItem(id)
        }
        return consumed
    }

    /**
     * When useExt is false, spans are stripped to a plain string. Items that coerce to null are
     * skipped and do not count as the first item.
     */
    fun pasteClipboard(start: Int, end: Int, useExt: Boolean) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            var didFirst = false
            for (i in 0 until clip.itemCount) {
                val content: CharSequence? = (if (useExt) clip.getItemAt(i).coerceToStyledText(context)
                else {
                    val paste = clip.getItemAt(i).coerceToText(context)
                    (paste as? Spanned)?.toString() ?: paste
                }) ?: continue
                val span =
                    EmoticonHelper.toSpannable(
                        1,
                        context.applicationContext,
                        this,
                        content.toString()
                    )
                // Parks the cursor at the range end before replacing; later items are inserted at
                // the cursor position.
                if (!didFirst) {
                    Selection.setSelection(text, end)
                    (text as Editable).replace(start, end, span)
                    didFirst = true
                } else {
                    (text as Editable).insert(selectionEnd, "\n")
                    (text as Editable).insert(selectionEnd, span)
                }
            }
        }
    }

}
