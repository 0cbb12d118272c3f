/*
 * Drives an SMS verification flow. sendSms checks the number, posts a loading state, requests a
 * code and stores the returned token. login checks the code and submits it with that token through
 * destroyAccount. Sending progress goes out as LoginState values on state, with text written to
 * the constant's message first. The login outcome goes out on errorMessage, where null means
 * success. Calling login before a successful sendSms sends smsToken.toString() of null, the text
 * "null".
 */
package com.soltetec.newstar.module.me.login

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.AccountMasker
import app.base.arch.ApiResultException
import app.base.arch.ResultSubscriber
import app.ext.isPhoneNumber
import app.ext.orDefault
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SmsResult
import network.NetworkUtils
import schedulers.RxSchedulers
import user.UserAccountApi
import user.UserInfo2
import android.text.TextUtils

class LoginViewModel : LifecycleViewModel() {

    private var repository = UserAccountApi()
    private var state = MutableLiveData<LoginState>()
    private var smsToken: String? = null
    /**
     * Set to null after a code 1 result; otherwise holds the server message or a fallback text.
     */
    private var errorMessage = MutableLiveData<String>()
    /**
     * Cleared in onDestroy together with the inherited handler.
     */
    private val handler2 = Handler()

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getState(): LiveData<LoginState> {
        return state
    }

    /**
     * 发送短信验证码
     */
    fun sendSms(phoneNumber: String) {
        if (!isPhoneValid(phoneNumber)) {
            return
        }
        // The message is written before the value is posted, since observers read it from the
        // shared enum constant when notified.
        LoginState.SHOW_LOADING.message = UserInfo2("发送验证码", null)
        state.value = LoginState.SHOW_LOADING
        repository.requestSmsCode(phoneNumber)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<SmsResult?>() {
                override fun onNext(result: SmsResult?) {
                    // Only code 1 counts as sent; any other code or a null result falls to
                    // failure, using the server msg or a default text.
                    if (result?.code == 1) {
                        smsToken = result.token
                        LoginState.SEND_SMS_SUCCESS.message = UserInfo2("验证码已发送至${AccountMasker.getMaskedAccount()}", null)
                        state.value = LoginState.SEND_SMS_SUCCESS
                    } else {
                        LoginState.SEND_SMS_FAIL.message = UserInfo2(result?.msg.orDefault { getStringRes(R.string.get_verify_code_fail) }, null)
                        state.value = LoginState.SEND_SMS_FAIL
                    }
                }

                override fun onApiError(error: ApiResultException?) {
                    // With no network, the generic request error replaces the server message.
                    LoginState.SEND_SMS_FAIL.message = UserInfo2(if (!NetworkUtils.isNetworkAvailable(getActivityContext())) getStringRes(R.string.request_error) else error?.message.orDefault { getStringRes(R.string.login_server_error) }, null)
                    state.value = LoginState.SEND_SMS_FAIL
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        handler2.removeCallbacksAndMessages(null)
    }

    /**
     * Besides returning false, this posts FAIL with the reason, so sendSms can simply return.
     */
    fun isPhoneValid(phone: String): Boolean {
        return when {
            phone.isPhoneNumber() -> true
            else -> {
                LoginState.FAIL.message = UserInfo2(getStringRes(R.string.phone_invalid), null)
                state.value = LoginState.FAIL
                false
            }
        }
    }

    fun isSmsCodeValid(code: String): Boolean {
        return when {
            // Example: "123456" passes, while "12345" or "12345a" posts FAIL.
            code.length == 6 && TextUtils.isDigitsOnly(code) -> true
            else -> {
                LoginState.FAIL.message = UserInfo2(getStringRes(R.string.invalid_verify_code), null)
                state.value = LoginState.FAIL
                false
            }
        }
    }

    fun login(smsCode: String) {
        if (!isSmsCodeValid(smsCode)) {
            return
        }

        repository.destroyAccount(smsCode, smsToken.toString())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<Result<String>>() {
                override fun onNext(result: Result<String>) {
                    if (result.code == 1) {
                        // Null tells errorMessage observers the request succeeded.
                        errorMessage.value = null
                    } else {
                        errorMessage.value = result.message
                    }
                }

                override fun onApiError(error: ApiResultException?) {
                    super.onApiError(error)
                    // Same choice as in sendSms: a network check first, then the error message,
                    // then the server error text.
                    errorMessage.value =
                        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) getStringRes(R.string.request_error)
                        else error?.message.orDefault { getStringRes(R.string.login_server_error) }
                }
            })
    }
}
