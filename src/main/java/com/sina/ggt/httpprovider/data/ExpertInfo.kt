package com.sina.ggt.httpprovider.data

/**
 * 专家推荐信息，有文章，直播间，视频
 */
data class ExpertInfo(
        //专家的公司id
        var companyId: Int = 0,
        var type: ContentType = ContentType.UNKNOWN,
        val image: String = "",
        val roomNo: String = "",
        val roomName: String = "",
        val introduction: String = "",
        //最新直播间期数的信息，内容简介
        val periodBean: ExpertPeriodBean? = null,
        //最新直播间视频的状态
        val roomVideoBean: ExpertRoomVideoBean? = null
) : RecommendInfo()
