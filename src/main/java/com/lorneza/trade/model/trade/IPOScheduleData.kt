/*
 * Data class pairing two mutable strings; defaults permit no-argument construction.
 */
package com.lorneza.trade.model.trade

data class IPOScheduleData(
    var cn_planned_company_name: String = "", // 公司名
    var cn_planned_industry_name: String = "" // 行业
)
