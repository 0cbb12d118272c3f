/*
 * Wraps the CMIC one-tap login SDK (GenAuthnHelper). init gets the helper from the application
 * context, registers a page-in listener and prefetches phone info. startLogin then installs a
 * freshly built auth page theme and requests a token, mapping the SDK's result codes onto
 * LoginCallback methods. Credentials and channel come from ConfigProvider's authConfig. The custom
 * content view is inflated on each login, and its tip and other-login views are kept in fields and
 * positioned against SDK-created rows once laid out. init must run first, since every SDK call
 * goes through the nullable authHelper and is skipped while it is null.
 */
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
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.view.GenAuthThemeConfig
import com.cmic.gen.sdk.view.GenLoginClickListener
import org.json.JSONException
import org.json.JSONObject

class CmicLoginHelper(
    private val loginCallBack: LoginCallback,
    private val provider: ConfigProvider
) {

    /**
     * Null until init runs; every method reaches the SDK through safe calls, so anything called
     * earlier does nothing.
     */
    private var authHelper: GenAuthnHelper? = null
    /**
     * Both view fields point into the most recently inflated auth view; the checked-change
     * listener and adjustTipMargins act on them, and release clears them.
     */
    private var agreeTipView: TextView? = null
    private var otherLoginView: TextView? = null
    /**
     * Rewritten by buildLoginDialog to match the mode, then used both as the button label and as
     * the exact text adjustTipMargins searches for to find the button row.
     */
    private var loginButtonText: String = "本机号码一键登录"

    fun init(appContext: Context) {
        authHelper = GenAuthnHelper.getInstance(appContext.applicationContext)
        authHelper?.setOverTime(3000L)
        // The code treats 200087 as the page opening and 200020 as it closing; any other code is
        // reported as a failure.
        authHelper?.setPageInListener { resultCode: String, _ ->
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
        // The prefetch runs right after the helper is set and uses the current appId and appKey;
        // its result is only logged.
        requestPhoneInfo()
    }

    /**
     * A new theme is built on every call, so the view fields and button text always reflect the
     * latest isLoginMode.
     */
    fun startLogin(context: Context, isLoginMode: Boolean) {
        authHelper?.setAuthThemeConfig(buildLoginDialog(context, isLoginMode))
        authHelper?.loginAuth(appId, appKey) { code, loginAuth ->
            if (loginAuth != null) {
                try {
                    Log.d(TAG, "移动一键登录sdk---onGetTokenComplete-loginAuth=$loginAuth")
                    // getString throws JSONException when a key is absent, so a missing
                    // resultCode, or a missing token on 103000, lands in the catch and reports
                    // failure.
                    val resultCode = loginAuth.getString("resultCode")
                    when {
                        resultCode == "200020" -> loginCallBack.onLoginPageClosed()
                        // Only 103000 with a non-empty token counts as success; the token is
                        // passed on together with the configured channel.
                        resultCode == "103000" -> {
                            val token = loginAuth.getString("token")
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

    /**
     * Notifies the callback before asking the SDK to close its auth activity.
     */
    fun cancelLogin() {
        loginCallBack.onLoginPageClosed()
        authHelper?.quitAuthActivity()
    }

    fun release() {
        authHelper?.setAuthThemeConfig(null)
        agreeTipView = null
        otherLoginView = null
    }

    /**
     * Returns the context of the content view held by the current theme config, but only when that
     * context is an Activity; a null anywhere along the chain gives null.
     */
    fun getAuthActivity(): Activity? {
        val context = authHelper?.authThemeConfig?.contentView?.context
        return context as? Activity
    }

    private fun requestPhoneInfo() {
        authHelper?.getPhoneInfo(appId, appKey) { code, jsonObject: JSONObject ->
            Log.d(TAG, "移动一键登录sdk---onGetTokenComplete-getPhoneInfo=$code,$jsonObject")
        }
    }

    private fun buildLoginDialog(context: Context, isLoginMode: Boolean): GenAuthThemeConfig {
        val customView = inflateAuthView(context, R.layout.layout_custom_quick_login_auth, isLoginMode)
        // Set after inflation but before the posted block and the builder run, so both see this
        // mode's label.
        loginButtonText = if (isLoginMode) "本机号码一键登录" else "绑定手机号并登录"
        // post defers the work until the view is attached and laid out, so the SDK-created sibling
        // rows exist and report real tops and heights; only a RelativeLayout parent is adjusted.
        customView.post {
            customView.parent?.let {
                if (it is RelativeLayout) {
                    adjustTipMargins(it)
                }
            }
        }
        // The checked-change listener shows agreeTipView only while the box is unchecked, and the
        // other checkbox listener just shows a toast. Privacy titles, URLs and texts are read from
        // provider on each build.
        return GenAuthThemeConfig.Builder()
            .setAuthPageWindowMode(ViewGroup.LayoutParams.MATCH_PARENT, 495)
            .setWindowBottom(1)
            .setAuthPageActIn("login_dialog_enter", "login_dialog_leave")
            .setAuthPageActOut("login_dialog_enter", "login_dialog_leave")
            .setAuthPageWindowOffset(0, 0)
            .setAuthContentView(customView)
            .setStatusBar(ViewGroup.LayoutParams.MATCH_PARENT, true)
            .setClauseLayoutResID(R.layout.layout_common_title_bar_quick_login, "ivTitleBarBack")
            .setNavColor(Color.WHITE)
            .setNavTextSize(Gravity.CENTER)
            .setNavTextColor(0xFF333333.toInt())
            .setNumberColor(0xFF333333.toInt())
            .setNumberSize(24, true)
            .setNumFieldOffsetY(172)
            .setLogBtnText(loginButtonText, Color.WHITE, 16, true)
            .setLogBtnImgPath("login_btn_bg")
            .setLogBtnOffsetY(225)
            .setLogBtn(ViewGroup.LayoutParams.MATCH_PARENT, 44)
            .setLogBtnMargin(30, 30)
            .setCheckTipText("")
            .setLogBtnClickListener(LoginClickCallback())
            .setCheckBoxImgPath("icon_login_check", "icon_login_uncheck", 22, 22)
            .setCheckBoxLocation(0)
            .setGenCheckBoxListener { _, _ ->
                ToastUtil.showToast("请勾选协议")
            }
            .setGenCheckedChangeListener { isChecked ->
                agreeTipView?.setVisibleWhen(!isChecked)
            }
            .setPrivacyAlignment(
                provider.getAgreementText(),
                provider.getPersonalInfoTitle(), provider.getFirstPrivacyPageUrl(),
                provider.getUserAgreementTitle(), provider.getSecondPrivacyPageUrl(),
                provider.getDisclaimerTitle(), provider.getThirdPrivacyPageUrl(),
                provider.getSupplementaryUrl(), provider.getSupplementaryText()
            )
            .setPrivacyText(12, -0x666667, -0xcb950f, false, false)
            .setPrivacyBookSymbol(true)
            .setPrivacyMargin(22, 22)
            .setPrivacyState(false)
            .setPrivacyOffsetY(52)
            .setWebDomStorage(true)
            .build()
    }

    /**
     * Inflating with a null root leaves the view without layout params, so MATCH_PARENT
     * RelativeLayout params are set explicitly. If either id is missing, findViewById yields null
     * and the later safe calls skip it.
     */
    private fun inflateAuthView(context: Context, layoutRes: Int, isLoginMode: Boolean): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        view.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        otherLoginView = view.findViewById(R.id.tvOtherLoginText)
        otherLoginView?.setOnClickListener {
            loginCallBack.onOtherLoginClicked()
        }
        agreeTipView = view.findViewById(R.id.vAgreeTip)
        otherLoginView?.text = if (isLoginMode) "其他方式登录" else "其他方式"
        return view
    }

    // Places the agreement tip just above the agreement row and the other-login link below the login button.
    private fun adjustTipMargins(root: ViewGroup) {
        var agreeView: View? = null
        var loginButtonView: View? = null
        val childCount = root.childCount
        // Only direct RelativeLayout children are scanned, one level deep; when several rows
        // match, the last one wins.
        for (i in 0 until childCount) {
            val child = root.getChildAt(i)
            if (child is RelativeLayout) {
                val relativeLayout = child as ViewGroup
                val subChildCount = relativeLayout.childCount
                for (j in 0 until subChildCount) {
                    val subChild = relativeLayout.getChildAt(j)
                    // && binds tighter than ||, so any CheckBox marks its row as the agreement
                    // row, as does a TextView containing the agreement literal; the button row
                    // needs an exact match with loginButtonText.
                    if (subChild is CheckBox || subChild is TextView && subChild.text.toString().contains("同意")) {
                        agreeView = child
                    } else if (subChild is TextView && subChild.text.toString() == loginButtonText) {
                        loginButtonView = child
                    }
                }
            }
        }
        // The tip views' parents must be ConstraintLayout or the cast throws. Example: an
        // agreement row top of 600 px and a tip height of 40 px give a top margin of 556, putting
        // the tip 4 px above the row.
        if (agreeView != null) {
            val agreeTop = agreeView.top
            agreeTipView?.let { view ->
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = agreeTop - agreeTipView!!.height - 4
                view.layoutParams = layoutParams
            }
        }
        // Example: a button row top of 300 px, a height of 132 px and dp(10) of 30 px give a top
        // margin of 462, which is 10 dp below the button's bottom.
        if (loginButtonView != null) {
            val loginTop = loginButtonView.top
            otherLoginView?.let { view ->
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = loginTop + loginButtonView.height + DensityUtils.dp(10)
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * These getters read provider.authConfig on every access, so config changes take effect on the
     * next SDK call.
     */
    private val channel: String
        get() = provider.authConfig.channel

    private val appId: String
        get() = provider.authConfig.appId

    private val appKey: String
        get() = provider.authConfig.appKey

    /**
     * Only logs the start and end of a login button click and has no effect on the flow.
     */
    private class LoginClickCallback : GenLoginClickListener {
        override fun onLoginClickStart(context: Context?, jsonObject: JSONObject?) {
            Log.e(TAG, "======开始点击=====")
        }

        override fun onLoginClickComplete(context: Context?, jsonObject: JSONObject?) {
            Log.e(TAG, "======点击结束=====")
        }
    }

    companion object {
        private const val TAG: String = "CMICLoginHelper"
    }
}
