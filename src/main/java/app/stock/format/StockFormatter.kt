/*
 * Turns stock quote numbers and exchange or market codes into display text, colors and resource
 * ids for quote screens. The color helpers map a value above, below or equal to a threshold onto
 * red, green or gray; the threshold is 0 for changes and 1 for ratios. The number formatters build
 * on String.format with a decimal count and an optional suffix, strip a leading minus from a
 * rounded zero, and add '+' or 万/亿 units; null input often gives "--". The Stock readers take
 * prices, volume, share counts and TTM figures from a Stock's dynaQuotation, statistics and
 * stockDetail. They pick decimal places through getDigits, which uses the uppercase market code
 * lists kept as private arrays at the end. No state is kept beyond those constant lists, so the
 * methods can be called in any order.
 */
package app.stock.format

import android.content.Context
import android.text.TextUtils
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.market.index.MarketIndex
import app.math.MathUtils
import format.NumberFormatUtil
import quote.StockColorUtils
import app.util.NumberFormatUtils
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.silver.R
import com.nortevio.stock.chart.model.CategoryInfo
import com.lorneza.data.Stock
import com.soltetec.newstar.module.NBApplication
import java.util.Locale

/**
 * 股票行情展示格式化工具
 *
 * 股票数字/颜色/市场分类的展示层工具方法.
 */
object StockFormatter {

    // ----- 涨跌 / 颜色 / 百分比类 -----

    @JvmStatic
    fun getChangeColor(context: Context, change: Double): Int {
        // Positive changes are red, negative changes green, and exactly zero gray; NaN fails both
        // comparisons and is also gray.
        return when {
            change > 0 -> ColorUtils.getColor(context, R.color.ggt_stock_red_color)
            change < 0 -> ColorUtils.getColor(context, R.color.ggt_stock_green_color)
            else -> ColorUtils.getColor(context, R.color.ggt_stock_gray_color)
        }
    }

    /**
     * Compares against 1 rather than 0 and treats exactly 0 as its own case: 1.2 gives red, 0.8
     * gives green, 0.0 gives color_333333, and exactly 1.0 or NaN reaches the else branch, which
     * is also color_333333.
     */
    @JvmStatic
    fun getRatioColor(context: Context, ratio: Double): Int {
        return when {
            ratio > 1 -> ColorUtils.getColor(context, R.color.ggt_stock_red_color)
            // This check has to come before `ratio < 1`, because 0.0 would otherwise match that
            // branch and turn green.
            ratio == 0.0 -> ColorUtils.getColor(context, com.hyphenate.im.R.color.color_333333)
            ratio < 1 -> ColorUtils.getColor(context, R.color.ggt_stock_green_color)
            else -> ColorUtils.getColor(context, com.hyphenate.im.R.color.color_333333)
        }
    }

    /**
     * 获取涨跌颜色
     */
    @JvmStatic
    fun getStockChangeColor(context: Context, stock: Stock): Int {
        // The sign comes from StockColorUtils.getChangeValue, so the color follows whatever change
        // that helper derives from the stock.
        val increaseValue = StockColorUtils.getChangeValue(stock)
        return when {
            increaseValue > 0 -> ColorUtils.getColor(context, R.color.ggt_stock_red_color)
            increaseValue < 0 -> ColorUtils.getColor(context, R.color.ggt_stock_green_color)
            else -> ColorUtils.getColor(context, R.color.ggt_stock_gray_color)
        }
    }

    /**
     * 获取涨跌颜色
     */
    @JvmStatic
    fun getFloatColor(context: Context, value: Float): Int {
        // Like getRatioColor the threshold is 1, but exactly 1 and NaN give gray, and 0 counts as
        // any other value below 1, which is green.
        return when {
            value > 1 -> ColorUtils.getColor(context, R.color.ggt_stock_red_color)
            value < 1 -> ColorUtils.getColor(context, R.color.ggt_stock_green_color)
            else -> ColorUtils.getColor(context, R.color.ggt_stock_gray_color)
        }
    }

