package com.sina.ggt.httpprovider.data.lorrorix

/**
 * username 用户名称
 * activityId 赛事id
 * beginTime 起始时间
 * endTime 结束时间
 * pageSize 分页大小
 * pageNo 分页起始页
 */
data class DealOrderReq(
        var username: String?,
        var activityId: String?,
        var serverId: String?,
        var beginTime: Long?,
        var endTime: Long?,
        var pageSize: Int?,
        var pageNo: Int
)
