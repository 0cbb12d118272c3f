package com.soltetec.newstar.support.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.nortevio.silver.R

/**
 * Hint texts that end in a tappable link: the notification-permission hint of the alert page and
 * the login / open-account footer of the stock lists. A tap on the link goes to the listener.
 */
object ActionFootHelper {

    /** Told when the link is tapped; pages override the one they use. */
    interface NotificationHintListener {
        fun onHintClick() {}

        fun onLinkClick() {}

        fun onClick() {}
    }

    @JvmStatic
    fun buildNotificationHint(context: Context, listener: NotificationHintListener?): CharSequence =
        linkText(context, "系统通知未开启，预警消息将无法及时送达，", "去开启", listener)

    @JvmStatic
    fun createFootText(context: Context?, listener: NotificationHintListener?): CharSequence =
        linkText(context, "登录并开户后可查看全部行情，", "立即登录", listener)

    private fun linkText(context: Context?, text: String, link: String, listener: NotificationHintListener?): CharSequence {
        val builder = SpannableStringBuilder(text)
        val start = builder.length
        builder.append(link)
        val linkColor = context?.let { ContextCompat.getColor(it, R.color.ggt_stock_red_color) }
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onHintClick()
                listener?.onLinkClick()
                listener?.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                linkColor?.let { ds.color = it }
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