    /**
     * 获取颜色
     */
    @JvmStatic
    fun getColorValue(context: Context, value: Double): Int {
        return when {
            // Reads the colors straight from context.resources instead of ColorUtils, with the
            // same sign rule as getChangeColor.
            value > 0 -> context.resources.getColor(R.color.ggt_stock_red_color)
            value < 0 -> context.resources.getColor(R.color.ggt_stock_green_color)
            else -> context.resources.getColor(R.color.ggt_stock_gray_color)
        }
    }

    /**
     * 比较两个数值获取涨跌颜色
     */
    fun getCompareColor(context: Context, value: Double, base: Double): Int {
        // Equal values, and any comparison that involves NaN, fall through to gray.
        return when {
            value > base -> ColorUtils.getColor(context, R.color.ggt_stock_red_color)
            value < base -> ColorUtils.getColor(context, R.color.ggt_stock_green_color)
            else -> ColorUtils.getColor(context, R.color.ggt_stock_gray_color)
        }
    }

    /**
     * 按涨跌返回波动背景
     */
    fun getWaveBackgroundRes(value: Double): Int {
        return when {
            // Returns drawable ids, not color ints, so callers use the result as a background
            // resource.
            value > 0 -> R.drawable.bg_wave_red
            value < 0 -> R.drawable.bg_wave_green
            else -> R.drawable.bg_wave_gray
        }
    }

    /**
     * 格式化百分比, 原始 2 位小数, 末尾自动追加 '%'
     */
    @JvmStatic
    fun formatPercentValue(value: Double?, factor: Double = 1.0): String {
        // String.format prints the "%%" suffix as one '%'. For example, value 0.0123 with factor
        // 100 gives "1.23%". Null gives "--" before the factor is applied.
        return value?.let { formatWithUnit(it * factor, 2, "%%") } ?: "--"
    }

    /**
     * 格式化百分比
     * @param number
     * @param positiveNumber 是否带正号
     */
    @JvmStatic
    fun formatPercent2(number: Double, positiveNumber: Boolean): String {
        // For example, 3.5 with positiveNumber true gives "+3.50%", while zero and negative
        // numbers never get '+'.
        return formatNumber(number, 2, "%%", positiveNumber)
    }

    /**
     * 乘以因子后格式化百分比, 值为 null 返回 "--".
     */
    fun formatScaled(value: Double?, factor: Double = 1.0, signed: Boolean = true): String {
        // signed defaults to true, so positive results get '+' unless the caller turns it off.
        if (value == null) return "--"
        return formatNumber(value * factor, 2, "%%", signed)
    }

    /**
     * 乘以因子后格式化数值, 值为 null 返回 "--", 负数返回 "亏损"
     */
    fun formatScaledDecimal(value: Double?, factor: Double = 1.0): String {
        if (value == null) return "--"
        // Any negative product becomes "亏损" in formatDecimal, so only zero and positive values
        // come back as numbers.
        return formatDecimal(value * factor, 2)
    }

    // ----- 格式化数值类 -----

    /**
     * 格式化普适数值, 原始 2 位小数, 不带 %
     */
    @JvmStatic
    fun formatPlain(value: Double): String {
        // Uses formatNumber's defaults: two decimals, no suffix and no '+'.
        return formatNumber(value)
    }

    /**
     * 结果不为 "--" 时末尾追加 '%'
     */
    @JvmStatic
    fun appendPercent(result: String): String {
        // Only the exact "--" placeholder is left alone; any other text, including an empty
        // string, gets '%'.
        return if (result != "--") "$result%" else result
    }

    /**
     * 按交易所或市场返回市场代码
     */
    fun getMarketCode(exchange: String?, market: String?): String {
        // A non-null exchange is used even when it is empty; market is read only when exchange is
        // null. The checks run in order, so a futures code comes back unchanged in its own case,
        // while "nasdaq" maps to "US". Null or unknown input gives "".
        val exchangeOrMarket = exchange ?: market ?: ""
        return when {
            isFutures(exchangeOrMarket) -> exchangeOrMarket
            isUs(exchangeOrMarket) -> "US"
            isHk(exchangeOrMarket) -> "HK"
            isSh(exchangeOrMarket) -> "SH"
            isSz(exchangeOrMarket) -> "SZ"
            isBj(exchangeOrMarket) -> "BJ"
            else -> ""
        }
    }

