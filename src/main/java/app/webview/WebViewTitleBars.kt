/*
 * Top-level helpers that set up a web view page's TitleBar and handle taps on it. bindRightAction
 * maps a RightAction to one of the bind functions, and each of these sets the right-side text or
 * icon and attaches a click handler. Other functions apply a background or red theme color to both
 * the bar and the status bar. Click handlers open a page or run a script in the WebViewActivity,
 * then report the click to Sensors Data, while startWithLoginCheck gates the pages that need a
 * signed-in user. Several functions cast the context to Activity or WebViewActivity and throw if
 * it is not one.
 */
@file:JvmName("WebViewTitleBars")

package app.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import config.EnvConfig
import app.ext.ColorUtils
import app.util.DensityUtils
import app.navigation.NavigationHelper
import app.share.showGuessUpDownPreview
import app.user.UserHelper
import app.util.StatusBarUtils
import app.util2.openLoginPage
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.silver.R
import com.soltetec.newstar.module.webview.WebViewActivity
import com.soltetec.newstar.module.webview.WebViewTheme
import com.soltetec.newstar.module.webview.data.CallJSHandlerType
import com.soltetec.newstar.module.webview.data.RightAction
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.sensorsdata.clickMineGuessShareIcon
import com.sina.ggt.sensorsdata.track
import permission.PermissionHelper

/** 标题栏辅助函数 */
internal fun bindMyBonusTitle(context: Context, bar: TitleBar) {
    bar.setRightText("我的奖金")
    bar.setRightTextAction { onSignInClick(context, it) }
}

@SensorsDataInstrumented
internal fun onSignInClick(context: Context, v: View) {
    // Opens the sign_in route through NavigationHelper without a login check, then records the
    // click.
    NavigationHelper.navigate(context, "sign_in")
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}

internal fun bindMyInviteTitle(context: Context, bar: TitleBar) {
    bar.setRightText("我的邀请")
    bar.setRightTextAction { onMyInviteClick(context, it) }
}

@SensorsDataInstrumented
internal fun onMyInviteClick(context: Context, v: View) {
    // Passes the INVITE_BONUS value together with the title and the page address; the page opens
    // only for a signed-in user.
    val intent = WebViewActivityUtil.buildRightActionIntent(
        context,
        "我的邀请",
        EnvConfig.getPageDomain(PageType.GAME_MY_INVITE),
        RightAction.INVITE_BONUS.value
    )
    startWithLoginCheck(context, intent)
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}

internal fun bindSignRuleTitle(context: Context, titleBar: TitleBar) {
    // The empty right text leaves only its trailing drawable visible, so the text view works as an
    // icon beside the share icon.
    titleBar.tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_special_topic_doubt, 0)
    titleBar.setRightText("")
    titleBar.setRightIcon(R.mipmap.icon_web_share_black)
    titleBar.setRightVisibilityFlags(3)
    (titleBar.ivRight.layoutParams as LinearLayout.LayoutParams).apply {
        // A negative left margin pulls the share icon toward the text view; assigning the params
        // back requests a new layout, which changing them in place would not.
        leftMargin = DensityUtils.dp(-6)
        titleBar.ivRight.layoutParams = this
    }

    titleBar.setTitleColor(ColorUtils.getColor(context, com.hyphenate.im.R.color.color_333333))
    titleBar.setLeftIcon(ColorUtils.getDrawable(context, R.mipmap.icon_web_back_black))
    titleBar.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    // In this function only the text view gets a tap action, while bindShareTitle also sets one on
    // the icon.
    titleBar.setRightTextAction { onSignRuleClick(context, it) }
}

@SensorsDataInstrumented
internal fun onSignRuleClick(context: Context, v: View) {
    context.startActivity(WebViewActivityUtil.buildSignInRuleIntent(context))
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}

internal fun applyTitleBarBackground(context: Context, titleBar: TitleBar, titleBgColor: Int) {
    // Zero means no custom color, so the bar keeps its current look.
    if (titleBgColor == 0) {
        return
    }

    titleBar.setBgColor(titleBgColor)
    titleBar.resetTitleColor()
    titleBar.resetRightTextColor()
    titleBar.setLeftIcon(R.mipmap.icon_web_back_white)
    // The status bar takes the same color as the bar, and light mode is then switched off.
    val activity = context as Activity
    StatusBarUtils.setStatusBarColor(activity, titleBgColor)
    StatusBarUtils.setStatusBarLightMode(false, activity)
}

internal fun applyRedTheme(context: Context, titleBar: TitleBar, data: Map<String, Any>?) {
    data?.let { map ->
        if (map["key_theme_style"] == WebViewTheme.THEME_RED) {
            titleBar.setBgColor(Color.parseColor("#F7493A"))
            titleBar.resetTitleColor()
            titleBar.resetRightTextColor()
            titleBar.setLeftIcon(R.mipmap.icon_web_back_white)
            StatusBarUtils.setStatusBarColorRes(context as Activity, R.color.web_view_title_red)
            StatusBarUtils.setStatusBarStyle(true, false, context)
        }
    }
}

