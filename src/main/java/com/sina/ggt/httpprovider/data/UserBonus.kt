/*
 * Holds a user's names, image, rank and current, total and withdraw bonus counts; rank has no
 * fixed type.
 */
package com.sina.ggt.httpprovider.data

data class UserBonus(
    val currentBonus: Int,
    val image: String,
    val nickName: String,
    val rank: Any,
    val totalBonus: Int,
    val userName: String,
    val withdrawBonus: Int
)
