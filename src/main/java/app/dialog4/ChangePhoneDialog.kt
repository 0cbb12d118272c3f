/*
 * Shows a notice dialog whose message text has each match of a configured e-mail address colored
 * and made tappable. Tapping a match copies the address to the clipboard, shows a toast and closes
 * the dialog. onCreate loads the address before buildMessage runs, since buildMessage compiles
 * that address into the search pattern. applyLinkSpan adds both spans to the messageText builder
 * that buildMessage fills. The "know" row only dismisses.
 */
package app.dialog4

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.soltetec.newstar.base.R

import java.util.regex.Matcher
import java.util.regex.Pattern

import app.ext.ColorUtils
import app.util.ToastUtil

class ChangePhoneDialog(context: Context) : Dialog(context, R.style.BaseDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_change_phone_dialog)
        // Must be set before buildMessage, which compiles this string into its Pattern.
        emailAddress = context.getString(R.string.me_suggest_email)
        findViewById<TextView>(R.id.tv_change_phone_content)!!.text = buildMessage()
        // Without LinkMovementMethod, taps on the TextView never reach EmailSpan.onClick.
        findViewById<TextView>(R.id.tv_change_phone_content)!!.movementMethod = LinkMovementMethod.getInstance()
        findViewById<LinearLayout>(R.id.ll_change_phone_know)!!.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }

    }

    private fun buildMessage(): CharSequence {
        messageText = SpannableStringBuilder(context.getString(R.string.me_change_phone_hint))
        // The address string is used as a regex, so its characters keep their regex meaning in the
        // search.
        val pattern: Pattern = Pattern.compile(emailAddress)
        val textContent = messageText
        val matcher: Matcher = pattern.matcher(textContent)
        while (matcher.find()) {
            // This is the pattern source, the configured address, not the matched substring, so
            // EmailSpan.onClick's comparison holds for each span built here.
            val emailText = pattern.pattern()
            applyLinkSpan(matcher, emailText)
        }
        return messageText!!
    }
    private fun applyLinkSpan(matcher: Matcher, emailText: String) {
        val start = matcher.start()
        val end = matcher.end()
        val clickableSpan = EmailSpan(emailText, this)
        // The color comes from this span because EmailSpan.updateDrawState does not call super,
        // which would set the link color.
        messageText?.setSpan(ForegroundColorSpan(ColorUtils.getColor(context,R.color.common_guide_blue)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        messageText?.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    /**
     * Copies the e-mail address to the clipboard when tapped.
     */
    class EmailSpan(private val text: String, private val dialog: ChangePhoneDialog) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.run {
                isUnderlineText = false
            }

        }

        override fun onClick(view: View) {
            if (this.text == dialog.emailAddress){
                val data: ClipData = ClipData.newPlainText("mail", dialog.emailAddress)
                val clipboardSystemService = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardSystemService.setPrimaryClip(data)
                ToastUtil.showToast("复制成功")
                dialog.dismiss()
            }
        }
    }

    /**
     * Built by buildMessage and read by applyLinkSpan, so it must exist before any span is set.
     */
    private var messageText: SpannableStringBuilder? = null
    private var emailAddress : String? = null
}
