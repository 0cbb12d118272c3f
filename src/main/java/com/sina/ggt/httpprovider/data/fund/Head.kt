/*
 * Mutable holder of eight nullable string fields; each starts as an empty string and can later be
 * reassigned or set to null.
 */
package com.sina.ggt.httpprovider.data.fund

data class Head(
    var applyDate: String? = "",
    var applyId: String? = "",
    var attachment: String? = "",
    var corpId: String? = "",
    var description: String? = "",
    var funcCode: String? = "",
    var returnCode: String? = "",
    var version: String? = ""
)
