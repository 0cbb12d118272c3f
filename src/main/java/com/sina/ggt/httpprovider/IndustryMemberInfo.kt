package com.sina.ggt.httpprovider

/**
 * 行业成分股
 */
data class IndustryMemberInfo (
        val stocks: List<IndustryMemberInfoItem>? = emptyList(),
        val total: Int? = 0
)