    /**
     * 返回市场 地区大写代码转换
     */
    fun getExchangeDisplay(exchange: String): String {
        if (TextUtils.isEmpty(exchange)) return ""
        // The match ignores case, so "hk" and "HK" both become "HKEX"; every other non-empty code
        // is returned as given.
        if ("hk".equals(exchange, true)) return "HKEX"
        return exchange
    }

    /**
     * 格式化涨幅
     */
    fun formatSignedPercent(value: Double): String {
        return formatNumber(value, 2, "%%", true)
    }

    /**
     * 按交易所格式化数值
     */
    fun formatByExchange(exchange: String, value: Double): String {
        return when {
            // `or` is the non-short-circuit Boolean infix, so both predicates run. US and HK
            // values use 3 decimals, futures 0, and everything else 2.
            isUs(exchange) or isHk(exchange) -> formatNumber(value, 3)
            isFutures(exchange) -> formatNumber(value, 0)
            else -> formatNumber(value, 2)
        }
    }

    /**
     * 按交易所格式化数值, 正数带 '+'
     */
    fun formatSignedByExchange(exchange: String, value: Double): String {
        return when {
            // Unlike formatByExchange, futures get 3 decimals here, and only positive values get
            // '+'.
            isUs(exchange) or isHk(exchange) -> formatNumber(value, 3, "", true)
            isFutures(exchange) -> formatNumber(value, 3, "", true)
            else -> formatNumber(value, 2, "", true)
        }
    }

    /**
     * 0 返回 "0.00", 其余按万/亿单位格式化
     */
    fun formatUnit(value: Double, decimalPlace: Int = 2): String? {
        // Zero is handled here because formatLargeNumber would return "0" for it.
        return if (value == 0.0) "0.00" else formatLargeNumber(value, decimalPlace)
    }

    fun formatWithUnit(value: Double, decimalNum: Int, suffix: String): String {
        // Builds a pattern such as "%.2f%%". The suffix goes into the format string, so a literal
        // '%' must be passed as "%%".
        var result = String.format("%." + decimalNum + "f" + suffix, value)
        if (decimalNum == 2) {
            // A small negative number can round to "-0.00"; dropping the first character gives
            // "0.00". For example, -0.004 becomes "-0.00" and then "0.00". Only 2 and 3 decimals
            // get this treatment.
            if (result.startsWith("-0.00")) {
                result = result.removeRange(0, 1)
            }
        } else if (decimalNum == 3) {
            if (result.startsWith("-0.000")) {
                result = result.removeRange(0, 1)
            }
        }
        return result
    }

    /**
     * Two decimal places, the precision prices are shown with.
     */
    fun formatDecimal(value: Double): String = formatDecimal(value, 2)

    /**
     * 按指定的小数位数格式化, 负数返回 "亏损"
     */
    fun formatDecimal(value: Double, decimalCount: Int): String {
        val pattern = "%.${decimalCount}f"
        var result = String.format(pattern, value)
        if (decimalCount == 2) {
            if (result.startsWith("-0.00")) {
                result = result.removeRange(0, 1)
            }
        } else if (decimalCount == 3) {
            if (result.startsWith("-0.000")) {
                result = result.removeRange(0, 1)
            }
        }
        // The sign test uses the unrounded input, so any negative value, even -0.001, returns
        // "亏损". -0.0 passes the test (it is >= 0), and its printed "-0.00" is trimmed to "0.00"
        // above.
        return if (value >= 0) result else "亏损"
    }

