/*
 * Routes taps on banners and icons to their destinations. Each entry point first checks whether
 * login is needed, then either passes the link straight to NavigationHelper or rewrites it with
 * user parameters first. Banner entry points clear the shared guideContent and gate on login
 * through a result callback, so the jump resumes after a successful login. Official banners skip
 * navigation and instead save guide content and start a WeChat subscription. Icon entry points
 * check login state synchronously and send logged-out users to login without resuming the jump
 * afterwards.
 */
package app.util2

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.text.TextUtils
import app.navigation.NavigationHelper
import app.user.UserHelper
import app.webview.UrlBuilder
import app.login.LoginCallback
import app.login.LoginHelper
import com.soltetec.newstar.module.me.tracking.login.LoginNavigator
import com.soltetec.newstar.support.utils.WechatHelper
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BannerGuideContent
import com.sina.ggt.httpprovider.data.IconListInfo

object BannerJumper {

    /**
     * Written only by openBannerLink for official banners and cleared at the start of every banner
     * open, so it holds guide content only while the most recent banner opened was official.
     */
    @JvmStatic
    var guideContent: BannerGuideContent? = null

    @JvmStatic
    fun open(bannerData: BannerData, context: Context?, source: String) {
        openBannerInternal(bannerData, context, source)
    }

    @JvmStatic
    fun openBanner(bannerData: BannerData, context: Context?, source: String, sourceTag: String?) {
        openBannerInternal(bannerData, context, source, sourceTag)
    }

    @JvmStatic
    fun openIconList(iconListInfo: IconListInfo, activity: Context, enterSource: String, loginSource: String?) {
        // Empty or null content stops here, which lets openIconLink call startsWith on content
        // without a null check.
        if (TextUtils.isEmpty(iconListInfo.content)) return
        if (iconListInfo.needLogin()) {
            // A null loginSource is reported to the login screen as "other".
            val source = loginSource ?: "other"
            if (UserHelper.getInstance().isLogin) {
                openIconLink(iconListInfo, activity, enterSource)
            } else {
                // The as? cast passes null to startLogin when the context is not an Activity, and
                // the icon link is not reopened after login.
                LoginNavigator.getInstance().startLogin(activity as? Activity, source)
            }
        } else {
            openIconLink(iconListInfo, activity, enterSource)
        }
    }

    @JvmStatic
    fun openIconContent(content: String?, activity: Context, enterSource: String, loginSource:String?) {
        // Wraps a bare content string in a fresh IconListInfo so it goes through the same
        // emptiness and login checks, with name left at its default.
        val iconListInfo = IconListInfo()
        iconListInfo.content = content
        openIconList(iconListInfo, activity, enterSource, loginSource)
    }

    /**
     * 打开图标链接，非 ytx 开头的链接追加 showPermission 参数
     */
    private fun openIconLink(iconListInfo: IconListInfo, context: Context, source: String) {
        if (iconListInfo.content.startsWith("ytx")) {
            NavigationHelper.navigate(context, iconListInfo.content, iconListInfo.name, source)
        } else {
            // Links without the "ytx" prefix get showPermission set to the user's type, so a user
            // type of 2 appends showPermission=2 through UrlBuilder.
            val link = UrlBuilder(context, iconListInfo.content)
                    .addParam("showPermission", UserHelper.getInstance().userType.toString())
                    .build()
            NavigationHelper.navigate(context, link, iconListInfo.name, source)
        }
    }

    private fun openBannerLink(data: BannerData, context: Context, source: String, sourceTag: String?) {
        if (data.isOfficial) {
            // Official banners do not navigate; their guide content is kept, and the banner's own
            // link fills in when the guide link is empty.
            guideContent = data.guideContent
            if (TextUtils.isEmpty(guideContent?.link)) {
                guideContent?.link = data.link
            }
            WechatHelper.subscribeWechatGzh(context, source)
            return
        }
        if (data.link.isNullOrEmpty()) {
            return
        }
        // Tracking parameters sent along with navigation; a null id code or business label becomes
        // an empty string.
        val map : Map<String,String> = mapOf(
                Pair("material_id", data.idCode ?: ""),
                Pair("business",data.businessLabel ?: ""))
        var jumpLink: String? = data.link

        if (!data.link.startsWith("ytx")) {
            // Links containing "howbuy" switch to originalLink unchanged and skip all parameter
            // rewriting.
            if (data.link.contains("howbuy")) {
                jumpLink = data.originalLink
            } else {
                val builder: UrlBuilder
                // Only welfareCenter links that also contain guessUpDown or improving-identity
                // receive the user token in addition to showPermission.
                if (data.link.contains("welfareCenter") && (data.link.contains("guessUpDown") || data.link.contains("improving-identity"))) {
                    builder = UrlBuilder(context, data.link)
                            .addParam("userToken", UserHelper.getInstance().token)
                            .addParam("showPermission", "" + UserHelper.getInstance().userType)
                } else {
                    builder = UrlBuilder(context, data.link)
                            .addParam("showPermission", "" + UserHelper.getInstance().userType)
                }
                jumpLink = builder.build()
            }
        }

        NavigationHelper.navigateWithParams(context, jumpLink, data.title, source, sourceTag, map)
    }

    private fun openBannerInternal(data: BannerData, context: Context?, source: String, sourceTag: String? = "") {
        // Cleared before the context check, so even an open that stops early drops guide content
        // left by an earlier banner.
        guideContent = null
        if (context == null) return
        if (data.needLogin()) {
            // The link opens only from onSuccess; a cancelled login leaves the banner unopened.
            LoginHelper.requireLoginForResult(context as Activity, source, object : LoginCallback() {
                override fun onSuccess(result: Instrumentation.ActivityResult) {
                    openBannerLink(data, context, source, sourceTag)
                }

                override fun onCancel() {}
            })
        } else {
            openBannerLink(data, context, source, sourceTag)
        }
    }
}
