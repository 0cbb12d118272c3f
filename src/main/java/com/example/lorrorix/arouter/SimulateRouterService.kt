package com.example.lorrorix.arouter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.alibaba.android.arouter.facade.template.IProvider
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.User
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import rx.Observable

/**
 * Host-app services the simulated-trade screens reach through ARouter, as an IProvider.
 * The members are the ones the host's SimulateRouterServiceImpl implements.
 */
interface SimulateRouterService : IProvider {
    fun getUser(): User?

    fun openUrl(url: String, context: Context)

    /**
     * source is passed along with the captured view to the share sheet.
     */
    fun shareScreenshot(activity: Context, shareView: View, source: String)

    fun openTradeMain(activity: Activity)

    fun getToken(): String?

    /**
     * A null result means no value.
     */
    fun isGameChannel(activity: Activity): Boolean?

    fun openQuotationDetail(context: Context, stock: Stock, source: String)

    fun checkPermissions(
        context: Context,
        permissions: Array<String>,
        isVip: Boolean,
        isVSimulate: Boolean,
        isCompetition: Boolean,
    )

    fun showTaskDialog(context: Context, taskInfo: TaskListInfo)

    fun diagnoseStock(activity: Activity, stock: Stock, source: String, sourceMiniProgram: String)

    fun getAppVersion(): Int

    fun getAppPackageName(): String

    fun getTradeActivityId(): String?

    fun openGameTradeRules(context: Context, title: String)

    fun getAppType(activity: Activity): String?

    fun onBannerClick(source: String?, context: Context?, bannerData: BannerData?)

    fun isSwitchOn(context: Context): Boolean

    fun openSimulateRule(context: Context, title: String)

    fun getPaperTrading(activity: Activity): String?

    /**
     * A null result means no header exists for that tag.
     */
    fun createRefreshHeader(activity: Activity, tag: String): RefreshHeader?

    fun getChannelTag(): String?

    fun getStartEndTime(context: Context): String

    /**
     * May return null instead of a source.
     */
    fun requestPermissions(vararg permissions: String): Observable<Boolean>?

    fun shareViewAsImage(activity: FragmentActivity, view: View)

    fun getStocks(): List<Stock>?
}
