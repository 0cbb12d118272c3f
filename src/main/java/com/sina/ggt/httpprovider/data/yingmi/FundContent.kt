/*
 * Holds one fund's fields plus plain and annualized ReturnValue lists; each property is nullable
 * yet defaults to zero, empty text or an empty list.
 */
package com.sina.ggt.httpprovider.data.yingmi

data class FundContent(
    var amacRisk5Level: Int? = 0,
    var fundType: Int? = 0,
    var prodCode: String? = "",
    var prodName: String? = "",
    var prodType: Int? = 0,
    var productType: String? = "",
    var recommendDesc: String? = "",
    var returnValue: List<ReturnValue>? = emptyList(),
    var returnValueAnnualized: List<ReturnValue>? = emptyList(),
    var subFundTitle: String? = ""
)
