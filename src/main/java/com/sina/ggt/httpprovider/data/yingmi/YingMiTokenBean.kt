/*
 * Mutable token data holder; every field is nullable and defaults to an empty string or zero.
 */
package com.sina.ggt.httpprovider.data.yingmi

data class YingMiTokenBean(
        var accessToken:String? ="",
        var expiredAt:Long ?= 0L,
        var issuedAt: Long? = 0L,
        var merchantId:String? ="",
        var storeId:String? = "",
        var theme:String?= ""
)
