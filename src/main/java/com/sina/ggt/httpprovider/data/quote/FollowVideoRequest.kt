/*
 * Mutable request body for a paged follow-video query: page size, data-type list, two
 * sort-timestamp bounds, market and stock.
 */
package com.sina.ggt.httpprovider.data.quote

data class FollowVideoRequest(
    var pageSize:Int,
    var dataType: ArrayList<Int> = ArrayList(),
    var sortTimestampGte:Long,
    var sortTimestampLt:Long,
    var market:String?="",
    var stock:String
)
