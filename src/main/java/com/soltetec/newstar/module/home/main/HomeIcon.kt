/*
 * Pairs each home entry with an icon name string and a display label, kept in declaration order.
 */
package com.soltetec.newstar.module.home.main

enum class HomeIcon(val iconName: String, val label: String) {
    MARKET_ICON("hxgapp_sy_all_market_icon", "行情"),
    XUANGU_ICON("hxgapp_sy_all_xuangu_icon", "选股"),
    TEACHER_ICON("hxgapp_sy_all_teacher_icon", "老师"),
    VIP_ICON("hxgapp_sy_all_vip_icon", "VIP栏目"),
    UNIQUE_ICON("hxgapp_sy_all_unique_icon", "特色服务");
}
