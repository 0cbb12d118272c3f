package com.example.lorrorix.arouter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import chart.ChartViewCallback
import com.alibaba.android.arouter.facade.template.IProvider
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.User
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import reactive.ResultSource

/**
 * Host-app services the simulated-trade screens reach through ARouter, as an IProvider.
 */
interface SimulateRouterService : IProvider {
    fun getUser(): User?
    fun getUserId() : String?
    fun getNickname() : String?
    fun getUserCode(act: Activity) : String?
    fun getToken() : String?

    fun isLogin(context: Context): Boolean

    /**
     * traceTag is passed along with the stock to the detail page.
     */
    fun openStockDetail(context: Context, stock : Stock ,traceTag : String)

    /**
     * A null result means no market is selected.
     */
    fun getSelectedMarket(): Int?

    fun getSelectedStocks() : MutableList<Stock>?


    fun handleBannerClick(tag : String?, context: Context?, bannerData: BannerData?)


    /**
     * Compat methods read a value or enabled flag for the given activity; a null result means no
     * value.
     */
    fun getCompatValue(act: Activity) : String?

    fun getCompatDefault() : String

    fun isCompatEnabled(act: Activity) : Boolean?


    fun openTask(context: Context, data: TaskListInfo)


     fun showNews(context: Context, targetView: View, traceTag: String)


    fun showFloatingBall(context: Context, traceTag: String)


    fun openQuiz(context: Context, traceTag: String)


    fun closePage(activity: Activity)


    /**
     * May return null instead of a source.
     */
    fun requestPermissions(vararg preference: String): ResultSource<Boolean>?


    fun shareStock(activity: Activity, target : Stock ,traceTag : String, name:String)

    fun getPersonalPageRoute(context: Context): String

    fun handleCommentLike(activity: FragmentActivity, targetView: View)

    fun syncLinkage(key: String, context: Context)


    /**
     * A null result means no chart callback exists for that key.
     */
    fun getChartViewCallback(activity: Activity,key:String ): ChartViewCallback?

    fun setPermissionConfig(
        context: Context,
        permission: Array<String>,
        grantResults: Boolean,
        showDialog: Boolean,
        callAllInterface: Boolean,
    )




}
