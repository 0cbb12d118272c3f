/*
 * Mutable product code and mobile pair, both nullable strings defaulting to empty.
 */
package com.sina.ggt.httpprovider.data.fund

data class ExtendedData(
        var productCode: String? = "",
        var mobile: String? = ""
    )
