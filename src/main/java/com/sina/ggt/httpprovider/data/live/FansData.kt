package com.sina.ggt.httpprovider.data.live

/**
 * @描述 粉丝数据
 */
data class FansData(val description: String,
                    val headUrl: String,
                    val myRank: Int?,
                    val nickName: String,
                    val score: Int,
                    val userName: String)
