/*
 * Four factory functions each build a new CategoryInfo from one MarketIndex constant. Each copies
 * that constant's market and code through setMarketCode, then its n value into name and its
 * exchange. Every call returns a fresh object, so a caller can change the result without touching
 * the others. The four bodies differ only in which constant they read, so adding another index
 * repeats the same four steps.
 */
package app.chart3

import com.nortevio.stock.chart.model.CategoryInfo
import app.market.index.MarketIndex

/** 创建创业板指的 CategoryInfo 对象 */
fun createCybCategory(): CategoryInfo {
    val cybCategory = CategoryInfo()
    cybCategory.setMarketCode(MarketIndex.CYB.market, MarketIndex.CYB.code)
    cybCategory.name = MarketIndex.CYB.n
    cybCategory.exchange = MarketIndex.CYB.exchange
    return cybCategory
}

/** 创建沪深300的 CategoryInfo 对象 */
fun createHs300Category(): CategoryInfo {
    val hs300Category = CategoryInfo()
    hs300Category.setMarketCode(MarketIndex.HS300.market, MarketIndex.HS300.code)
    hs300Category.name = MarketIndex.HS300.n
    hs300Category.exchange = MarketIndex.HS300.exchange
    return hs300Category
}

/** 创建上证指数的 CategoryInfo 对象 */
fun createShCategory(): CategoryInfo {
    val shCategory = CategoryInfo()
    shCategory.setMarketCode(MarketIndex.SH.market, MarketIndex.SH.code)
    shCategory.name = MarketIndex.SH.n
    shCategory.exchange = MarketIndex.SH.exchange
    return shCategory
}

/** 创建深证成指的 CategoryInfo 对象 */
fun createSzCategory(): CategoryInfo {
    val szCategory = CategoryInfo()
    szCategory.setMarketCode(MarketIndex.SZ.market, MarketIndex.SZ.code)
    szCategory.name = MarketIndex.SZ.n
    szCategory.exchange = MarketIndex.SZ.exchange
    return szCategory
}
