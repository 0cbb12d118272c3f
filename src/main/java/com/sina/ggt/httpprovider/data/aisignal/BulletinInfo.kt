/*
 * Describes one AI signal bulletin for a stock, including its trade direction.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class BulletinInfo(
        var market: String? = "",
        var symbol: String? = "",
        var name: String? = "",
        var orderSide: String? = "",//long做多, short做空
        var priceChangeRate: Double? = 0.0,
        var signalTime: Long? = 0,
        var updateTime: Long? = 0,
        var shapeCode: String? = "",
        var shapeName: String? = ""
) {
        /**
         * True only for exactly "long"; null, empty or "short" give false.
         */
        fun isUp(): Boolean {
                return orderSide == "long"
        }
}
