package com.sina.ggt.httpprovider.data.select.onekey.northcapital

/**
 * ReportDateInfo
 *  @param report 日期
 * @param display 中文显示日期
 */
data class ReportDateInfo(
        var report: Long? = 0,
        var display: String? = ""
)
