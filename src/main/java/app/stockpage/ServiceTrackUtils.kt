/*
 * Top-level helpers for a stock's index explanation page. They decide whether the user may see an
 * index chart, open the service page, show the permission dialog at most once, and send analytics
 * events. Both tracking functions fill the same keys: course name, source, stock name, code, type,
 * market and a status code. A change to one key set therefore affects how the two events line up.
 * hasPermission is the shared check that getStatus and checkPermission build on.
 */
package app.stockpage

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.quote.findIndexType
import app.quote.getIndexTrackName
import app.user.UserHelper
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.util2.StockNavigator
import app.util2.StockUtils
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.widget.ChartPermissionFragment
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import home.feed.WebLoginNavigator
import java.util.HashMap

/**  相关走势 介绍页*/
fun trackEnterIllustrate(source: String, stock: Stock, indexName: String) {
    val properties: MutableMap<String, String> = HashMap()
    // A missing track name becomes an empty string, so the key is always present.
    properties["course_name"] = getIndexTrackName(indexName).orEmpty()
    properties["source"] = source
    properties["title"] = stock.name
    properties["code"] = stock.code
    properties["type"] = StockUtils.getStockType(stock)
    properties["market"] = getMarketCode(stock)
    properties["status"] = getStatus(indexName)
    SensorsBaseEvent.onEvent(
        "enter_illustrate_page",
        properties,
    )
}

fun openService(
    activity: CommonBaseActivity<*>,
    indexName: String,
    source: String,
    stock: Stock
) {
    val name = getIndexTrackName(indexName).orEmpty()
    val code = 7
    // Navigation happens before the click is tracked, and the tracked course name is the same one
    // passed to navigation.
    WebLoginNavigator.navigate(activity, code, name)
    trackOpenServiceClick(name, source, stock, indexName)
}

/**  有对应权限*/
fun hasPermission(stockCategory: StockCategory?): Boolean {
    // A null category means no permission, even for a same-job user, because this return comes
    // before that check.
    stockCategory ?: return false
    return StockNavigator.isSameJobUser(NBApplication.instance().applicationContext) ||
        UserPermissionManager.getInstance().hasStockAuthorized(stockCategory)
}

fun checkPermission(context: Context, indexName: String): Boolean {
    val stockCategory = findIndexType(indexName)
    // When isXcxMode is true, two further grants also count. Otherwise only hasPermission decides.
    if (StockNavigator.isXcxMode(context)) {
        return hasPermission(stockCategory)
            || UserPermissionManager.getInstance().hasXcxPermission(stockCategory)
            || UserHelper.getInstance().hasInvestWechat()
    } else {
        return hasPermission(stockCategory)
    }
}

/**
 * Any stock that isSzStock does not recognise is reported as "sh".
 */
fun getMarketCode(stock: Stock) = if (StockUtils.isSzStock(stock)) {
    //SZ
    "sz"
} else {
    //SH
    "sh"
}

/** 权限弹窗 */
fun showChartPermission(
    fm: FragmentManager,
    indexType: String,
    mStock: Stock,
    mSource: String,
    enterSource: String,
) {
    // A dialog already registered under the tag is reused. A new instance takes the passed
    // arguments, but a reused one keeps the arguments it was created with.
    var dialogFragment =
        fm.findFragmentByTag("ChartPermissionFragment")
    if (dialogFragment == null) {
        dialogFragment = ChartPermissionFragment.newInstance(
            indexType,
            mSource, mStock, enterSource
        )
    }
    // If the fragment is already added, nothing happens, so repeated calls do not stack dialogs. A
    // fragment of another type under the same tag also leaves nothing shown.
    if (dialogFragment is ChartPermissionFragment) {
        if (dialogFragment.isAdded) {
            return
        }
        dialogFragment.show(fm, "ChartPermissionFragment")
    }
}

//未登录   登录且无权限   登录且有权限
fun getStatus(indexName: String): String {
    // Example: a logged-in user whose index category is null, or who lacks the grant, gets "2". A
    // logged-out user gets "1" whatever the permissions. hasPermission may be evaluated twice.
    return when {
        !UserHelper.getInstance().isLogin() -> {
            "1"
        }
        UserHelper.getInstance().isLogin() && !hasPermission(findIndexType(indexName)) -> {
            //无权限
            "2"
        }
        UserHelper.getInstance().isLogin() && hasPermission(findIndexType(indexName)) -> {
            //有权限
            "3"
        }
        else -> {
            "other"
        }
    }
}

fun trackOpenServiceClick(
    name: String,
    source: String,
    stock: Stock,
    indexName: String
) {
    // Same keys as trackEnterIllustrate, except the course name arrives already resolved from
    // openService.
    val properties: MutableMap<String, String> = HashMap()
    properties["course_name"] = name
    properties["source"] = source
    properties["title"] = stock.name
    properties["code"] = stock.code
    properties["type"] = StockUtils.getStockType(stock)
    properties["market"] = getMarketCode(stock)
    properties["status"] = getStatus(indexName)
    SensorsBaseEvent.onEvent("click_open_service_button", properties)
}