    /**
     * 格式化数值, 正数前加 '+'
     */
    fun formatWithSign(value: Double, decimalPlace: Int, unit: String): String {
        // The unit goes into the pattern, so "%%" prints one '%'. Only strictly positive values
        // get '+'. Nothing trims a minus zero here, so -0.001 stays "-0.00".
        val pattern = "%.${decimalPlace}f$unit"
        val result = String.format(pattern, value)
        return if (value > 0) "+$result" else result
    }

    /**
     * 乘以因子后格式化带正号的百分比, 值为 null 返回 "--"
     */
    fun formatSignedScaled(value: Double?, factor: Double): String {
        // For example, 0.05 with factor 100 gives "+5.00%"; null gives "--".
        return value?.let { formatWithSign(it * factor, 2, "%%") } ?: "--"
    }

    fun formatData(total: Double?, decimalNumber: Int = 0, showPlus: Boolean = false): String {
        // decimalNumber defaults to 0, and '+' is added only when showPlus is set and total is
        // strictly positive.
        val result = when {
            total == null -> "--"
            showPlus && total > 0 -> "+" + MathUtils.format(total, decimalNumber)
            else -> MathUtils.format(total, decimalNumber)
        }
        return result
    }

    /**
     * 将数值转化为带万/亿单位的字符串
     */
    fun formatLargeNumber(doLongrating: Double?, decimalPlace: Int = 2): String? {
        // Null gives "--". Values of 100,000,000 and above are divided by 1e8 and tagged 亿:
        // 123,456,789 is formatted as 1.23456789 and then "亿" is appended.
        val data = doLongrating ?: return "--"
        if (data == 0.0) return "0"
        //不足一万
        if (data < 10_000) {
            // Every negative number is below 10,000, so negatives always take this branch and are
            // formatted unscaled with no unit. All three returns in this block make the same call.
            if ((data / 1_000).toInt() != 0) return format.NumberFormatUtils.formatNum(data, true, decimalPlace)
            if ((data / 100).toInt() != 0) return format.NumberFormatUtils.formatNum(data, true, decimalPlace)
            return format.NumberFormatUtils.formatNum(data, true, decimalPlace)
        }
        //大于一万, 小于一亿
        if (data < 100_000_000) {
            // Values from 10,000 up to 100,000,000 are divided by 10,000 and tagged 万: 56,780 is
            // formatted as 5.678 and then "万" is appended. toInt() stays within Int range because
            // data is below 1e8.
            if ((data.toInt() / (1_000 * 10_000)) != 0) return format.NumberFormatUtils.formatNum(data / 10_000, true, decimalPlace) + "万"
            if ((data.toInt() / 1_000_000) != 0) return format.NumberFormatUtils.formatNum(data / 10_000, true, decimalPlace) + "万"
            return format.NumberFormatUtils.formatNum(data / 10_000, true, decimalPlace) + "万"
        }
        //大于一亿
        return format.NumberFormatUtils.formatNum(data / 100_000_000, true, decimalPlace) + "亿"
    }

    /**
     * 返回市值
     */
    fun getMarketValue(stock: Stock): String {
        // An infinite product shows "--"; otherwise it is printed with three decimals. NaN is not
        // infinite, so it goes to String.format.
        val marketValue = stock.lastPrice * stock.tradingUnit
        return if (marketValue.isInfinite()) {
            "--"
        } else {
            String.format("%.3f", marketValue)
        }
    }

    /**
     * 创建上证指数股票
     */
    fun createStock(): Stock {
        // Fills only market, symbol and name from MarketIndex.SH; market is lowercased with the
        // default locale.
        val stock = Stock()
        val marketIndex = MarketIndex.SH
        stock.market = marketIndex.market.lowercase(Locale.getDefault())
        stock.symbol = marketIndex.code
        stock.name = marketIndex.n
        return stock
    }

