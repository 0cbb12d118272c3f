/*
 * Pairs a date with a list of RankDTO entries and one UserRank.
 */
package com.sina.ggt.httpprovider.data

data class StockDayRank(val date: Long, val rankDTOList: List<RankDTO>, val userRank: UserRank)
