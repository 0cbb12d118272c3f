package util

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Text of stock-bar (股吧) posts and comments, which arrive as simple HTML. */
object TextViewUtil {

    /**
     * Shows the content: as HTML with tappable links when isContent is set, else as plain text.
     * Null content clears the view.
     */
    @JvmStatic
    fun setContentText(context: Context?, isContent: Boolean, textView: TextView?, content: String?) {
        textView ?: return
        val text = content ?: ""
        if (isContent) {
            textView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            textView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textView.text = text
        }
    }
}
