/*
 * Holds a user's game profile and turns a numeric ranking into display text.
 */
package com.sina.ggt.httpprovider.data

data class UserGameInfo(
    val image: String,
    val nickName: String,
    val peepCard: Int,
    val phone: Any,
    val resetCard: Int,
    val stockTradeInfo: StockTradeInfo,
    val tdTradeInfo: TdTradeInfo?,
    val totalBonus: Double,
    val userName: String
)

fun rank(ranking: Int): String {
    /**
     * Zero gives a fixed label and values above 999 are capped, e.g. 1500 gives "999+" while 42
     * gives "42".
     */
    return if (ranking == 0) {
        "暂未上榜"
    } else if (ranking > 999) {
        "999+"
    } else {
        ranking.toString()
    }
}
