/*
 * Holds one user's image, names, profit and rank in a ranking.
 */
package com.sina.ggt.httpprovider.data

data class UserRank(
        val image: String,
        val nickName: String,
        val profit: Double,
        val rank: Int,
        val userName: String

)
