/*
 * Carries paging counts, a begin and end time, and ordering strings; both page integers are
 * non-null and default to 0.
 */
package com.sina.ggt.httpprovider.data.fund

data class FundManagerRequest(
        var pageNo: Int = 0,
        var pageSize: Int = 0,
        var beginTime: String? = "",
        var endTime: String? = "",
        var order: String? = "",
        var orderField: String? = ""
)
