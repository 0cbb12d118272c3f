package ai.radar

import android.app.Activity
import android.content.Context
import app.user.UserHelper
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.util2.openLoginPage
import home.feed.WebLoginNavigator

/**
 * True when the logged-in user holds the AI radar permission (authorized or on trial).
 */
fun hasPermission(context: Context): Boolean =
    UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.AI_RADAR_STOCK)

/**
 * True when the user may open the AI radar page. Otherwise it opens what the user needs next --
 * the login page, the renewal page for an expired permission, or the purchase page -- and
 * returns false.
 */
fun checkPermission(activity: Activity, source: String, trackSource: String): Boolean {
    return when {
        !UserHelper.getInstance().isLogin() -> {
            openLoginPage(activity, source)
            false
        }
        UserPermissionManager.getInstance().isStockExpired(StockCategory.AI_RADAR_STOCK) -> {
            openPermissionPage(activity, trackSource)
            false
        }
        !hasPermission(activity) -> {
            WebLoginNavigator.start(activity, 5, trackSource)
            false
        }
        else -> true
    }
}

/**
 * Opens the page where the AI radar permission is bought or renewed.
 */
fun openPermissionPage(context: Context, trackSource: String) {
    WebLoginNavigator.openWebLogin(context, 5, trackSource)
}

fun addOptional(context: Context, name: String?, market: String?, symbol: String?, source: String) {
    addOptionalStock(context, name, market, symbol, source)
}
