/*
 * Describes one home module by code, name, type and content, and carries its FundContent list with
 * Long creation and update times.
 */
package com.sina.ggt.httpprovider.data.yingmi

data class HotMoneyData(
    var createTime: Long? = 0,
    var fundContent: List<FundContent>? =  emptyList(),
    var homeModularCode: String? = "",
    var homeModularContent: String? = "",
    var homeModularName: String? = "",
    var homeModularType: Int? = 0,
    var id: Int? = 0,
    var updateTime: Long? = 0
)
