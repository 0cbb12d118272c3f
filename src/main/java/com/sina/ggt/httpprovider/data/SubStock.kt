/*
 * Parcelable stock record holding market, symbol and name text plus an updown percentage string
 * that getFormatProfit parses into a Double.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubStock(
    val market: String? = null,
    val symbol: String? = null,
    val name: String? = null,
    val ei: String? = null,
    val exchange: String? = null,
    var updown: String? = null,
) : Parcelable {

    /**
     * Compares all six fields one by one, so two records differ even when only updown has changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubStock

        if (market != other.market) return false
        if (symbol != other.symbol) return false
        if (name != other.name) return false
        if (ei != other.ei) return false
        if (exchange != other.exchange) return false
        if (updown != other.updown) return false

        return true
    }

    //收益率 如果 为"" or "0" or -- 就是 0
    fun getFormatProfit(): Double {
        if (updown.isNullOrEmpty() || updown == "0" || updown == "--") {
            return 0.0
        }
        val temp = (updown ?: "").replace("%", "", false)
        return temp.toDouble()
    }

}
