package util

import android.content.Context
import android.text.Html
import android.widget.TextView

/** Counts and comment texts of the stock-bar (股吧) point detail. */
object TextHelper {

    /** Up to 9999 as is, then with 万 and one decimal (12345 -> "1.2万"). */
    @JvmStatic
    fun formatCount(count: Long?): String {
        val value = count ?: 0L
        if (value < 10000L) return value.toString()
        val wan = value / 10000.0
        return String.format(java.util.Locale.CHINA, "%.1f万", wan)
    }

    /** The comment, preceded by the reply prefix (e.g. "回复 name: "); HTML when isHtml is set. */
    @JvmStatic
    fun setRichText(context: Context?, isHtml: Boolean, textView: TextView?, content: String?, prefix: String?) {
        textView ?: return
        val text = (prefix ?: "") + (content ?: "")
        textView.text = if (isHtml) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else text
    }

    /** The quoted parent comment, same rules as setRichText. */
    @JvmStatic
    fun setParentRichText(context: Context?, isHtml: Boolean, textView: TextView?, content: String?, prefix: String?) {
        setRichText(context, isHtml, textView, content, prefix)
    }
}
