/*
 * Mutable question record; every nullable field has a default, so no-argument construction works.
 */
package com.sina.ggt.httpprovider.data.headline

/**
 * Only mark defaults to null.
 */
data class AskAndAnswerInfo(
        var userNames: String? = "",
        var periodNo: String? = "",
        var stockcode: String? = "",
        var roomNo: String? = "",
        var problemId: Long? = 0,
        var askCount: Long? = 0,
        var mark:Int?=null,
        var msg:String?=""
)
