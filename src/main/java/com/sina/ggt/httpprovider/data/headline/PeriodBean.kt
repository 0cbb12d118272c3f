/*
 * Holds a period record; text fields default to empty strings and both time fields to a plain Any
 * instance.
 */
package com.sina.ggt.httpprovider.data.headline

data class PeriodBean(
        var coverImage: String? = "",
        var endTime: Any? = Any(),
        var introduction: String? = "",
        var periodName: String? = "",
        var periodNo: String? = "",
        var shareImg: String? = "",
        var startTime: Any? = Any()
) {
}
