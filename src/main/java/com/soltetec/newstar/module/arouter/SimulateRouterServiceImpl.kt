/*
 * Acts as the ARouter service that the simulated-trading module calls to reach app-side features:
 * the current user and token, remote config switches and values, device and channel info, screen
 * navigation, sharing and permission requests. Almost every method forwards to one app helper or
 * builds an intent and starts it. getStocks is the one with its own logic, filtering the HS
 * watchlist group down to entries that are neither B shares nor indexes.
 */
package com.soltetec.newstar.module.arouter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog3.TaskSuccessDialog
import app.market.index.MarketIndex
import permission.PermissionHelper
import app.user.UserHelper
import app.util2.BannerJumper
import app.util2.DeviceInfo2
import app.util2.ImageCapture
import app.util2.RemoteConfig
import app.util2.ShareHelper
import app.util2.StockNavigator
import app.util2.StockUtils
import app.webview.WebViewActivityUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.lorrorix.arouter.SimulateRouterService
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.me.TradeMainActivity
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.module.webview.data.ShareTrackData
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.User
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import rx.Observable
import com.scwang.smartrefresh.layout.api.RefreshHeader

@Route(path = "/simulateModule/service/simulateService")
class SimulateRouterServiceImpl : SimulateRouterService {

    override fun init(context: Context?) {
    }

    override fun getUser(): User? {
        return UserHelper.getInstance().user
    }

    override fun openUrl(url: String, context: Context) {
        BannerJumper.openIconContent(url, context, "other", "other")
    }

    /**
     * Captures the view to an image file, then shares it through ShareFragment with tracking tag
     * mysimulation; the Share starts with empty strings for its two constructor values and is then
     * filled with source, image path and friend-share type 1.
     */
    override fun shareScreenshot(activity: Context, shareView: View, source: String) {
        val imagePath = ImageCapture.captureViewToFile(shareView)
        Share("", "").let { share ->
            share.source = source
            share.imagePath = imagePath
            share.shareToFriendType = 1
            // A FragmentActivity supplies its support fragment manager; a context matching neither
            // type check shows no share sheet at all.
            if (activity is FragmentActivity) {
                ShareFragment.showShareWithTrack(activity.supportFragmentManager,
                        share,
                        ShareTrackData("", "mysimulation", ""),
                        shareView)
            }

            if (activity is Fragment) {
                ShareFragment.showShareWithTrack(activity.fragmentManager,
                        share,
                        ShareTrackData("", "mysimulation", ""),
                        shareView)
            }

        }
    }

    override fun openTradeMain(activity: Activity) {
        TradeMainActivity.start(activity, 2)
    }

    override fun getToken(): String? {
        return UserHelper.getInstance().user.token
    }

    override fun isGameChannel(activity: Activity): Boolean? {
        return RemoteConfig.isGameChannel(activity)
    }

    override fun openQuotationDetail(context: Context, stock: Stock, source: String) {
        context.startActivity(QuotationDetailActivity.buildIntent(context, stock, source))
    }

    override fun checkPermissions(context: Context, permissions: Array<String>, isVip: Boolean, isVSimulate: Boolean, isCompetition: Boolean) {
    }

    override fun showTaskDialog(context: Context, taskInfo: TaskListInfo) {
        TaskSuccessDialog(context, taskInfo).show()
    }

    override fun diagnoseStock(activity: Activity, stock: Stock, source: String, sourceMiniProgram: String) {
        StockNavigator.diagnoseStockWithSource(activity, stock, source, sourceMiniProgram)
    }

    /**
     * Reads the HS group from OptionalManager and drops B shares, checked by code, and any index,
     * checked by two helpers on market joined to symbol, so market sh with symbol 600000 is tested
     * as sh600000.
     */
    fun getTradableStocks(): List<Stock> {
        val containStocks = OptionalManager.getStocksByGroup(
                OptionalManager.MarketType.HS.label
        )
        return (containStocks.filter {
            !StockUtils.isBShare(it.code)
                    && !StockUtils.isAnyIndex(it.market + it.symbol)
                    && !MarketIndex.isIndexCode(it.market + it.symbol)
        }).toList()
    }

    override fun getAppVersion(): Int {
        return DeviceInfo2.getLegacyVersion().toInt()
    }

    /**
     * Returns a fixed string rather than reading the package name from a Context.
     */
    override fun getAppPackageName(): String {
        return "com.nortevio.silver"
    }

    override fun getTradeActivityId(): String? {
        return RemoteConfig.getTradeActivityId(NBApplication.getInstance())
    }

    override fun openGameTradeRules(context: Context, title: String) {
        context.startActivity(WebViewActivityUtil.buildGameTradeRulesIntent(context, title))
    }

    override fun getAppType(activity: Activity): String? {
        return DeviceInfo2.getAppType(activity)
    }

    /**
     * Both bannerData and source are asserted non-null with !!, so a null for either throws
     * NullPointerException before BannerJumper runs; context is passed on as given.
     */
    override fun onBannerClick(source: String?, context: Context?, bannerData: BannerData?) {
        BannerJumper.open(bannerData!!, context, source!!)
    }

    override fun isSwitchOn(context: Context): Boolean {
        return RemoteConfig.isSwitchOn(context)
    }

    override fun openSimulateRule(context: Context, title: String) {
        context.startActivity(WebViewActivityUtil.buildSimulateRuleIntent(context, title))
    }

    override fun getPaperTrading(activity: Activity): String? {
        return RemoteConfig.getPaperTrading(activity)
    }

    override fun createRefreshHeader(activity: Activity, tag: String): RefreshHeader? {
        return RefreshLottieHeader(activity, tag)
    }

    override fun getChannelTag(): String? {
        return DeviceInfo2.getNormalChannelTag()
    }

    override fun getStartEndTime(context: Context): String = RemoteConfig.startEndTime(context)

    /**
     * Uses the application instance, so no Activity is needed; the caller subscribes to the
     * returned Observable to learn whether the permissions were granted.
     */
    override fun requestPermissions(vararg permissions: String): Observable<Boolean>? {
        return PermissionHelper.getInstance(NBApplication.getInstance()).request(*permissions)
    }

    override fun shareViewAsImage(activity: FragmentActivity, view: View) {
        // Shares only after the storage write permission is granted; a denial emits false and
        // nothing happens, and the subscription is not kept, so it cannot be cancelled from here.
        PermissionHelper.getInstance(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
            if (granted) {
                ShareHelper().shareViewAsImage(activity, view)
            }
        }
    }

    /**
     * Delegates to getTradableStocks, so the result is never null despite the nullable return
     * type.
     */
    override fun getStocks(): List<Stock>? {
        return getTradableStocks()
    }
}