    fun formatNumber(number: Double, decimalPlace: Int = 2, suffix: String = "", positiveSymbol: Boolean = false): String {
        // Trims a minus zero the same way as formatWithUnit. The '+' check uses the unrounded
        // number, so 0.001 with 2 places prints "+0.00".
        val format = String.format("%." + decimalPlace + "f" + suffix, number)
        var result = when (decimalPlace) {
            2 -> {
                if (format.startsWith("-0.00")) {
                    format.removeRange(0, 1)
                } else {
                    format
                }
            }
            3 -> {
                if (format.startsWith("-0.000")) {
                    format.removeRange(0, 1)
                } else {
                    format
                }
            }
            else -> format
        }
        if (positiveSymbol && number > 0) {
            result = "+$result"
        }
        return result
    }

    // ----- Stock 级别的 detail 读取 -----

    fun getAmountText(stock: Stock): String {
        val amount = NumberUtils.toDoubleOrZero(stock.dynaQuotation?.amount)
        return NumberFormatUtil.formatMoney(amount, 2)
    }

    @JvmStatic
    fun getVolumeText(stock: Stock): String {
        // For HS exchanges the volume is divided by 100 before formatNumWithUnitSpecial. Other
        // exchanges go through formatLargeNumber, with "" if it gives null. A missing quotation
        // gives "0.00".
        val volume = stock.dynaQuotation?.run {
            val result = volume
            if (stock.isHsExchange()) {
                format.NumberFormatUtils.formatNumWithUnitSpecial(result / 100.0, 2)
            } else {
                formatLargeNumber(volume.toDouble()) ?: ""
            }
        } ?: "0.00"
        return volume
    }

    fun getHighPriceText(stock: Stock): String {
        // High, low, preclose, open and change all take their decimal count from getDigits, so
        // they stay consistent for one stock.
        val highPrice = NumberUtils.toDoubleOrZero(stock.dynaQuotation?.highestPrice)
        val digits = getDigits(stock)
        return MathUtils.format(highPrice, digits)
    }

    fun getLowPriceText(stock: Stock): String {
        val lowPrice = NumberUtils.toDoubleOrZero(stock.dynaQuotation?.lowestPrice)
        val digits = getDigits(stock)
        return MathUtils.format(lowPrice, digits)
    }

    /**
     * 获取精度
     */
    fun getDigits(stock: Stock): Int {
        // Returns 3 only when both exchange and market are US or HK codes; a null or any other
        // code in either field gives 2. For example, exchange "HKEX" with market "HK" gives 3, and
        // exchange "SZ" gives 2.
        return if (isOtherMarket(stock.exchange)
            || isOtherMarket(stock.market)
        ) {
            I_OTHER_DIGIT
        } else {
            I_DOMESTIC_DIGIT
        }
    }

    /**
     * 获取数量
     */
    fun getTradingUnitText(stock: Stock): String {
        val tradingUnit = stock.tradingUnit
        // Zero and negative trading units both show "0".
        return (if (tradingUnit <= 0) "0" else "$tradingUnit")
    }

    @JvmStatic
    fun getUpDropPercent2(stock: Stock): String {
        val lastPrice = NumberUtils.toDoubleOrZero(stock.dynaQuotation?.lastPrice).toFloat()
        val preClosePrice = NumberUtils.toDoubleOrZero(stock.statistics?.preClosePrice).toFloat()
        return NumberFormatUtil.formatChangePercent(lastPrice, preClosePrice, 2)
    }

    fun getUpDropStr2(stock: Stock): String {
        val lastPrice = NumberUtils.toDoubleOrZero(stock.dynaQuotation?.lastPrice).toFloat()
        val preClosePrice = NumberUtils.toDoubleOrZero(stock.statistics?.preClosePrice).toFloat()
        val digits = getDigits(stock)
        // Unlike the percentage, the change amount uses the stock's getDigits precision.
        return NumberFormatUtil.formatChange(lastPrice, preClosePrice, digits)
    }

    fun getPreCloseText(stock: Stock): String {
        val preClose = NumberUtils.toDoubleOrZero(stock.statistics?.preClosePrice)
        val digits = getDigits(stock)
        return NumberFormatUtil.formatNum(preClose, false, digits)
    }

    fun getOpenPriceText(stock: Stock): String {
        val openPrice = NumberUtils.toDoubleOrZero(stock.statistics?.openPrice)
        val digits = getDigits(stock)
        return NumberFormatUtil.formatNum(openPrice, false, digits)
    }

