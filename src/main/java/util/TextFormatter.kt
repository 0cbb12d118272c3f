package util

import android.content.Context
import android.text.Html
import android.widget.TextView

/** Texts of the discussion-board lists. */
object TextFormatter {

    /**
     * Shows [text] in [view]; with [html] the text is read as HTML (post bodies come as HTML),
     * otherwise as plain text. Null shows nothing.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setText(context: Context?, html: Boolean, view: TextView?, text: String?) {
        view ?: return
        view.text = when {
            text.isNullOrEmpty() -> ""
            html -> Html.fromHtml(text)
            else -> text
        }
    }

    /** As setText, with [suffix] (if any) added after the text. */
    @JvmStatic
    fun setText(context: Context?, html: Boolean, view: TextView?, text: String?, suffix: String?) {
        setText(context, html, view, if (suffix.isNullOrEmpty()) text else text.orEmpty() + suffix)
    }

    /** A count, with 万 from 10,000 (one decimal): 12345 gives "1.2万". */
    @JvmStatic
    fun formatCount(count: Long): String =
        if (count < 10000) count.toString() else String.format("%.1f万", count / 10000.0)
}
