package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.liveroom.LiveRoomChartTheme
import com.sina.ggt.httpprovider.data.NewLiveComment

/**
 * One line of a live room's chat: the sender in the role colour, then the message in the preview
 * colour (both colour resources). Stock mentions in the message, such as "$平安银行(SZ000001)$", are
 * clickable and handed to the [StockClickListener] as written (with their leading mark).
 */
class LiveRoomChatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface StockClickListener {
        fun onStockClick(stockInfo: String)
    }

    private var stockClickListener: StockClickListener? = null
    private var theme: LiveRoomChartTheme? = null

    fun setTheme(theme: LiveRoomChartTheme) {
        this.theme = theme
        setTextColor(ContextCompat.getColor(context, theme.textColor))
    }

    fun setStockClickListener(listener: StockClickListener?) {
        stockClickListener = listener
    }

    fun setChatContent(sender: String, content: String?, roleColor: Int, previewColor: Int, comment: NewLiveComment) {
        val text = SpannableStringBuilder()
        if (sender.isNotEmpty()) {
            text.append(sender)
            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, roleColor)), 0, sender.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val start = text.length
        val body = content ?: ""
        text.append(body)
        val bodyColor = ContextCompat.getColor(context, previewColor)
        text.setSpan(ForegroundColorSpan(bodyColor), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        var hasStock = false
        STOCK.findAll(body).forEach { match ->
            hasStock = true
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    stockClickListener?.onStockClick(match.value)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = bodyColor
                    ds.isUnderlineText = false
                }
            }, start + match.range.first, start + match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (hasStock) {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        setText(text)
    }

    /** Same as [setChatContent], as the enter-notice switcher calls it. */
    fun bindComment(sender: String, content: String?, roleColor: Int, previewColor: Int, comment: NewLiveComment) {
        setChatContent(sender, content, roleColor, previewColor, comment)
    }

    private companion object {
        /** A mark, the stock name, its code in parentheses, optionally the closing mark. */
        val STOCK = Regex("[$#][^$#()\\s]+\\([A-Za-z0-9.]+\\)[$#]?")
    }
}