    @JvmStatic
    fun getRatioText(stock: Stock, addSymbol: Boolean): String {
        val ratio = stock.dynaQuotation?.run {
            // With a quotation the ratio is formatted without a sign whatever addSymbol says;
            // addSymbol only affects the 0.0 fallback.
            format.NumberFormatUtils.formatNum(ratio, false, getDigits(stock))
        } ?: format.NumberFormatUtils.formatNum(0.0, addSymbol, getDigits(stock))
        return ratio
    }

    fun getAmplitude2(hkIndex: HKIndex): String {
        // High, low and previous close are turned into Float, and the amplitude is formatted with
        // 2 decimals.
        val max = hkIndex.high.toFloat()
        val min = hkIndex.low.toFloat()
        val preClose = hkIndex.preClose.toFloat()
        return NumberFormatUtil.getAmplitude(max, min, preClose, 2)
    }

    fun getHkVolumeText(hkIndex: HKIndex): String {
        return format.NumberFormatUtils.formatNumWithUnitSpecial(hkIndex.volume, 2)
    }

    fun getTurnoverRate(stock: Stock): String {
        return try {
            // A `return` inside this run block exits getTurnoverRate itself, not just the lambda.
            stock.dynaQuotation?.run {
                if (stock.isHsExchange) {
                    // HS stocks divide by the float share count, others by total shares. A value
                    // of zero or less falls back to stockDetail, and a failed conversion there is
                    // caught below.
                    var sharesOutTotalFloat = this.sharesOutTotalFloat.toDouble()
                    if (sharesOutTotalFloat <= 0) {
                        stock.stockDetail?.sharesOutTotalFloat?.run {
                            sharesOutTotalFloat = toDouble()
                        }
                    }
                    if (sharesOutTotalFloat > 0) {
                        // Turnover percent is volume * 100 / shares. A result of 100 or more is
                        // shown with 0 decimals, anything lower with 2. For example, volume 5,000
                        // and shares 200,000 give 2.5, shown with two decimals.
                        return if (volume.toDouble() * 100 / sharesOutTotalFloat >= 100) {
                            app.format.NumberFormatUtil.formatPercent(
                                (volume * 100).toDouble() / sharesOutTotalFloat, true, 0, false
                            )
                        } else {
                            app.format.NumberFormatUtil.formatPercent(
                                (volume * 100).toDouble() / sharesOutTotalFloat, true, 2, false
                            )
                        }
                    }
                } else {
                    var sharesOut = this.sharesOut.toDouble()
                    if (sharesOut <= 0) {
                        stock.stockDetail?.sharesOut?.run {
                            sharesOut = toDouble()
                        }
                    }
                    if (sharesOut > 0) {
                        return if (volume.toDouble() * 100 / sharesOut >= 100) {
                            app.format.NumberFormatUtil.formatPercent(
                                (volume * 100).toDouble() / sharesOut, true, 0, false
                            )
                        } else {
                            app.format.NumberFormatUtil.formatPercent((volume * 100).toDouble() / sharesOut, true, 2, false)
                        }
                    }
                }
            }
            // Reached when there is no quotation or no positive share count; it gives zero with 3
            // decimals, the same text the catch returns.
            app.format.NumberFormatUtil.formatPercent(0.0, true, 3, false)
        } catch (throwable: Throwable) {
            app.format.NumberFormatUtil.formatPercent(0.0, true, 3, false)
        }
    }

    @JvmStatic
    fun getExchangeLabelRes(exchange: String): Int {
        // Unknown codes get the SH label, as the SH codes themselves do.
        return when {
            isFutures(exchange) -> com.hyphenate.im.R.mipmap.ggt_item_label_fu
            isUs(exchange) -> com.hyphenate.im.R.mipmap.ggt_item_label_us
            isHk(exchange) -> com.hyphenate.im.R.mipmap.ggt_item_label_hk
            isSh(exchange) -> com.hyphenate.im.R.mipmap.ggt_item_label_sh
            isSz(exchange) -> com.hyphenate.im.R.mipmap.ggt_item_label_sz
            isBj(exchange) -> com.hyphenate.im.R.mipmap.ggt_item_label_bj
            else -> com.hyphenate.im.R.mipmap.ggt_item_label_sh
        }
    }

