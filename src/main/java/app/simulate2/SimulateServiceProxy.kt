/*
 * Forwards calls from this module to a SimulateRouterService implementation, which getService
 * obtains from ARouter by a fixed route path. Every public method calls getService and then one
 * service method through a safe call. When no service resolves, actions do nothing and getters
 * return null. What each wrapper returns is exactly the result of the service method it calls,
 * which is not always the one its name suggests.
 */
package app.simulate2

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.example.lorrorix.arouter.SimulateRouterService
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.User
import rx.Observable
import com.scwang.smartrefresh.layout.api.RefreshHeader

object SimulateServiceProxy {

    fun getTagData(activity: Activity, tag: String): RefreshHeader? {
        // Returns null when no service resolves, so callers must be ready for a missing refresh
        // header.
        return getService()?.createRefreshHeader(activity, tag)
    }

    /**
     * 获取用户ID
     */
    fun getUserId(): Int? {
        return getService()?.getAppVersion()
    }

    /**
     * 获取用户token
     */
    fun getUserToken(): String? {
        return getService()?.getToken()
    }

    /**
     * 获取ytxAccountId
     */
    fun getAccountId(): String? {
        return getService()?.getTradeActivityId()
    }

    /**
     * 获取设备id
     */
    fun getDeviceId(): String? {
        return getService()?.getChannelTag()

    }

    /**
     * 获取用户信息
     */
    fun getCurrentUser(): User? {
        return getService()?.getUser()
    }

    /**
     * 打开交易页面
     */
    fun openTradePage(activity: Activity, stock: Stock, source: String, sourceMiniProgram: String) {
        getService()?.diagnoseStock(activity, stock, source, sourceMiniProgram)
    }

    /**
     * 打开资金页面
     */
    fun openAccountPage(activity: Activity) {
        getService()?.openTradeMain(activity)
    }

    /**
     * 打开资讯 WEB页
     */
    fun openUrl(url: String, context: Context) {
        // An empty URL returns before any service lookup.
        if (url.isEmpty()) {
            return
        }
        getService()?.openUrl(url, context)
    }

    /**
     * 打开Banner WEB页
     */
    fun openBanner(source: String, context: Context, bannerData: BannerData) {
        getService()?.onBannerClick(source, context, bannerData)
    }


    /**
     * 请求权限
     */
    fun requestPermissions(vararg permissions: String): Observable<Boolean>? {
        // The vararg is spread straight into the service call. A null result means no service, not
        // a denied permission.
        return getService()?.requestPermissions(*permissions)
    }

    /**
     * 打开WEB页面
     */
    fun openWebPage(context: Context?, url: String?) {
        // The safe call skips argument evaluation when no service resolves, so the !! checks run
        // only when a service exists; then a null context or url throws NullPointerException.
        getService()?.openSimulateRule(context!!, url!!)
    }

    /**
     * 打开文章
     */
    fun openArticle(context: Context?, articleUrl: String?) {
        // Same !! rule as openWebPage: a null argument throws only when a service is resolved.
        getService()?.openGameTradeRules(context!!, articleUrl!!)
    }

    /**
     * 显示交易指南
     */
    fun showTradeGuide(activity: FragmentActivity, view: View) {
        getService()?.shareViewAsImage(activity, view)
    }

    /**
     * 检测权限
     */
    fun checkPermissions(
        context: Context,
        permissions: Array<String>,
        showWarningSwitch: Boolean,
        needFinishActivity: Boolean,
        finishParam: Boolean
    ) {
        getService()?.checkPermissions(context, permissions, showWarningSwitch, needFinishActivity, finishParam)
    }

    /**
     * 分享
     */
    fun share(activity: Context, shareView: View, source: String = "") {
        getService()?.shareScreenshot(activity, shareView, source)
    }


    /**
     * 是否显示交易入口
     */
    fun isTradeEnabled(activity: Activity): Boolean? {
        // Null means no service resolved, which callers must tell apart from false.
        return getService()?.isGameChannel(activity)
    }


    /**
     * 模拟账户Id
     */
    fun getSimulateUserId(activity: Activity): String? {
        return getService()?.getPaperTrading(activity)
    }

    private val cachedService: SimulateRouterService? = null

    /**
     * 选股跳转股票
     */
    fun openStockTrade(context: Context?, stock: Stock?, from: String?) {
        // All three arguments are forced non-null, under the same rule as openWebPage.
        getService()?.openQuotationDetail(context!!, stock!!, from!!)
    }

    /**
     * 获取交易账号
     */
    fun getTradeAccount(activity: Activity): String? {
        return getService()?.getAppType(activity)
    }

    /**
     * 获取当前持仓
     */
    fun getHoldings(): List<Stock>? {
        return getService()?.getStocks()
    }

    /**
     * When cachedService is null, each call performs a new ARouter route lookup.
     */
    fun getService(): SimulateRouterService? {
        var service = cachedService
        if (service == null) {
            // The route should resolve to a SimulateRouterService; a null or other result gives
            // null.
            service = ARouter.getInstance().build("/simulateModule/service/simulateService").navigation() as? SimulateRouterService
        }
        return service
    }
}
