/*
 * Ranking row: profit and rank are required, and the text fields default to empty strings.
 */
package com.sina.ggt.httpprovider.data

data class RankDTO(
    val image: String? = "",
    val nickName: String? = "",
    val profit: Double,
    val rank: Int,
    val userName: String = ""
)
