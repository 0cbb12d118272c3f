/*
 * One trade tab's type, name, title and url, each nullable but defaulting to an empty string.
 */
package com.sina.ggt.httpprovider.data.fund

data class TradeTabBean (
        var tabType: String? = "",
        var tabName: String? = "",
        var title: String? = "",
        var url: String? = ""
)
