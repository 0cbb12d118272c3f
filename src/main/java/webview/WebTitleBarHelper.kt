/*
 * Configures the TitleBar of web pages for specific page kinds; each setup method does nothing
 * when the bar is null, and otherwise sets icons, text, colours and click actions. Share buttons
 * build a Share and open ShareFragment with the given fragment manager. Other actions open a login
 * page, a withdraw list or a text-size picker, or call a JS handler on WebViewActivity. The
 * remaining helpers read the topBgColor query parameter from a page URL.
 */
package webview

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.soltetec.newstar.module.webview.WebViewActivity
import com.soltetec.newstar.module.webview.data.CallJSHandlerType
import com.soltetec.newstar.module.webview.data.IWebData
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import config.EnvConfig
import app.util2.isLoggedIn
import app.util2.openLoginPage
import app.ext.ColorUtils
import app.textsize.TextSizePicker
import app.util.MmkvUtils
import app.util.StatusBarUtils
import app.webview.WebViewActivityUtil

/**
 * 在显示标题栏的情况下，处理顶部标题栏的显示和事件
 */
object WebTitleBarHelper {
    /**
     * 设置标题栏右侧分享按钮及点击分享事件
     */
    @JvmStatic
    fun setupShareAction(
            url: String,
            childFragmentManager: FragmentManager,
            bar: TitleBar?,
            web: IWebData,
            context: FragmentActivity) {
        bar?.let {
            // The share and back icons and right flag 1 are set only when the page supplies share
            // data, but the click action below is installed either way.
            web.getShare()?.also {
                bar.setRightIcon(R.mipmap.icon_web_share_white)
                bar.setLeftIcon(R.mipmap.icon_web_back_white)
                bar.setRightVisibilityFlags(1)
            }
            it.setRightIconAction { view ->
                var sT = ""
                var sC = ""
                val share = web.getShare()
                if (share == null) {
                    // Without page share data, the title and content fall back to values stored in
                    // MMKV, each defaulting to a single space.
                    sT = MmkvUtils.getStringOrDefault("com.nortevio.silve", "topic_detail_title", " ")
                    sC = MmkvUtils.getStringOrDefault("com.nortevio.silve", "topic_detail_content", " ")
                }
                SensorsBaseEvent.onEvent("click_share", "position", "list", "type", "zixun_subject")
                // Never null here, because the fallback Share uses the page URL; the bean that is
                // shown copies its title, content and url, adds the topic share icon page URL and
                // is limited to title and url.
                var webShare: Share? = web.getShare() ?: Share(sT, sC, url)
                webShare?.also { sh ->
                    val shareBean = Share(sh.title, sh.content, sh.url, EnvConfig.getPageUrl(PageType.TOPIC_SHARE_ICON))
                    shareBean.isOnlyTitleAndUrl = true
                    ShareFragment.showShare(childFragmentManager, shareBean)
                }
            }
        }
    }

    /**
     * 提现记录标题栏
     */
    @JvmStatic
    fun setupWithdrawBar(
            bar: TitleBar?,
            context: FragmentActivity) {
        bar?.let { tb ->
            tb.setLeftIcon(R.mipmap.icon_web_back_white)
            tb.setRightText("提现记录")
            tb.setRightVisibilityFlags(2)
            tb.resetRightTextColor()
            tb.setBgColor(ColorUtils.getColor(context, R.color.color_1b86ff))
            tb.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tb.setTitleIcon(ColorUtils.getDrawable(context, R.mipmap.ic_bouns_title))
            tb.resetTitleColor()
            tb.setTitleIconPadding(4)
            // The cast requires context to be a WebViewActivity; with any other activity, a title
            // tap throws ClassCastException.
            tb.setTitleAction { v ->
                //查看-价格计算规则
                (context as WebViewActivity).callJs("", null, CallJSHandlerType.PRICE_RULE.getHandlerName())
            }
            // The status bar gets the same blue as the bar background.
            StatusBarUtils.setStatusBarColor(context, R.color.color_1b86ff)
            StatusBarUtils.setStatusBarTextMode(false, false, context)
            tb.setRightTextAction { view ->
                context.startActivity(WebViewActivityUtil.buildWithdrawListIntent(context))
            }
        }
    }

