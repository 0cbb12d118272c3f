/*
 * Drives the account-deletion verification screen: the user requests an SMS code, types it, and
 * submits it through the view model. Sending a code starts a 60-second countdown shown on the send
 * button. A text watcher marks the code valid once six characters are entered and refreshes both
 * buttons' styles. View model emissions drive toasts and the countdown. A null error message opens
 * a dialog whose confirm logs out, posts RemoveEvent and closes the screen.
 */
package com.soltetec.newstar.module.me.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.MotionEvent
import android.widget.EditText
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityVerifyAccountBinding
import com.soltetec.newstar.module.UserSessionManager
import com.soltetec.newstar.module.me.login.LoginState
import com.soltetec.newstar.module.me.login.LoginViewModel
import com.soltetec.newstar.module.me.setting.data.RemoveEvent
import app.account.AccountMasker
import app.account.LogoutSuccessDialog
import app.account.LogoutTracker
import app.ext.ColorUtils
import ext.dp
import app.ext.setDebouncedClick
import launcher.ActivityLauncher
import app.user.UserHelper
import app.util.StatusBarUtils
import app.util.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * 账户注销-验证码界面
 */

class VerifyAccountActivity : BaseMVVMActivity<LoginViewModel, ActivityVerifyAccountBinding>() {
    companion object {
        fun start(context: Context) {
            val intent = ActivityLauncher.createIntent(context, VerifyAccountActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Loaded in initView; the watcher falls back to Typeface.DEFAULT while the field is empty.
     */
    private var verifyCodeTypeface: Typeface? = null
    /**
     * Set by the watcher when the input reaches six characters; it decides the style of tvDestroy.
     */
    private var hasValidCode = false
    /**
     * True from startCountDown until the timer finishes; while true, updateCodeButton leaves the
     * countdown text in place.
     */
    private var isCountingDown = false
    private var countDownTimer: CountDownTimer? = null
    private var exitDialog: LogoutSuccessDialog? = null
    /**
     * Picks the tracking label: 0 sends "send", 1 sends "resend". It is set to 1 only when a
     * countdown finishes; any other updateCodeButton call made while not counting sets it back to
     * 0.
     */
    private var codeSendState = 0

    override fun initView() {
        window.setStatusBarColor(ColorUtils.getColor(this, com.hyphenate.im.R.color.white))
        StatusBarUtils.setStatusBarMode(true, false, this)

        verifyCodeTypeface = Typeface.createFromAsset(assets, "Barlow-Medium.ttf")
        binding.apply {
            tvGetCode.applyBrandStyle()
            setupVerifyInput(etVerifyCode)
            phoneText.text = AccountMasker.getMaskedAccount()

            tvDestroy.setDebouncedClick {
                LogoutTracker.trackLogoutClick("apply")
                viewModel?.login(etVerifyCode.text.toString())
            }

            titleBar.setLeftIconAction {
                finish()
            }

            tvGetCode.setDebouncedClick {
                LogoutTracker.trackLogoutClick(if (codeSendState == 0) "send" else "resend")

                etVerifyCode.requestFocus()
                viewModel?.sendSms(UserHelper.getInstance().user.phone)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupVerifyInput(verifyInput: EditText) {
        verifyInput.apply {
            val drawableRight = ColorUtils.getDrawable(this@VerifyAccountActivity, R.mipmap.ic_clear)
            // setCompoundDrawables draws using these bounds, so a 16dp square must be set before
            // the icon is shown.
            drawableRight.setBounds(0, 0, 16.dp(), 16.dp())
            val ss = SpannableString(hint)
            // The dip flag makes 16 a dp size; only the hint is resized, not the typed text.
            val ass = AbsoluteSizeSpan(16, true)
            ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            hint = SpannedString(ss)
            setText("")
            addTextChangedListener(VerifyCodeWatcher(verifyInput, this@VerifyAccountActivity))
            setOnTouchListener { view, event ->
                val drawableEnd = compoundDrawables[2] ?: return@setOnTouchListener false
                if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false

                // Checks for a tap on the icon: with width 300, paddingRight 20 and icon width 48,
                // any x above 232 clears the field.
                if (event.x > width - paddingRight - drawableEnd.intrinsicWidth) {
                    setText("")
                    setCompoundDrawables(null, null, null, null)
                }
                // Returning false lets the EditText still handle the touch normally.
                return@setOnTouchListener false
            }
            // Shows the clear icon only when the field is focused and non-empty; the watcher also
            // calls this listener after each edit.
            setOnFocusChangeListener { view, isFocus ->
                if (!isFocus || TextUtils.isEmpty(text.toString())) {
                    setCompoundDrawables(null, null, null, null)
                } else {
                    setCompoundDrawables(null, null, drawableRight, null)
                }
            }
        }
    }

    private fun showToast(msg: String) {
        ToastUtil.showToast(msg)
    }

    private fun showExitDialog() {
        exitDialog = LogoutSuccessDialog(this)
        exitDialog?.onConfirm = {
            logout()
        }
        exitDialog?.show()
    }

    /**
     * Clears the session, notifies RemoveEvent subscribers, then closes this screen.
     */
    private fun logout() {
        UserSessionManager.logout2(this)
        EventBus.getDefault().post(RemoveEvent())
        finish()
    }

    private fun startCountDown() {
        // The timer is created once and reused; each start() restarts it from 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Uses integer division, so 45300 ms left shows "45S".
                    binding.tvGetCode.text = "${millisUntilFinished / 1000}S"
                }

                override fun onFinish() {
                    isCountingDown = false
                    // Passing true sets codeSendState to 1, so the next tap is tracked as
                    // "resend".
                    updateCodeButton(true)
                }
            }
        }
        // The flag is set before updateCodeButton so the button takes the counting style and keeps
        // the countdown text.
        isCountingDown = true
        countDownTimer?.start()
        updateCodeButton()
    }

    /**
     * isSuccess only matters when no countdown is running.
     */
    private fun updateCodeButton(isSuccess: Boolean = false) {
        binding.apply {
            tvGetCode.applyStateStyle(!isCountingDown)
            if (!isCountingDown) {
                codeSendState = if (isSuccess) 1 else 0
                tvGetCode.text = this@VerifyAccountActivity.resources.getString(R.string.get_verify_code)
            }

            tvDestroy.applyStateStyle(hasValidCode)
        }
    }

    override fun initViewModel() {
        //验证验证码与短信
        viewModel?.run {
            getState()?.observe(this@VerifyAccountActivity) {
                when (it) {
                    LoginState.SEND_SMS_SUCCESS -> {
                        // Shows the state's message name, or an empty toast if the name is null.
                        showToast(it.message.name ?: "")
                        startCountDown()
                    }
                    LoginState.SEND_SMS_FAIL -> {
                        showToast(it.message.name ?: "")
                    }
                    else -> {}
                }
            }
            getErrorMessage()?.observe(this@VerifyAccountActivity) {
                // A non-null message is shown and the input is cleared, which makes the watcher
                // reset hasValidCode. A null message opens the exit dialog.
                it?.run {
                    showToast(it)
                    binding.etVerifyCode.setText("")
                } ?: showExitDialog()
            }
        }
    }

    override fun initData() {}

    override fun onDestroy() {
        // Stops the timer so it does not write to the binding after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * It is nested inside the activity, so it can read and write the activity's private fields.
     */
    private class VerifyCodeWatcher(private val editText: EditText, private val activity: VerifyAccountActivity) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do Nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do Nothing
        }

        override fun afterTextChanged(s: Editable?) {
            s?.run {
                // Empty text switches back to the default typeface, so the hint is drawn in it.
                if (TextUtils.isEmpty(s.toString())) {
                    editText.typeface = Typeface.DEFAULT
                } else {
                    if (activity.verifyCodeTypeface != null) {
                        editText.typeface = activity.verifyCodeTypeface
                    }
                }
                // Only the length is checked: any six or more characters count as valid.
                activity.hasValidCode = s.length >= 6
                activity.updateCodeButton()
                // Calls the focus listener by hand so the clear icon updates even though focus did
                // not change.
                editText.onFocusChangeListener?.onFocusChange(editText, editText.hasFocus())
            }
        }
    }
}
