package home.feed

import android.app.Activity
import android.content.Context
import com.sina.ggt.httpprovider.data.wechat.WechatMiniParam
import com.soltetec.newstar.support.utils.WechatHelper

/**
 * Opens the WeChat mini program at a position (its "type", e.g. 5 radar, 7 index page, 11 pattern
 * picking, 12 stock page, 13 adviser chat) for a tracking source. The variants add the flag
 * asking the mini program for the phone number, a bid, or the adviser's QR code. Without WeChat
 * installed WechatHelper only shows a hint.
 */
object WebLoginNavigator {

    @JvmStatic
    fun navigate(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun navigate(context: Context, type: Int, source: String?, qrcodeUrl: String?, qrcodeType: String?) =
        launch(context, type, source) {
            adviserWechat = qrcodeUrl
            qrType = qrcodeType
        }

    @JvmStatic
    fun navigateWithType(context: Context, type: Int, source: String?, needPhone: Int) =
        launch(context, type, source) { this.needPhone = needPhone }

    @JvmStatic
    fun open(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun openPage(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun start(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun openWebLogin(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun startLogin(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun startLoginWithType(context: Context, type: Int, source: String?, needPhone: Int) =
        launch(context, type, source) { this.needPhone = needPhone }

    @JvmStatic
    fun openAdvert(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun openAdvertWithFlag(context: Context, type: Int, source: String?, needPhone: Int) =
        launch(context, type, source) { this.needPhone = needPhone }

    @JvmStatic
    fun openWechatMiniProgram(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun openMiniProgram(context: Context, type: Int, source: String?) = launch(context, type, source)

    @JvmStatic
    fun openMiniProgramWithBid(context: Context, type: Int, source: String?, bid: String?) =
        launch(context, type, source) { this.bid = bid }

    @JvmStatic
    fun openMiniProgramForGuest(context: Context, type: Int, source: String?, needPhone: Int) =
        launch(context, type, source) { this.needPhone = needPhone }

    /** True when the activity is gone or going, so nothing may be shown on it. */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    private fun launch(context: Context, type: Int, source: String?, setup: WechatMiniParam.() -> Unit = {}) {
        if (context is Activity && isActivityInvalid(context)) {
            return
        }
        val param = WechatMiniParam(source.orEmpty(), type.toString())
        param.setup()
        WechatHelper.launchMiniProgram(context, param)
    }
}
