/*
 * Groups a product's text fields with four nested lists, including its Jjjz entries, in one
 * mutable data class.
 */
package com.sina.ggt.httpprovider.data.fund

/**
 * Every field can be null even though its default is not, so readers still need null checks. Lists
 * start empty and strings start empty.
 */
data class Product(
    var buttonText: String? = "",
    var cpzbList: List<Cpzb>? = listOf(),
    var fundType: String? = "",
    var jjjz: List<Jjjz>? = listOf(),
    var label: String? = "",
    var minAppAmt: String? = "",
    var name: String? = "",
    var newesthbinfo: List<NewestBinInfo>? = listOf(),
    var picUrl: String? = "",
    var proType: String? = "",
    var productCode: String? = "",
    var recommendReason: String? = "",
    var riskLevel: String? = "",
    var themeLabel: String? = "",
    var type: String? = "",
    var urlLink: String? = "",
    var fundAccProfit: List<FundAccProfit>? = listOf()
)