    /**
     * 处理页面分享按钮展示，未登录时先跳转登录
     */
    @JvmStatic
    fun setupNordeBexShareBar(childFragmentManager: FragmentManager,
            bar: TitleBar?,
            context: FragmentActivity) {
        bar?.let { tb ->
            tb.setRightIcon(R.mipmap.icon_god_eye_toolbar_share)
            tb.setRightVisibilityFlags(1)
            tb.setRightIconAction {
                // Logged-out users are sent to login and no share dialog opens, so they must tap
                // again after logging in.
                if (!isLoggedIn()) {
                    openLoginPage(context, "")
                    return@setRightIconAction
                }
                val share = Share(
                        ColorUtils.getString(context, com.hyphenate.im.R.string.summit_default_title),
                        ColorUtils.getString(context, com.hyphenate.im.R.string.summit_default_content))
                // Shared as a regular link rather than a mini program, with the page URL and image
                // URL taken from EnvConfig.
                share.shareMiniProgram = false
                share.url = EnvConfig.getPageUrl(PageType.DJ_SUMMIT_PREHEAT)
                share.imageUrl =  EnvConfig.getPageUrl(PageType.DJ_SHARE_ICON)
                ShareFragment.showShare(childFragmentManager, share)
            }
        }
    }


    /**
     * Query parameter name used by both containsTopBgColor and parseTopBgColor.
     */
    private const val TOP_BG_COLOR = "topBgColor"

    @JvmStatic
    fun containsTopBgColor(url: String): Boolean{
        // A plain substring test, so it is true when the name appears anywhere in the URL, not
        // only as a query key.
        return url.contains(TOP_BG_COLOR)
    }


    @JvmStatic
    fun setupBlankBar(bar: TitleBar?, context: FragmentActivity) {
    }

    @JvmStatic
    fun setupPlaceholderBar(bar: TitleBar?, context: FragmentActivity) {
    }

    /**
     * 设置标题栏点击事件
     */
    @JvmStatic
    fun setupTitleBarClick(bar: TitleBar?) {
        bar?.also {
            it.setTitleIcon(null)
            it.setTitleIconPadding(4)
            it.setOnClickListener { v ->
            }
        }
    }

    /**
     * 设置标题栏字体切换
     */
    @JvmStatic
    fun setupTextSizeBar(bar: TitleBar?, context: FragmentActivity) {
        bar?.also {
            // Clears any right text and its action left by an earlier setup before showing the
            // text-size icon; flag 1 is the value the icon setups use, while the text setup uses
            // 2.
            it.setRightText("")
            it.setRightTextAction(null)
            it.setRightIcon(R.mipmap.icon_set_textsize)
            it.setRightVisibilityFlags(1)
            it.setRightIconAction { v ->
                TextSizePicker().show(context)
            }
        }
    }

    /**
     * 解析url中topBgColor参数对应的颜色，解析不到时返回0
     */
    @JvmStatic
    fun parseTopBgColor(uri: String?): Int{
        // Example: a URL whose query holds topBgColor=ff0000 yields Color.parseColor("#ff0000"),
        // opaque red 0xFFFF0000. A null or empty URL, a missing or empty parameter, and an
        // unparsable value (which is logged) all give 0, the same result that "00000000" parses
        // to.
        uri?.also {
            if (it.isNotEmpty()){
                if (it.contains(TOP_BG_COLOR)){
                    var topBgColor = Uri.parse(it).getQueryParameter(TOP_BG_COLOR)
                    topBgColor?.also { tb ->
                        try {
                            if (tb.isNotEmpty()){
                                return Color.parseColor("#$tb")
                            }
                        }catch (e: Exception) {
                            Logger.errorWithThrowable("topColor", e)
                        }
                    }
                }
            }
        }
        return 0
    }
}
