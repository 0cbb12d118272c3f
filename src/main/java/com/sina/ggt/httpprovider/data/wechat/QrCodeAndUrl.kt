/*
 * Holds an image URL plus two content URLs, each nullable, defaulting empty.
 */
package com.sina.ggt.httpprovider.data.wechat

data class QrCodeAndUrl(
        var imageUrl: String? = "",
        var newsContentUrlNoMask: String? = "",
        var newsContentUrl: String? = ""
)