    /**
     * 获取总股本文本
     */
    fun getSharesOutText(stock: Stock): String {
        return try {
            stock.dynaQuotation?.run {
                var result = sharesOut.toDouble()
                if (result <= 0) {
                    stock.stockDetail?.let {
                        if (!TextUtils.isEmpty(it.sharesOut)) {
                            result = it.sharesOut.toDouble()
                        }
                    }
                }
                // This return exits getSharesOutText directly; positive counts go through
                // formatLargeNumber with 万/亿 units.
                if (result <= 0) return "0.00"
                "" + (formatLargeNumber(result, 2))
            } ?: "0.00"
        } catch (throwable: Throwable) {
            "0.00"
        }
    }

    fun getTtmDivText(stock: Stock): String {
        // NaN or infinite values show "0.000"; otherwise the value is formatted with
        // STR_LDS_DIFF_SIH decimals.
        return if (!stock.ttmdivshr.isNaN() && !stock.ttmdivshr.isInfinite()) format.NumberFormatUtils.format(
            stock.ttmdivshr,
            STR_LDS_DIFF_SIH
        ) else "0.000"
    }

    fun getDivRatio(stock: Stock): String {
        // For example, ttmdivshr 0.5 with lastPrice 10 gives 5.0, shown with two decimals plus
        // "%". A zero lastPrice gives infinity or NaN, which shows "0.00%".
        val divRatio = (stock.ttmdivshr / stock.lastPrice) * 100
        return if (!divRatio.isNaN() && !divRatio.isInfinite()) format.NumberFormatUtils.format(
            divRatio,
            decimalDigit
        ) + "%" else "0.00%"
    }

    fun getTtmEpsText(stock: Stock): String {
        val ttmeps = stock.ttmepsxclx
        return if (!ttmeps.isNaN() && !ttmeps.isInfinite()) format.NumberFormatUtils.format(
            ttmeps,
            STR_LDS_DIFF_SIH
        ) else "0.000"
    }

    // ----- 市场类型属性 -----

    /**
     * 是否为美股
     */
    fun isUs(exchangeOrMarket: String?): Boolean {
        // The match is exact after uppercasing with the default locale, and isHk through isFutures
        // work the same way. Null stays null and no list holds null, so null never matches.
        val column = exchangeOrMarket?.uppercase(Locale.getDefault())
        return STRS_US.contains(column)
    }

    /**
     * 是否为港股
     */
    fun isHk(exchangeOrMarket: String?): Boolean {
        val column = exchangeOrMarket?.uppercase(Locale.getDefault())
        return STRS_HK.contains(column)
    }

    /**
     * 是否为上证
     */
    fun isSh(exchangeOrMarket: String?): Boolean {
        val column = exchangeOrMarket?.uppercase(Locale.getDefault())
        return STRS_SH.contains(column)
    }

    /**
     * 是否为深证
     */
    fun isSz(exchangeOrMarket: String?): Boolean {
        val column = exchangeOrMarket?.uppercase(Locale.getDefault())
        return STRS_SZ.contains(column)
    }

    /**
     * 是否为北交所
     */
    fun isBj(exchangeOrMarket: String?): Boolean {
        val column = exchangeOrMarket?.uppercase(Locale.getDefault())
        return STRS_BJ.contains(column)
    }

    /**
     * 是否为纳斯达克ETF
     */
    fun isNasdaqEtf(name: String?): Boolean {
        // Names are uppercased as well, so "纳斯达克etf" matches; the Chinese characters are left as
        // they are.
        val column = name?.uppercase(Locale.getDefault())
        return STRS_NASDAQ_ETF.contains(column)
    }

