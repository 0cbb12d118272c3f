package app.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Coloured, not underlined clickable text; a tap hands textContent to clickCallback.
 */
class ClickableTextSpan(
    private val textContent: String,
    private val textColor: Int,
    private val clickCallback: ((String) -> Unit)?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickCallback?.invoke(textContent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
    }
}
