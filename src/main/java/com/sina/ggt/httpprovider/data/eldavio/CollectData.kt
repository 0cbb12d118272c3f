/*
 * One collected entry holding an optional detail, type, product id and url.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class CollectData(
        val collectDetail: CollectDetail? = null,
        val type: Int = 0,
        val productId: String? = "",
        val url: String? = ""
)