    /**
     * 是否为期货
     */
    fun isFutures(exchangeOrMarket: String?): Boolean {
        val column = exchangeOrMarket?.uppercase(Locale.getDefault())
        return STRS_FUTURES.contains(column)
    }

    /**
     * 是否为ETF
     */
    fun isEtf(stock: Stock): Boolean {
        // Only an isEtf value of exactly 1 counts; a missing stockDetail gives false.
        return stock.stockDetail?.isEtf == 1
    }

    /**
     * 是否为恒指
     */
    fun isHsIndex(symbol: String?): Boolean {
        // The listed index symbols include their leading dot, so the symbol must carry it to
        // match.
        val column = symbol?.uppercase(Locale.getDefault())
        return STRS_HS_INDEX.contains(column)
    }

    /**
     * 是否为上金所
     */
    fun isSsge(exchange: String?): Boolean {
        // There is no uppercasing here: only the exact string "SSGE" matches, and null gives
        // false.
        return STRS_SSGE.contains(exchange)
    }

    /**
     * 是否既不是美股也不是港股
     */
    @JvmStatic
    fun isOtherMarket(type: String?): Boolean {
        // Null, empty and unknown codes all count as another market, because neither list matches
        // them.
        return !isUs(type) && !isHk(type)
    }

    /**
     * Decimal count for the TTM dividend-per-share and EPS texts.
     */
    private const val STR_LDS_DIFF_SIH = 3
    /**
     * Decimal count for the dividend ratio percentage.
     */
    private const val decimalDigit = 2

    /**
     * getDigits uses 3 when both codes are US or HK, and 2 in every other case.
     */
    private const val I_DOMESTIC_DIGIT = 3
    private const val I_OTHER_DIGIT = 2

    /**
     * 美股 NASDAQ纳斯达克 NYSE纽交所 AMEX美国证券交易所
     */
    private val STRS_US = arrayOf("US", "NASDAQ", "NYSE", "AMEX", "USINDEX", "USIDX")

    /**
     * 港股
     */
    private val STRS_HK = arrayOf("HK", "HKEX", "HKSE", "HKINDEX", "HKIDX")

    /**
     *  上证
     */
    private val STRS_SH = arrayOf("SH", "SHA")

    /**
     * 深证
     */
    private val STRS_SZ = arrayOf("SZ", "SZA")

    /**
     * 北交所
     */
    private val STRS_BJ = arrayOf("BJ", "BJA")

    /**
     * 期货
     */
    private val STRS_FUTURES = arrayOf("COMEX", "FU", "FHSI")

    /**
     * 恒指
     */
    private val STRS_HS_INDEX = arrayOf(".HSI", ".HSCE", ".HSCC")

    /**
     * 纳斯达克
     */
    private val STRS_NASDAQ_ETF = arrayOf("纳斯达克ETF", "纳斯达克100ETF")

    /**
     * 上金所
     */
    private val STRS_SSGE = arrayOf("SSGE")

    /**
     * Case-insensitive prefix test on market, so codes such as "sha" or "SZA" also match.
     */
    @JvmStatic
    fun isShOrSz(stock: Stock): Boolean {
        return stock.market.startsWith("SH", true) || stock.market.startsWith("SZ", true)
    }

    fun createShIndexInfo(): CategoryInfo {
        val info = CategoryInfo()
        val marketIndex = MarketIndex.SH
        info.setMarketCode(marketIndex.market, marketIndex.code)
        info.exchange = marketIndex.exchange
        info.type = 0
        // The cast assumes toQuoteObject returns a Stock; any other type throws
        // ClassCastException.
        val shIndex = marketIndex.toQuoteObject() as Stock
        // preClose is set only when completeStock returns a stock whose statistics carry a
        // preClosePrice; otherwise it keeps CategoryInfo's default.
        val stock = NBApplication.getInstance().completeStock(shIndex)
        val preClosePrice = stock?.statistics?.preClosePrice
        if (preClosePrice != null) {
            info.preClose = preClosePrice.toFloat()
        }
        return info
    }
}
