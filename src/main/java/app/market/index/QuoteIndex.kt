/*
 * Defines a second table of index instruments whose market strings differ from MarketIndex
 * (lower-case "sh"/"sz", "USINDEX", "HKINDEX") and whose Hong Kong codes carry no leading dot.
 * Each entry converts to a quote object by market, and the companion resolves display names to
 * codes, entries or quote objects, defaulting to HSI's code or to SH.
 */
package app.market.index

import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.USIndex
import com.lorneza.data.Stock

enum class QuoteIndex(
    val n: String,
    val code: String,
    val market: String,
    val exchange: String,
) {
    SH("上证指数", "000001", "sh", "SH"),
    SZ("深证成指", "399001", "sz", "SZ"),
    CYB("创业板指", "399006", "sz", "SZ"),

    // 中小100
    ZXZB("中小100", "399005", "sz", "SZ"),
    HS300("沪深300", "000300", "sh", "SH"),
    SZ50("上证50", "000016", "sh", "SH"),
    DJI("道琼斯", "DJI", "USINDEX", "US"),
    IXIC("纳斯达克100ETF", "QQQ", "NASDAQ", "US"),
    INX("标普500", "INX", "USINDEX", "US"),
    HSI("恒生指数", "HSI", "HKINDEX", "HK"),
    HSCEI("国企指数", "HSCEI", "HKINDEX", "HK"),
    HSCCI("红筹指数", "HSCCI", "HKINDEX", "HK"),
    ;


    /**
     * 返回对应类型的stock对象
     */
    fun toQuoteObject(): Any {
        // Only USINDEX and HKINDEX get index classes; IXIC's market is NASDAQ, so it becomes a
        // Stock with symbol "QQQ", as do the A-share entries with their own codes.
        return when {
            market == "USINDEX" -> {
                USIndex().also {
                    it.name = n
                    it.code = code.toLowerCase()
                    it.market = market
                    it.exchange = exchange
                }
            }
            market == "HKINDEX" -> {
                HKIndex().also {
                    it.name = n
                    it.code = code
                    it.market = market
                    it.exchange = exchange
                }
            }
            else -> {
                Stock().also {
                    it.name = n
                    it.symbol = code
                    it.market = market
                    it.exchange = exchange
                }
            }
        }
    }

    companion object {
        /**
         * 港股转成指数代码
         */
        fun toCode(name: String?): String = when {
            // Unknown or null names fall back to "HSI".
            name == HSI.n -> HSI.code
            name == HSCCI.n -> HSCCI.code
            name == HSCEI.n -> HSCEI.code
            else -> HSI.code
        }

        /**
         * 根据名字获取，默认上证指数
         */
        @JvmStatic
        fun findByName(name: String?): QuoteIndex {
            return QuoteIndex.values().find { it.n == name } ?: SH
        }

        /**
         * 根据名字转成对应的stock对象
         */
        @JvmStatic
        fun toQuoteObject(name: String?): Any {
            // An unmatched name converts SH instead, giving a Stock with symbol "000001" and
            // market "sh".
            return values().find {
                (it.n == name)
            }?.toQuoteObject() ?: SH.toQuoteObject()
        }

        /**
         * Checks against MarketIndex's Hong Kong names, which are the same strings as this enum's
         * HSI, HSCEI and HSCCI names.
         */
        fun isHkIndex(name: String?) = arrayListOf(MarketIndex.HSI, MarketIndex.HSCEI, MarketIndex.HSCCI).any { it.n == name }
    }

}
