/*
 * Holds mutable fields: a Long, a Double and several nullable strings. jjdmNames is the only
 * non-null field and starts as an empty list.
 */
package com.sina.ggt.httpprovider.data.fund

data class FundManagerInfo(
        var cyrq:  Long? = 0L,
        var pictureUrl:  String? = "",
        var rqnjhb: Double?  = 0.0,
        var ryxm:  String? = "",
        var dbwzfl: String? = "",
        var dbjz: String? = "",
        var dbwzflname: String? = "",
        var dbjzUrl: String? = "",
        var jjdmzc:  String? = "",
        var jjdmNames:  List<String> = emptyList()
)
