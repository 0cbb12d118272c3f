package com.sina.ggt.httpprovider.data

/**
 * 直播间视频状态的实体类
 */
data class ExpertRoomVideoBean(
        val videoActive: Int
)
