package app.quicklogin

import android.app.Activity
import android.content.Context
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.sina.ggt.domain.config.PageType
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.me.bind.BindPhoneActivity
import com.soltetec.newstar.module.me.login.LoginActivity
import config.EnvConfig
import user.login.PasswordFreeLoginHelper

/**
 * Login entry of the app: first the operator's one-tap page (CmicLoginHelper) is offered; when
 * it cannot be used, fails, or the user picks another way, the normal login page opens. The same
 * page also binds a phone number to a WeChat account that has none (bind mode).
 */
class QuickLoginManager private constructor() : LoginCallback {

    private var helper: CmicLoginHelper? = null
    private var source: String? = null

    /** Set in bind mode: the WeChat account the phone number is bound to. */
    private var bindToken: String? = null
    private var bindUnionId: String? = null
    private var bindBrokerCode: String? = null

    private val config = object : ConfigProvider {
        override val authConfig = AuthConfig("", "", "")
        override fun getAgreementText() = "登录即同意\$\$运营商条款\$\$、《用户服务协议》、《隐私声明》和《隐私保护政策声明》"
        override fun getPersonalInfoTitle() = "《隐私声明》"
        override fun getFirstPrivacyPageUrl() = EnvConfig.getUrl(PageType.OTHER_PRIVACY_STATEMENT).orEmpty()
        override fun getUserAgreementTitle() = "《用户服务协议》"
        override fun getSecondPrivacyPageUrl() = EnvConfig.getUrl(PageType.OTHER_USER_AGREEMENT).orEmpty()
        override fun getDisclaimerTitle() = "《隐私保护政策声明》"
        override fun getThirdPrivacyPageUrl() = EnvConfig.getUrl(PageType.OTHER_PRIVACY_POLICY_DISCLAIMER).orEmpty()
        override fun getSupplementaryUrl() = ""
        override fun getSupplementaryText() = ""
    }

    private fun helper(context: Context): CmicLoginHelper {
        return helper ?: CmicLoginHelper(this, config).also {
            it.init(context.applicationContext)
            helper = it
        }
    }

    /**
     * Opens the login flow (isLoginMode false: bind mode for the WeChat account given to
     * bindAndLogin). Nothing happens for a missing context.
     */
    @JvmOverloads
    fun quickLogin(context: Context?, source: String?, isLoginMode: Boolean = true) {
        context ?: return
        this.source = source
        if (isLoginMode) {
            clearBinding()
        }
        helper(context).startLogin(context, isLoginMode)
    }

    /**
     * A WeChat login whose account has no phone number: the phone number is bound (one-tap page
     * in bind mode, else the bind-phone page), which then logs the user in.
     */
    fun bindAndLogin(activity: Activity, token: String?, unionId: String?, brokerCode: String?, source: String?) {
        bindToken = token
        bindUnionId = unionId
        bindBrokerCode = brokerCode
        quickLogin(activity, source ?: this.source, false)
    }

    /** Binding the phone number failed: the bind page is offered again. */
    fun proceedLogin(context: Context, unionId: String?) {
        if (unionId != null) {
            bindUnionId = unionId
        }
        quickLogin(context, source, false)
    }

    /** One-tap login failed on the server: the one-tap page closes, the normal login page opens. */
    fun handleLoginDismiss(context: Context, unionId: String?) {
        helper?.cancelLogin()
        LoginActivity.startActivity(context, source)
    }

    /** The user is logged in: a one-tap page still open is closed. */
    fun onUserLogin() {
        clearBinding()
        val authActivity = helper?.getAuthActivity()
        if (authActivity != null) {
            helper?.cancelLogin()
            authActivity.finish()
        }
    }

    /** The one-tap page is gone: its views are dropped. */
    fun release() {
        helper?.release()
    }

    override fun onLoginPageClosed() {
    }

    override fun onLoginPageOpened() {
    }

    override fun onOtherLoginClicked() {
        val context: Context = helper?.getAuthActivity() ?: NBApplication.getInstance()
        helper?.cancelLogin()
        openFallback(context)
    }

    override fun onTokenReceived(context: Context, token: String, channel: String) {
        val serverId = DeviceInfo2.getLegacyVersion()
        val unionId = bindUnionId
        if (unionId != null) {
            PasswordFreeLoginHelper.bindPhoneWithoutPassword(
                context, serverId, bindToken ?: UserHelper.getInstance().token, unionId, token, channel, unionId
            )
        } else {
            PasswordFreeLoginHelper.loginWithoutPassword(context, serverId, token, channel, null)
        }
    }

    override fun onLoginFailed() {
        val context: Context = helper?.getAuthActivity() ?: NBApplication.getInstance()
        openFallback(context)
    }

    /** The page without the operator: SMS login, or in bind mode the bind-phone page. */
    private fun openFallback(context: Context) {
        if (bindUnionId != null) {
            BindPhoneActivity.launch(context, bindToken, bindUnionId, bindBrokerCode)
        } else {
            LoginActivity.startActivity(context, source)
        }
    }

    private fun clearBinding() {
        bindToken = null
        bindUnionId = null
        bindBrokerCode = null
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { QuickLoginManager() }

        @JvmStatic
        fun getInstance(): QuickLoginManager = instance

        @JvmStatic
        fun getLazyInstance(): QuickLoginManager = instance
    }
}
