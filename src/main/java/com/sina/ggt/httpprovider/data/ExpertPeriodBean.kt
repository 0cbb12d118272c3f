package com.sina.ggt.httpprovider.data

/**
 * 直播间期数的实体类
 */
data class ExpertPeriodBean(
        //直播间ID
        val roomNo: String,
        //期数
        val periodName: String,
        //期数ID
        val periodNo: String,
        //期数简介
        val introduction: String
)
