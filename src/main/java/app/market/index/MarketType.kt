/*
 * Enumerates the US, Hong Kong and A-share markets with numeric ids; an unknown id resolves to
 * CnMarket.
 */
package app.market.index

/**
 * 市场类型：美股，港股，A股
 */
enum class MarketType(var marketId: Int, var marketKey: String) {

    UsMarket(2, "us"),

    HkMarket(1, "hk"),

    CnMarket(0, "cn")

    ;

    companion object {
        fun findMarketById(marketId: Int) = values().find { it.marketId == marketId } ?: CnMarket
    }

}
