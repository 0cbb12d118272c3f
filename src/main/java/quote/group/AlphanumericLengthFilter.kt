/*
 * Limits an edit field to maxLength characters made of Latin letters, digits and CJK ideographs.
 * Insertions that would overflow are trimmed, and disallowed text is rejected with a toast.
 */
package quote.group

import android.text.InputFilter
import android.text.Spanned
import app.util.ToastUtil
import java.util.regex.Pattern

/***
 * 输入特殊字符过滤
 *
 */

class AlphanumericLengthFilter(maxLength: Int) : InputFilter {

    private val maxLength: Int
    private var pattern: String
    fun checkText(source: CharSequence?): CharSequence {
        // The pattern must match the whole text, so a single disallowed character rejects the
        // entire insertion.
        val isEmpty = Pattern.matches(pattern, source?.toString() ?: "")
        return if (isEmpty) {
            source ?: ""
        } else {
            ToastUtil.showToast("只可输入中英文、数字")
            ""
        }
    }

    init {
        pattern = "[a-zA-Z0-9\\u4e00-\\u9fa5]{0,$maxLength}"
        this.maxLength = maxLength
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // keep is the room left once the replaced range is removed; e.g. maxLength 6, dest "abcd"
        // and a pure insert give keep 2, so pasting "xyz" is cut to "xy".
        val keep = maxLength - (dest!!.length - (dend - dstart))
        return when {
            keep <= 0 -> {
                ToastUtil.showToast("最多可输入6个字")
                ""
            }
            keep >= end - start -> {
                checkText(source)
            }
            else -> {
                var keepEnd = start + keep
                // Stepping back from a high surrogate keeps a surrogate pair from being split; if
                // that leaves nothing, the insertion is dropped.
                if (Character.isHighSurrogate(source!![keepEnd - 1])) {
                    --keepEnd
                    if (keepEnd == start) {
                        return ""
                    }
                }
                checkText(source.subSequence(start, keepEnd))
            }
        }
    }

}
