/*
 * Top-level helpers that read the pattern stock-selection permission from UserPermissionManager
 * and derive user status from it. checkPatternPermission registers a callback that compares
 * authorization before and after a permission refresh and tells the listener whether it changed.
 */
package app.pattern

import android.content.Context
import app.user.UserHelper
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.util.MmkvUtils
import app.util2.RemoteConfig
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.httpprovider.data.user.UserPermissionBean

fun getPatternPermission(): UserPermissionBean? {
    return UserPermissionManager.getInstance().findPermission(StockCategory.PATTERN_SELECT_STOCK.code)
}


fun hasPatternPermission(): Boolean {
    return UserPermissionManager.getInstance().hasStockAuthorized(
        StockCategory.PATTERN_SELECT_STOCK
    )
}

fun isFreeUser(): Boolean {
    // A missing permission bean gives false; a zero permission counts as free only with
    // hasInvestWechat.
    val patternPermission = getPatternPermission() ?: return false
    return patternPermission.permission == 0
            && UserHelper.getInstance().hasInvestWechat()
}

fun isVipUser(): Boolean  {
    val patternPermission = getPatternPermission() ?: return false
    return patternPermission.permission == 3
}

/**
 * 检查当前用户的工作状态
 */
fun isSameJobEnabled(context: Context): Boolean {
    val isTestUser =
        MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "KEY_IS_SAME_JOB", false)
    val openState = RemoteConfig.getExtendState(NBApplication.getInstance())

    // Only an open state of "0" forces false; every other value, "2" included, returns the stored
    // flag, which defaults to false.
    return if ("2" == openState) {
        isTestUser
    } else if ("0" != openState) {
        isTestUser
    } else {
        false
    }
}


/**
 * 权限检查后，判断是否需要刷新上一页面
 */
fun checkPatternPermission(beforeCheckPermission: Boolean, needRefresh: Boolean, listener: (Boolean) -> Unit) {
    // The callback replaces whatever the manager held; the listener gets before != after, so false
    // before and true after gives true.
    UserPermissionManager.getInstance().setCallback {
        notifyPermissionChange(listener, beforeCheckPermission)
    }
    if (needRefresh) UserPermissionManager.getInstance().refreshPermissions()
}

/**
 * 根据回调的参数，通知观察者是否需要刷新上一页面
 */
fun notifyPermissionChange(listener: (Boolean) -> Unit, beforeCheckPermission: Boolean) {
    val afterCheckPermission = hasPatternPermission()
    listener.invoke((beforeCheckPermission != afterCheckPermission))
}
