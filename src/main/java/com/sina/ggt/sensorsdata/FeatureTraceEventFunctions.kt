/*
 * Measures how long a feature page is exposed. featureExposureStart sends exposure_function with
 * the title, starts a timer for exposure_function_end and returns the name that SensorsDataHelper
 * gives back. featureExposureEnd takes that name and stops the timer, attaching the title. The
 * calls must pair in that order, and the returned name must be kept, as FeatureTraceEvent does.
 * JvmName makes Java callers see these functions under FeatureTraceEventKt. The remaining
 * constants are fixed identifier strings for feature entry points, each described in its own
 * comment.
 */
@file:JvmName("FeatureTraceEventKt")

package com.sina.ggt.sensorsdata

import android.text.TextUtils
import org.json.JSONObject

/**
 * 事件：exposure_function
 * 注释：功能页面曝光事件（初始化）
 */
fun featureExposureStart(title: String = ""): String {

    SensorsDataHelper.SensorsDataBuilder("exposure_function").withParam("title", title).track()

    // Because the timer runs under a different event name from the one just sent, the duration is
    // reported as exposure_function_end and not as exposure_function.
    return SensorsDataHelper.trackTimerStart("exposure_function_end")

}

/**
 * 事件：exposure_function_end
 * 注释：功能页面曝光事件结束（上报）
 */
fun featureExposureEnd(event: String = "", title: String = "") {
    // An empty name, such as the default or one that was never returned by a start call, ends no
    // timer and sends nothing.
    if (TextUtils.isEmpty(event)) {
        return
    }

    val properties = JSONObject()
    // The title goes into the end event's properties; the start event carried its own copy
    // separately.
    properties.put("title",title)

    SensorsDataHelper.trackTimerEnd(event, properties)

}

/**
 * 个股详情-波段点睛按钮
 * shape_xuangu_listpage
 **/
const val SHAPE_XUANGU_LISTPAGE = "shape_xuangu_listpage"

/**
 * 底部tab-波段点睛-选股按钮
 * shape_xuangu_mainpage
 **/
const val SHAPE_XUANGU_MAINPAGE = "shape_xuangu_mainpage"

/**
 * 个股详情-智股按钮
 * stockpage_zhengu_button
 **/
const val STOCKPAGE_ZHENGU_BUTTON = "stockpage_zhengu_button"

/**
 * 个股详情-速递智股按钮
 * stockpage_sudi_zhengu
 **/
const val STOCKPAGE_SUDI_ZHENGU = "stockpage_sudi_zhengu"

/**
 * 涨停先锋按钮
 * zhangtingxianfeng_button
 **/
const val ZHANGTINGXIANFENG_BUTTON = "zhangtingxianfeng_button"

/**
 * 微盘轻牛按钮
 * weipanqingniu_button
 **/
const val WEIPANQINNIU_BUTTON = "weipanqingniu_button"
/**
 * 爆短点睛按钮
 * boduandianjing_button
 **/
const val BODUANDIANJING_BUTTON = "boduandianjing_button"
/**
 * 多空-雷达链接
 * duokong_zhibiao
 **/
const val DUOKONG_ZHIBIAO = "duokong_zhibiao"
/**
 * 多空-功能图标
 * duokong_icon
 **/
const val DUOKONG_ICON = "duokong_icon"
/**
 * 量化-功能图标
 * lianghua_icon
 **/
const val LIANGHUA_ICON = "lianghua_icon"
/**
 * 淘金推荐-功能图标
 * taojin_icon
 **/
const val TAOJIN_ICON = "taojin_icon"
/**
 * 智股雷达-AI雷达
 * AI_leida
 **/
const val AI_LEI_DA = "AI_leida"
/**
 * 智股雷达-市场雷达
 * market_leida
 **/
const val MARKET_LEIDA = "market_leida"
/**
 * 太极仙、北向星空
 * taijixian
 **/
const val TAI_JI_XIAN = "taijixian"
/**
 * taijiqu
 * 太极区
 **/
const val TAI_JI_QU = "taijiqu"
/**
 * beixiang_xingkong
 * 北向星空
 **/
const val BEIXIANG_XINGKONG = "beixiang_xingkong"
/**
 * leida_signal_pool_gcc
 * 高成长信号
 **/
const val LEIDA_SIGNAL_POOL_GCC = "leida_signal_pool_gcc"
/**
 * 焦点关注公告
 * leida_signal_pool_zjkb
 **/
const val LEIDA_SIGNAL_POOL_ZJKB = "leida_signal_pool_zjkb"
/**
 * leida_signal_pool_xhc
 * 信号详情图标
 **/
const val LEIDA_SIGNAL_POOL_XHC = "leida_signal_pool_xhc"
/**
 * leida_signal_pool_icon
 * 信号池图标
 **/
const val LEIDA_SIGNAL_POOL_ICON = "leida_signal_pool_icon"
/**
 *风险选股主页
 **/
const val LORNETEC_MAINPAGE = "lornetec_mainpage"
/**
 * 风险选股结果页面-智股引擎
 **/
const val LORNETEC_RESULTPAGE_BOTTOM = "lornetec_reultpage_bottom"
/**
 * 风险选股结果页面-处理通知
 **/
const val LORNETEC_RESULTPAGE_TOP = "lornetec_reultpage_top"
/**
 *热门主题
 **/
const val ZHENGU_MAINPAGE_BUTTON = "zhengu_mainpage_button"
