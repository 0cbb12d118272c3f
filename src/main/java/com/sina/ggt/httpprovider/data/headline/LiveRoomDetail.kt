/*
 * Holds a live room's details as nullable, mutable properties, each with a default so the class
 * can be built with no arguments; period and video data nest in PeriodBean and RoomVideoBean.
 */
package com.sina.ggt.httpprovider.data.headline

data class LiveRoomDetail(
        var companyId: Int? = 0,
        var headImage: String? = "",
        var image: String? = "",
        var interact: Any? = Any(),
        var introduction: String? = "",
        var onlineUser: Int? = 0,
        var periodBean: PeriodBean? = PeriodBean(),
        var roomName: String? = "",
        var roomNo: String? = "",
        var roomType: Int? = 0,
        var roomVideoBean: RoomVideoBean? = RoomVideoBean(),
        var subscribe: Any? = Any()
)
