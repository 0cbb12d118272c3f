/*
 * Request body holding attachment and custIp as nullable strings that default to empty.
 */
package com.sina.ggt.httpprovider.data.fund

data class FundParamsBody(
    val attachment: String? = "",
    val custIp: String? = ""
)
