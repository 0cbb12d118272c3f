package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 收益率排行
 */
data class TDProceedRank(var rank: Int? = 0,
                         var userName: String,
                         var nickName: String?,
                         var image: String?,
                         var profit: Float,
                         var capital: Float)