internal fun bindRightAction(context: Context, titleBar: TitleBar, rightAction: RightAction) {
    // Values without a branch leave the bar as it is.
    when (rightAction) {
        RightAction.RANK_INTRO -> bindIntroTitle(context, titleBar)
        RightAction.MY_BONUS -> bindMyBonusTitle(context, titleBar)
        RightAction.INVITE_BONUS -> bindInviteBonusTitle(context, titleBar)
        RightAction.MY_INVITE -> bindMyInviteTitle(context, titleBar)
        RightAction.CASH_RECORD -> bindCashRecordTitle(context, titleBar)
        RightAction.SIGN_RULE -> bindSignRuleTitle(context, titleBar)
        else -> {
        }
    }
}

internal fun startWithLoginCheck(context: Context, intent: Intent) {
    // When signed out, the login page opens with source webview and the intent is not started
    // here.
    if (UserHelper.getInstance().isLogin) {
        context.startActivity(intent)
    } else {
        context.openLoginPage("webview")
    }
}

internal fun bindCashRecordTitle(context: Context, bar: TitleBar) {
    bar.setRightText("提现记录")
    bar.setRightTextAction { v -> onCashRecordClick(context, v) }
}

@SensorsDataInstrumented
internal fun onCashRecordClick(context: Context, v: View) {
    // Tracks the withdraw-record click with its title property before starting the page.
    track("click_withdraw_record", "title" to "我的奖金")
    val url = String.format(EnvConfig.getPageDomain(PageType.GAME_CASH_RECORD))
    val intent = WebViewActivityUtil.buildTitleUrlIntent(context, url, "提现记录")
    startWithLoginCheck(context, intent)
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}

internal fun bindShareTitle(context: Context, titleBar: TitleBar, source: String) {
    titleBar.tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_special_topic_doubt, 0)
    titleBar.setRightText("")
    titleBar.setRightIcon(R.mipmap.icon_web_share_black)
    titleBar.setRightVisibilityFlags(3)
    (titleBar.ivRight.layoutParams as LinearLayout.LayoutParams).apply {
        leftMargin = DensityUtils.dp(-6)
        titleBar.ivRight.layoutParams = this
    }

    titleBar.setTitleColor(ColorUtils.getColor(context, com.hyphenate.im.R.color.color_333333))
    titleBar.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    titleBar.setLeftIcon(ColorUtils.getDrawable(context, R.mipmap.icon_web_back_black))
    // Smart-casts context for the lambdas below; a context that is not a WebViewActivity throws
    // here.
    context as WebViewActivity
    titleBar.setRightIconAction { onShareIconClick(source, context, it) }
    titleBar.setRightTextAction { onRuleMaskClick(context, it) }
}

@SensorsDataInstrumented
internal fun onShareIconClick(source: String, context: WebViewActivity, v: View) {
    clickMineGuessShareIcon(source)
    // Requests storage write permission and shows the preview only once it is granted; a denial
    // leaves the page as it is.
    PermissionHelper.getInstance(context)
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe { onStoragePermissionResult(context, it) }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}

private fun onStoragePermissionResult(context: WebViewActivity, granted: Boolean) {
    if (granted) {
        showGuessUpDownPreview(context)
    }
}

@SensorsDataInstrumented
internal fun onRuleMaskClick(context: WebViewActivity, v: View) {
    // Calls the page's rule-mask JS handler, with an empty string and null as the first two
    // arguments.
    context.callJs("", null, CallJSHandlerType.RULE_MASK.handlerName)
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}

/**
 * 规则title
 */
internal fun bindRuleTitle(context: Context, titleBar: TitleBar) {
    titleBar.setRightText("规则")
    // The right text uses color_666666 and the title uses color_333333, both from the IM module's
    // resources.
    titleBar.setRightTextColor(ColorUtils.getColor(context, com.hyphenate.im.R.color.color_666666))
    titleBar.setTitleColor(ColorUtils.getColor(context, com.hyphenate.im.R.color.color_333333))
    titleBar.setRightTextAction { v -> onRuleClickAction(context, v) }
}

@SensorsDataInstrumented
internal fun onRuleClickAction(context: Context, v: View) {
    // Opens the integral rule page directly, without a login check.
    context.startActivity(WebViewActivityUtil.buildIntegralRuleIntent(context))
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}

internal fun bindIntroTitle(context: Context, bar: TitleBar) {
    bar.setRightText("说明")
    bar.setRightTextAction { v -> onIntroClick(context, v) }
}

@SensorsDataInstrumented
internal fun onIntroClick(context: Context, v: View) {
    // Starts the rank introduction page directly, titled the same as the button, without a login
    // check.
    val url = String.format(EnvConfig.getPageDomain(PageType.GAME_A_RANK_INTRODUCTION))
    context.startActivity(WebViewActivityUtil.buildTitleUrlIntent(context, url, "说明"))
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}

/**
 * 邀请奖金
 */
internal fun bindInviteBonusTitle(context: Context, bar: TitleBar) {
    bar.setRightText("邀请奖金")
    bar.setRightTextAction { v -> onInviteBonusClick(context, v) }
}

@SensorsDataInstrumented
internal fun onInviteBonusClick(context: Context, v: View) {
    // Like onIntroClick, starts the invite bonus page directly, titled the same as the button,
    // without a login check.
    val url = String.format(EnvConfig.getPageDomain(PageType.GAME_INVITE_BONUS))
    context.startActivity(WebViewActivityUtil.buildTitleUrlIntent(context, url, "邀请奖金"))
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
}
