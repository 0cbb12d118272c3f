/*
 * Same shape as SalesInfo; SaleBo keeps its tag list as these.
 */
package com.sina.ggt.httpprovider.data.quote

data class SalesInfoX(
    val tagName: String? = "",
    val tagType: Int? = 0
)
