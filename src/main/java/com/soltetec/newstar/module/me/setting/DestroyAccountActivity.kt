/*
 * Runs the account-deletion screen. It shows the masked account and blocks the deletion button
 * until the agreement box is checked; once checked, the button opens VerifyAccountActivity.
 * initData5 asks the view model for the protocol name, and initViewModel observes it. Each value
 * goes through showProtocol and buildProtocolText, which turn the name into a tappable link span.
 * The activity is registered on the event bus from initView until onDestroy, so a RemoveEvent
 * closes it.
 */
package com.soltetec.newstar.module.me.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.account.AccountMasker
import launcher.ActivityLauncher
import eventbus.EventBusHelper
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import util.MailHelper
import app.util.StatusBarUtils
import app.util.ToastUtil
import app.webview.WebViewActivityUtil
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityDestroyAccountBinding
import com.soltetec.newstar.module.me.setting.data.RemoveEvent
import com.sina.ggt.httpprovider.data.privacy.PrivacyVersionInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Matcher
import java.util.regex.Pattern

class DestroyAccountActivity : BaseMVVMActivity<DestroyAccountViewModel, ActivityDestroyAccountBinding>() {

    private var protocolChecked: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Paired with the unregister in onDestroy; without this registration onEvent never
        // receives RemoveEvent.
        EventBusHelper.register(this)
        setStatusBarColor3(ColorUtils.getColor(this, R.color.white))
        StatusBarUtils.setStatusBarStyle(true, false, this)
        val vib: Vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        binding.tvAccount.text = "将${AccountMasker.getMaskedAccount()}所绑定的账号注销"
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        binding.tvUserProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvUserProtocol.setHintTextColor(Color.TRANSPARENT)
        // A transparent highlight stops a coloured background from flashing over the link when it
        // is pressed.
        binding.tvUserProtocol.highlightColor = Color.TRANSPARENT
        // Tapping the whole row flips the checkbox, which fires the listener below, so
        // protocolChecked stays in step whichever is tapped.
        binding.rlAgree.setOnClickListener {
            binding.checkAgreement.isChecked = !binding.checkAgreement.isChecked
        }
        binding.checkAgreement.setOnCheckedChangeListener { _, isChecked ->
            protocolChecked = isChecked
            binding.tvDestroy.applyStateStyle(isChecked)
        }
        binding.tvDestroy.setOnClickListener {
            when {
                !protocolChecked -> {
                    ToastUtil.showToast("请先勾选协议")
                    // The pattern waits 100 ms, vibrates 200 ms, then has two zero-length entries;
                    // repeat index -1 plays it once.
                    vib.vibrate(longArrayOf(100, 200, 0, 0), -1)
                }
                else -> VerifyAccountActivity.start(this@DestroyAccountActivity)
            }
        }
        binding.titleBar.setLeftIconAction {
            finish()
        }
        binding.tvEmail.setDebouncedClick{
            MailHelper.copy(this, binding.tvEmail.text.toString())
        }
    }


    /**
     * 显示协议
     */
    private fun showProtocol(info: PrivacyVersionInfo) {
        // A null or empty name leaves the protocol text as it was.
        info.protocolName?.takeIf {
            it.isNotEmpty()
        }?.let {
            binding.tvUserProtocol.text = buildProtocolText(this, it)
        }
    }

    /**
     * For protoName "X" the text is "我已阅读并同意《X》". The match covers indices 7 to 10, the bracketed
     * name, and gets the colour and click spans. LITERAL makes regex characters in the name match
     * as plain text.
     */
    fun buildProtocolText(context: Context, protoName: String): CharSequence {
        val text = "我已阅读并同意《${protoName}》"
        val builder = SpannableStringBuilder(text)
        val p = Pattern.compile("《${protoName}》", Pattern.LITERAL)
        val matcher = p.matcher(builder)
        while (matcher.find()) {
            val pattern = p.pattern()
            setLinkSpan(context, matcher, pattern, builder, protoName)
        }
        return builder
    }

    private fun setLinkSpan(context: Context, matcher: Matcher, pattern: String, builder: SpannableStringBuilder, protoName: String) {
        val start = matcher.start(); val end = matcher.end()
        val span = LinkSpan(pattern, protoName, context)
        // The colour span is exclusive at both ends. The click span is inclusive at its end, so
        // text appended right after it would also be clickable.
        builder.setSpan(ForegroundColorSpan(ColorUtils.getColor(context, R.color.common_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    private class LinkSpan(
        private val pattern: String, private val protoName: String, private val context: Context
    ) : ClickableSpan() {
        /**
         * The condition holds for every span made by setLinkSpan, since both the pattern and this
         * string are built from the same protoName.
         */
        override fun onClick(widget: View) {
            // 点击连接跳转
            if (pattern == "《${protoName}》") {
                context.startActivity(WebViewActivityUtil.buildPrivacyPromptIntent(context, "8"))
            }
        }

        /**
         * super is not called, so ClickableSpan's default link colour and underline are not
         * applied and the ForegroundColorSpan colour shows.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }

    override fun initData5() {
        // Passing false lets the view model use a cached protocol name and skip the network.
        viewModel?.requestProtocol(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveEvent){
        finish()
    }

    override fun initViewModel() {
        // If viewModel is null nothing is observed and the protocol text never updates.
        viewModel?.let { vm ->
            vm.protocolInfo.observe(this) {
                showProtocol(it)
            }
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(
                ActivityLauncher.buildIntent(context, DestroyAccountActivity::class.java).apply {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            )
        }
    }
}
