/*
 * Catalogues the index instruments the app quotes (A-share indices, Hong Kong indices and US index
 * ETFs), each with a display name, code, market and exchange, keyed by the concatenation
 * market+code. Instance methods turn an entry into a quote object whose class depends on the
 * market. The companion maps loose Hong Kong codes and market strings onto the enum's values and
 * answers name or code lookups, falling back to a default entry when nothing matches.
 */
package app.market.index

import android.text.TextUtils
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.USIndex
import com.lorneza.data.Stock

/**
 *  全量股票市场  代码定义为   market+code
 */
enum class MarketIndex(
    val n: String,
    val code: String,
    val market: String,
    val exchange: String,
) {

    //上证综合指数
    SH("上证指数", "000001", "SH", "SHA"),

    // 深证综合
    SZ("深证成指", "399001", "SZ", "SZA"),

    //深证创业板指数
    CYB("创业板指", "399006", "SZ", "SZA"),

    //中小板指数
    ZXZB("中小100", "399005", "SZ", "SZA"),

    //沪深300
    HS300("沪深300", "000300", "SH", "SHA"),

    //上证50
    SZ50("上证50", "000016", "SH", "SHA"),

    //香港恒指
    HSI("恒生指数", ".HSI", "HKIDX", "HKEX"),

    //国企指数
    HSCEI("国企指数", ".HSCE", "HKIDX", "HKEX"),

    //红筹指数
    HSCCI("红筹指数", ".HSCC", "HKIDX", "HKEX"),

    // 道琼斯
    DIA("道琼斯ETF", "DIA", "AMEX", "US"),

    // 纳斯达克
    QQQ("纳斯达克100ETF", "QQQ", "NASDAQ", "US"),

    // 标普500
    SPY("标普500ETF", "SPY", "AMEX", "US")

    ;


    /**
     * Picks the quote class by market: NASDAQ and AMEX give a USIndex with a lower-cased code (QQQ
     * becomes "qqq"), HKIDX or HKINDEX give an HKIndex, and every other market, including SH and
     * SZ, gives a Stock whose symbol is the code.
     */
    fun toQuoteObject(): Any {
        return when (market) {
            "NASDAQ", "AMEX" -> {
                USIndex().also {
                    it.name = n
                    it.code = code.toLowerCase()
                    it.market = market
                    it.exchange = exchange
                }
            }


            "HKIDX", "HKINDEX" -> {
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

    fun toStock(): Stock {
        return Stock().also {
            it.name = n
            it.market = market
            it.exchange = exchange
            // US entries store a lower-cased symbol, e.g. SPY becomes "spy"; all others keep the
            // code unchanged.
            if (market == "AMEX" || market == "NASDAQ") {
                it.symbol = code.toLowerCase()
            } else {
                it.symbol = code
            }
        }
    }


    companion object {

        /**
         * 港股归一化指数代码
         */
        @JvmStatic
        fun normalizeHkCode(code: String): String {
            // Maps the dotted and undotted spellings onto the enum's dotted codes, e.g. "HSCEI"
            // and ".HSCEI" both become ".HSCE"; unknown codes pass through unchanged.
            return when (code) {
                "HSI", ".HSI" -> HSI.code
                "HSCEI", ".HSCE", ".HSCEI" -> HSCEI.code
                "HSCCI", ".HSCC", ".HSCCI" -> HSCCI.code
                else -> code
            }
        }

        /**
         * 港股指数归一化市场类型
         */
        @JvmStatic
        fun normalizeMarket(market: String): String {
            // Folds "hk", "HKIDX" and "HKINDEX" into HKIDX; any other market is returned as given.
            return when (market) {
                "hk", "HKIDX", "HKINDEX" -> HSI.market
                else -> market
            }
        }

        @JvmStatic
        fun getNameByCode(marketCode: String): String {
            // Matches the market+code key, e.g. "HKIDX.HSCE" gives 国企指数; any other key, including
            // A-share ones, falls back to the 恒生指数 name.
            return when (marketCode) {
                HSCEI.market + HSCEI.code -> HSCEI.n
                HSCCI.market + HSCCI.code -> HSCCI.n
                else -> HSI.n
            }
        }

        /**
         * 根据名字获取，默认hsiCode
         */
        fun codeByName(name: String) = when (name) {
            HSCEI.n -> HSCEI.code
            HSCCI.n -> HSCCI.code
            else -> HSI.code
        }

        /**
         * 根据名字获取，默认上证指数
         */
        @JvmStatic
        fun findByName(name: String?): MarketIndex {
            // Returns the first entry whose name equals the argument; a null or unknown name
            // yields SH.
            return values().find { it.n == name } ?: SH
        }

        /**
         * 是否是创业板
         */
        fun isChiNext(name: String?) = CYB.n == name

        fun isHkMainIndex(name: String?): Boolean {
            return when (name) {
                HSI.n, HSCCI.n, HSCEI.n -> true
                else -> false
            }
        }

        @JvmStatic
        fun isHkIndex(name: String?) = arrayListOf(HSI, HSCEI, HSCCI).any { it.n == name }

        /**
         * 判断目标股票是否是大盘指数股票
         */
        @JvmStatic
        fun isMainBoardStock(stock: Stock): Boolean {
            // Only the six A-share entries are checked, by comparing each market+code, e.g.
            // "SH000001", with stock.marketCode ignoring case.
            return arrayListOf(SH, SZ, CYB, ZXZB, HS300, SZ50).any {
                (it.market + it.code).equals(stock.marketCode, true)
            }
        }

        fun isIndexCode(marketCode: String): Boolean {
            if (TextUtils.isEmpty(marketCode)) {
                return false
            }
            // Unlike isMainBoardStock, every entry counts here, so a Hong Kong key such as
            // "HKIDX.HSI" also returns true.
            return values().any {
                (marketCode).equals(it.market + it.code, true)
            }
        }

        fun isShanghaiIndex(name: String?) = SH.n == name

        fun isShenzhenIndex(name: String?) = SZ.n == name


        @JvmStatic
        fun isUsIndex(name: String?): Boolean {
            return arrayListOf(DIA, QQQ, SPY).any { it.n == name }
        }

    }

}
