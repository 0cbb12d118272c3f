package app.quicklogin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.ext.setVisibleWhen
import app.util.ToastUtil
import com.soltetec.newstar.freeLoginSdk.R
import i8.c_2
import i8.g_2
import org.json.JSONException
import org.json.JSONObject
import z7.a_2

/**
 * Wraps the one-tap login flow: shows the auth page and reports its outcomes to loginCallBack.
 * Auth settings are read from provider's authConfig.
 */
class CmicLoginHelper(
    private val loginCallBack: LoginCallback,
    private val provider: ConfigProvider
) {

    private var authHelper: a_2? = null
    private var agreeTipView: TextView? = null
    private var otherLoginView: TextView? = null
    private var loginButtonText: String = "本机号码一键登录"

    fun init(appContext: Context) {
        // Uses the application context so the long-lived helper keeps no Activity alive.
        authHelper = a_2.n(appContext.applicationContext)
        authHelper?.i(3000L)
        authHelper?.w { resultCode: String, _ ->
            when (resultCode) {
                "200087" -> {
                    Log.d(TAG, "移动一键登录sdk---onLoginPageInComplete-授权页面打开")
                    loginCallBack.onLoginPageOpened()
                }
                "200020" -> {
                    loginCallBack.onLoginPageClosed()
                    Log.d(TAG, "移动一键登录sdk---onLoginPageInComplete-授权页关闭")
                }
                else -> {
                    Log.d(TAG, "移动一键登录sdk---onLoginPageInComplete-resultCode=$resultCode")
                    loginCallBack.onLoginFailed()
                }
            }
        }
        // Requested once at init. The result is only logged.
        requestPhoneInfo()
    }

    fun startLogin(context: Context, isLoginMode: Boolean) {
        // The page layout is handed over before the token request, so each call uses a freshly
        // built page for the current mode.
        authHelper?.v(buildLoginDialog(context, isLoginMode))
        authHelper?.r(appId, appKey) { code, loginAuth ->
            if (loginAuth != null) {
                try {
                    Log.d(TAG, "移动一键登录sdk---onGetTokenComplete-loginAuth=$loginAuth")
                    val resultCode = loginAuth.getString("resultCode")
                    when {
                        resultCode == "200020" -> loginCallBack.onLoginPageClosed()
                        resultCode == "103000" -> {
                            val token = loginAuth.getString("token")
                            // A success code without a usable token still counts as a failure.
                            if (token.isNullOrEmpty()) {
                                loginCallBack.onLoginFailed()
                            } else {
                                loginCallBack.onTokenReceived(context, token, channel)
                            }
                        }
                        else -> loginCallBack.onLoginFailed()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    loginCallBack.onLoginFailed()
                }
            }
        }
    }

    fun cancelLogin() {
        // Listeners hear about the close before the page is told to go away.
        loginCallBack.onLoginPageClosed()
        authHelper?.u()
    }

    fun release() {
        // Drops the page layout and the view references so the inflated views are not kept alive
        // after the page is gone.
        authHelper?.v(null)
        agreeTipView = null
        otherLoginView = null
    }

    fun getAuthActivity(): Activity? {
        // Returns null if any link in the chain is null or the context is not an Activity.
        val context = authHelper?.m()?.w()?.context
        return context as? Activity
    }

    private fun requestPhoneInfo() {
        authHelper?.p(appId, appKey) { code, jsonObject: JSONObject ->
            Log.d(TAG, "移动一键登录sdk---onGetTokenComplete-getPhoneInfo=$code,$jsonObject")
        }
    }

    private fun buildLoginDialog(context: Context, isLoginMode: Boolean): c_2 {
        val customView = inflateAuthView(context, R.layout.layout_custom_quick_login_auth, isLoginMode)
        // Must run before the builder below, which reads loginButtonText. adjustTipMargins also
        // matches the button row against this exact text.
        loginButtonText = if (isLoginMode) "本机号码一键登录" else "绑定手机号并登录"
        // Posted so the page has been attached and laid out, and child tops and heights are known.
        // Only a RelativeLayout parent is adjusted.
        customView.post {
            customView.parent?.let {
                if (it is RelativeLayout) {
                    adjustTipMargins(it)
                }
            }
        }
        return c_2.b_2()
            .w0(ViewGroup.LayoutParams.MATCH_PARENT, 495)
            .Y0(1)
            .u0("login_dialog_enter", "login_dialog_leave")
            .v0("login_dialog_enter", "login_dialog_leave")
            .x0(0, 0)
            .t0(customView)
            .W0(ViewGroup.LayoutParams.MATCH_PARENT, true)
            .B0(R.layout.layout_common_title_bar_quick_login, "ivTitleBarBack")
            .K0(Color.WHITE)
            .M0(Gravity.CENTER)
            .L0(0xFF333333.toInt())
            .O0(0xFF333333.toInt())
            .P0(24, true)
            .N0(172)
            .J0(loginButtonText, Color.WHITE, 16, true)
            .G0("login_btn_bg")
            .I0(225)
            .E0(ViewGroup.LayoutParams.MATCH_PARENT, 44)
            .H0(30, 30)
            .A0("")
            .F0(LoginClickCallback())
            .y0("icon_login_check", "icon_login_uncheck", 22, 22)
            .z0(0)
            .C0 { context1, _ ->
                ToastUtil.showToast("请勾选协议")
            }
            .D0 { isChecked ->
                agreeTipView?.setVisibleWhen(!isChecked)
            }
            .Q0(
                provider.getAgreementText(),
                provider.getPersonalInfoTitle(), provider.getFirstPrivacyPageUrl(),
                provider.getUserAgreementTitle(), provider.getSecondPrivacyPageUrl(),
                provider.getDisclaimerTitle(), provider.getThirdPrivacyPageUrl(),
                provider.getSupplementaryUrl(), provider.getSupplementaryText()
            )
            .V0(12, -0x666667, -0xcb950f, false, false)
            .R0(true)
            .S0(22, 22)
            .U0(false)
            .T0(52)
            .X0(true)
            .b0()
    }

    private fun inflateAuthView(context: Context, layoutRes: Int, isLoginMode: Boolean): View {
        // Inflated without a parent, so layout params are set explicitly to fit a RelativeLayout
        // host.
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        otherLoginView = view.findViewById(R.id.tvOtherLoginText)
        otherLoginView?.setOnClickListener {
            loginCallBack.onOtherLoginClicked()
        }
        agreeTipView = view.findViewById(R.id.vAgreeTip)
        // The label changes with the mode, matching the login versus bind button text.
        otherLoginView?.text = if (isLoginMode) "其他方式登录" else "其他方式"
        return view
    }

    // Places the agreement tip just above the agreement row and the other-login link below the login button.
    private fun adjustTipMargins(root: ViewGroup) {
        var agreeView: View? = null
        var loginButtonView: View? = null
        val childCount = root.childCount
        for (i in 0 until childCount) {
            val child = root.getChildAt(i)
            // Only rows that are themselves RelativeLayouts are inspected. If several rows match,
            // the last one wins.
            if (child is RelativeLayout) {
                val relativeLayout = child as ViewGroup
                val subChildCount = relativeLayout.childCount
                for (j in 0 until subChildCount) {
                    val subChild = relativeLayout.getChildAt(j)
                    if (subChild is CheckBox || subChild is TextView && subChild.text.toString().contains("同意")) {
                        agreeView = child
                    } else if (subChild is TextView && subChild.text.toString() == loginButtonText) {
                        loginButtonView = child
                    }
                }
            }
        }
        if (agreeView != null) {
            val agreeTop = agreeView.top
            agreeTipView?.let { view ->
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                // Example: row top 600 px and tip height 40 px give a margin of 556. The 4 is raw
                // pixels, not dp.
                layoutParams.topMargin = agreeTop - agreeTipView!!.height - 4
                view.layoutParams = layoutParams
            }
        }
        if (loginButtonView != null) {
            val loginTop = loginButtonView.top
            otherLoginView?.let { view ->
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                // Example: button top 500 and height 44 give 544 plus DensityUtils.dp(10).
                layoutParams.topMargin = loginTop + loginButtonView.height + DensityUtils.dp(10)
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Read from provider on every access, never cached here.
     */
    private val channel: String
        get() = provider.authConfig.channel

    private val appId: String
        get() = provider.authConfig.appId

    private val appKey: String
        get() = provider.authConfig.appKey

    /**
     * Only logs the start and end of a click.
     */
    private class LoginClickCallback : g_2 {
        override fun b(context: Context?, jsonObject: JSONObject?) {
            Log.e(TAG, "======开始点击=====")
        }

        override fun a(context: Context?, jsonObject: JSONObject?) {
            Log.e(TAG, "======点击结束=====")
        }
    }

    companion object {
        private const val TAG: String = "CMICLoginHelper"
    }
}
