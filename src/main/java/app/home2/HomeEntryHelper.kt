/*
 * Top-level helpers for home entry items: one reads the cached item list from MMKV, choosing the
 * key by login state, one maps an item type to a HomeIcon label, and one handles a tap. The tap
 * handler gates on login when required, navigates to the item's content, and fires analytics
 * events.
 */
package app.home2

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import app.login.LoginCallback
import app.login.LoginHelper
import app.navigation.NavigationHelper
import app.util.MmkvUtils
import app.util2.isLoggedIn
import com.soltetec.newstar.module.home.main.HomeIcon
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import com.sina.ggt.httpprovider.utils.JsonUtilExtension
import com.sina.ggt.sensorsdata.clickMainjingangIconEdit
import com.sina.ggt.sensorsdata.clickXuanguIcon
import com.sina.ggt.sensorsdata.trackEnterMyOptional

/**
 * 从缓存读取入口项
 */
fun getAlneLorItems(checkLogin: Boolean = true): List<AlneLorDataItem> {
    val fileKey = "kong_kim_file"
    // The login-specific key is used only when the user is logged in and checkLogin is true, so
    // passing false reads the shared key even for a logged-in user.
    val key = if (isLoggedIn() && checkLogin) {
        "kong_kim_cache_login"
    } else {
        "kong_kim_cache"
    }
    val cache = MmkvUtils.getString3(fileKey, key)
    return JsonUtilExtension.fromJsonToList(cache, AlneLorDataItem::class.java)
}

/**
 * 根据类型获取图标标签
 */
fun getIconByType(type: String): String = when (type) {
    // Matches type against the iconName of five HomeIcon entries and returns that entry's label,
    // with an empty string for any other type.
    HomeIcon.MARKET_ICON.iconName -> HomeIcon.MARKET_ICON.label
    HomeIcon.XUANGU_ICON.iconName -> HomeIcon.XUANGU_ICON.label
    HomeIcon.TEACHER_ICON.iconName -> HomeIcon.TEACHER_ICON.label
    HomeIcon.VIP_ICON.iconName -> HomeIcon.VIP_ICON.label
    HomeIcon.UNIQUE_ICON.iconName -> HomeIcon.UNIQUE_ICON.label
    else -> ""
}

/**
 * 处理入口项点击
 */
fun handleItemClick(context: Context, item: AlneLorDataItem, source: String, type: String, position: String) {
    // 处理登录判断
    if (item.needLogin() && context is Activity) {
        // Navigation waits for a successful login result and cancelling does nothing, while the
        // tracking calls at the end of this function still run straight away.
        LoginHelper.requireLoginForResult(context, source, object : LoginCallback() {
            override fun onSuccess(result: Instrumentation.ActivityResult) {
                if ("app://home.example/selfChoiceStock" == item.content.orEmpty()) {
                    trackEnterMyOptional("allicon_myselect")
                }
                NavigationHelper.navigate(context, item.content.orEmpty(), item.name, "allicon")
            }

            override fun onCancel() {
            }
        })
    } else {
        if ("app://home.example/selfChoiceStock" == item.content.orEmpty()) {
            trackEnterMyOptional("allicon_myselect")
        }
        NavigationHelper.navigate(context, item.content.orEmpty(), item.name, "allicon")
    }

    // 特殊处理
    if (HomeIcon.XUANGU_ICON.iconName == item.positionType) {
        clickXuanguIcon(item.name.orEmpty(), "allicon")
    }
    clickMainjingangIconEdit(item.name.orEmpty(), type, position)
}
