/*
 * Holds a live room's images, number, name, introduction and optional period and video beans, all
 * with defaults.
 */
package com.sina.ggt.httpprovider.data

data class LiveRoomInfo(
        val image: String = "",
        val headImage: String = "",
        val roomNo: String = "",
        val companyId: Int = 0,
        val roomName: String = "",
        val introduction: String = "",
        val periodBean: ExpertPeriodBean? = null,
        val roomVideoBean: ExpertRoomVideoBean? = null
)
