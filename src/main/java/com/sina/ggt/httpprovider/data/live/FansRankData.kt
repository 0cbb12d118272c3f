package com.sina.ggt.httpprovider.data.live

/**
 * @描述 粉丝排行榜数据
 */
data class FansRankData(val headUrl: String,
                        val nickName: String,
                        val ranking: Int,
                        val score: Int,
                        val status: Int,
                        val userName: String)
