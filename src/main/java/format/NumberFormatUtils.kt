package format

import android.content.Context
import com.lorneza.data.Status
import com.lorneza.data.Stock
import com.nortevio.silver.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Number texts of the quote pages: plain numbers with a fixed count of decimals, changes and
 * change percents, big amounts in 万 / 亿, and the quote fields of a Stock (price, open, high,
 * low, previous close, amplitude, amount, valuation ...). A value that is missing (0, or no
 * quotation block) is shown as "--". The colour functions give a colour resource (red up, green
 * down, gray unchanged) that the pages pass through their theme. The boolean of the number forms
 * is no sign: callers pass true for prices and amounts and put any sign of their own before the
 * text; only changes get a "+".
 */
object NumberFormatUtils {

    private const val NONE = "--"

    // ---- plain numbers ----

    /** value with [digits] decimals, rounded half up, no sign of its own. */
    @JvmStatic
    fun formatNumber(value: Double, flag: Boolean, digits: Int): String = signed(value, false, digits)

    /** value with [digits] decimals, rounded half up; with [withSign] a positive value gets "+". */
    private fun signed(value: Double, withSign: Boolean, digits: Int): String {
        if (value.isNaN() || value.isInfinite()) return NONE
        val text = BigDecimal.valueOf(value).setScale(digits.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()
        return if (withSign && value > 0 && !text.matches(Regex("0(\\.0*)?"))) "+$text" else text
    }

    /** Same as [formatNumber]. */
    @JvmStatic
    fun formatNum(value: Double, withSign: Boolean, digits: Int): String = formatNumber(value, withSign, digits)

    /** Same as [formatNumber]. */
    @JvmStatic
    fun formatPrice(value: Double, withSign: Boolean, digits: Int): String = formatNumber(value, withSign, digits)

    /** Same as [formatNumber]. */
    @JvmStatic
    fun format(value: Double, withSign: Boolean, digits: Int): String = formatNumber(value, withSign, digits)

    /** value with [digits] decimals, no sign. */
    @JvmStatic
    fun format(value: Double, digits: Int): String = formatNumber(value, false, digits)

    /** value with [digits] decimals, in 万 from 10000 and in 亿 from 1e8. */
    @JvmStatic
    @JvmOverloads
    fun formatNumWithUnitSpecial(value: Double, digits: Int = 2): String = when {
        Math.abs(value) < 10000 -> formatNumber(value, false, digits)
        Math.abs(value) < 100000000 -> formatNumber(value / 10000, false, digits) + "万"
        else -> formatNumber(value / 100000000, false, digits) + "亿"
    }

    /** A volume: whole under 10000, then in 万 and 亿 with 2 decimals. */
    @JvmStatic
    fun formatVolume(volume: Number): String {
        val value = volume.toDouble()
        return if (Math.abs(value) < 10000) formatNumber(value, false, 0) else formatNumWithUnitSpecial(value, 2)
    }

    @JvmStatic
    fun formatPlayCount(count: Number?): String = formatCount(count)

    @JvmStatic
    fun formatPraiseCount(count: Number?): String = formatCount(count)

    /** A count: as is under 10000, then in 万 and 亿 with one decimal; null is 0. */
    @JvmStatic
    fun formatCount(count: Number?): String {
        val value = count?.toDouble() ?: 0.0
        return when {
            value < 10000 -> count?.toLong()?.toString() ?: "0"
            value < 100000000 -> formatNumber(value / 10000, false, 1) + "万"
            else -> formatNumber(value / 100000000, false, 1) + "亿"
        }
    }

    // ---- change and change percent from a price and the previous close ----

    /** last − preClose with [digits] decimals and a sign. */
    @JvmStatic
    fun formatChange(last: Float, preClose: Float, digits: Int): String =
        signed(last.toDouble() - preClose.toDouble(), true, digits)

    /** (last − preClose) / preClose as a signed percent, e.g. "+1.25%"; "--" without a previous close. */
    @JvmStatic
    fun formatChangePercent(last: Float, preClose: Float, digits: Int): String {
        if (preClose == 0f) return NONE
        return signed((last.toDouble() - preClose) / preClose * 100, true, digits) + "%"
    }

    /** Same as [formatChangePercent]. */
    @JvmStatic
    fun formatUpDownPercent(last: Float, preClose: Float, digits: Int): String = formatChangePercent(last, preClose, digits)

    /** Same as [formatChangePercent]. */
    @JvmStatic
    fun calcChange(last: Float, preClose: Float, digits: Int): String = formatChangePercent(last, preClose, digits)

    /**
     * The change percent of [last] against [preClose]; "停牌" (suspended) when there is no last
     * price, null when there is no previous close to compare with.
     */
    @JvmStatic
    fun formatChangeRate(last: Float, preClose: Float, digits: Int): String? {
        if (preClose == 0f) return null
        if (last == 0f) return "停牌"
        return formatChangePercent(last, preClose, digits)
    }

    // ---- colours ----

    /** Red for a rise, green for a fall, gray for no change. */
    @JvmStatic
    fun getChangeColor(context: Context, change: Float): Int = when {
        change > 0 -> R.color.common_quote_red
        change < 0 -> R.color.common_quote_green
        else -> R.color.common_quote_gray
    }

    /** Same as [getChangeColor]. */
    @JvmStatic
    fun colorOf(context: Context, change: Float): Int = getChangeColor(context, change)

    /** The colour of the stock's last price against its previous close. */
    @JvmStatic
    fun getChangeColor(context: Context, stock: Stock?): Int = compareColor(context, last(stock), preClose(stock))

    @JvmStatic
    fun changeType(context: Context, stock: Stock?): Int = getChangeColor(context, stock)

    /** The colour of [price] against [reference]. */
    @JvmStatic
    fun getPriceColor(context: Context, price: Float, reference: Float): Int = getChangeColor(context, price - reference)

    /** The price colours of the optional list: fd_module_price_red / _green / _black. */
    @JvmStatic
    fun getPriceColorRes(context: Context, stock: Stock?): Int {
        val last = last(stock)
        val pre = preClose(stock)
        return when {
            last == 0.0 || pre == 0.0 || last == pre -> R.color.fd_module_price_black
            last > pre -> R.color.fd_module_price_red
            else -> R.color.fd_module_price_green
        }
    }

    @JvmStatic
    fun getStockChangeColor(context: Context, stock: Stock?): Int = getChangeColor(context, stock)

    @JvmStatic
    fun getPriceColor(context: Context, stock: Stock?): Int = getChangeColor(context, stock)

    @JvmStatic
    fun getOpenColor(context: Context, stock: Stock?): Int = compareColor(context, stock?.statistics?.openPrice ?: 0.0, preClose(stock))

    @JvmStatic
    fun getHighestColor(context: Context, stock: Stock?): Int = compareColor(context, stock?.dynaQuotation?.highestPrice ?: 0.0, preClose(stock))

    @JvmStatic
    fun getLowestColor(context: Context, stock: Stock?): Int = compareColor(context, stock?.dynaQuotation?.lowestPrice ?: 0.0, preClose(stock))

    /** Gray when either price is missing. */
    private fun compareColor(context: Context, price: Double, preClose: Double): Int =
        if (price == 0.0 || preClose == 0.0) getChangeColor(context, 0f)
        else getChangeColor(context, (price - preClose).toFloat())

    // ---- quote fields of a stock ----

    private fun last(stock: Stock?): Double = stock?.dynaQuotation?.lastPrice ?: 0.0

    private fun preClose(stock: Stock?): Double = stock?.statistics?.preClosePrice ?: 0.0

    private fun price(stock: Stock, value: Double): String =
        if (value == 0.0) NONE else formatNumber(value, false, stock.decimalDigits)

    /** The last price with the stock's decimals. */
    @JvmStatic
    fun formatPrice(stock: Stock): String = price(stock, last(stock))

    /** Same as [formatPrice] (the close while the market is closed). */
    @JvmStatic
    fun formatClosePrice(stock: Stock): String = price(stock, last(stock))

    @JvmStatic
    fun formatOpenPrice(stock: Stock): String = price(stock, stock.statistics?.openPrice ?: 0.0)

    @JvmStatic
    fun formatHightest(stock: Stock): String = price(stock, stock.dynaQuotation?.highestPrice ?: 0.0)

    @JvmStatic
    fun formatLowest(stock: Stock): String = price(stock, stock.dynaQuotation?.lowestPrice ?: 0.0)

    /** Highest price of the last 52 weeks. */
    @JvmStatic
    fun format52Hightest(stock: Stock): String = price(stock, stock.dynaQuotation?.wk52High ?: 0.0)

    /** Lowest price of the last 52 weeks. */
    @JvmStatic
    fun format52Lowest(stock: Stock): String = price(stock, stock.dynaQuotation?.wk52Low ?: 0.0)

    @JvmStatic
    fun formatPreClose(stock: Stock): String = price(stock, preClose(stock))

    /** last − previous close, signed, with the stock's decimals. */
    @JvmStatic
    fun formatUpDrop(stock: Stock): String {
        if (last(stock) == 0.0 || preClose(stock) == 0.0) return NONE
        return signed(last(stock) - preClose(stock), true, stock.decimalDigits)
    }

    @JvmStatic
    fun formatChange(stock: Stock): String = formatUpDrop(stock)

    /** The signed change percent with 2 decimals, e.g. "-0.85%". */
    @JvmStatic
    fun formatUpDropPercent(stock: Stock?): String {
        if (stock == null || last(stock) == 0.0 || preClose(stock) == 0.0) return NONE
        return signed((last(stock) - preClose(stock)) / preClose(stock) * 100, true, 2) + "%"
    }

    @JvmStatic
    fun getUpDropPercent(stock: Stock?): String = formatUpDropPercent(stock)

    /** The last price with the stock's decimals. */
    @JvmStatic
    fun getLastPrice(stock: Stock): String = formatPrice(stock)

    /**
     * The quote's time (GMT seconds) in [pattern]: in US Eastern time for US stocks, else in the
     * device's time zone; "--" without a time.
     */
    @JvmStatic
    fun formatTime(stock: Stock, pattern: String): String {
        val seconds = stock.dynaQuotation?.time ?: 0L
        if (seconds == 0L) return NONE
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        if (stock.isUsExchange) {
            format.timeZone = TimeZone.getTimeZone("America/New_York")
        }
        return format.format(Date(seconds * 1000))
    }

    @JvmStatic
    fun formatChangePercent(stock: Stock): String = formatUpDropPercent(stock)

    /** (high − low) / previous close, in percent with 2 decimals. */
    @JvmStatic
    fun formatAmplitude(stock: Stock): String {
        val high = stock.dynaQuotation?.highestPrice ?: 0.0
        val low = stock.dynaQuotation?.lowestPrice ?: 0.0
        if (high == 0.0 || low == 0.0 || preClose(stock) == 0.0) return NONE
        return formatNumber((high - low) / preClose(stock) * 100, false, 2) + "%"
    }

    /** Turnover in money, in 万 / 亿. */
    @JvmStatic
    fun formatAmount(stock: Stock): String = big(stock.dynaQuotation?.amount ?: 0.0)

    /** Traded volume (shares), in 万 / 亿. */
    @JvmStatic
    fun formatVolumn(stock: Stock): String = big((stock.dynaQuotation?.volume ?: 0L).toDouble())

    /** Total market value: the quote's value, else last price × total shares. */
    @JvmStatic
    fun formatTotalMarketPrice(stock: Stock): String {
        val total = stock.dynaQuotation?.totValue ?: 0.0
        return big(if (total != 0.0) total else last(stock) * stock.sharesOut)
    }

    /** Turnover rate in percent, 2 decimals. */
    @JvmStatic
    fun formatTurnoverRate(stock: Stock): String {
        val quote = stock.dynaQuotation ?: return NONE
        if (!quote.hasTurnoverRate && quote.turnoverRate == 0.0) return NONE
        return formatNumber(quote.turnoverRate, false, 2) + "%"
    }

    /** The quote's price/earnings ratio, 2 decimals. */
    @JvmStatic
    fun formatPeRatio(stock: Stock): String {
        val pe = stock.dynaQuotation?.peRatio ?: 0.0
        return if (pe == 0.0) NONE else formatNumber(pe, false, 2)
    }

    /** Price/earnings over the last twelve months: last price / earnings per share TTM. */
    @JvmStatic
    fun formatSyttm(stock: Stock): String {
        if (stock.netProfTTM == 0.0 || last(stock) == 0.0) return NONE
        return formatNumber(last(stock) / stock.netProfTTM, false, 2)
    }

    /** Net assets per share (US stocks). */
    @JvmStatic
    fun formatMeiguJzc(stock: Stock): String {
        val nav = netAssetsPerShare(stock)
        return if (nav == 0.0) NONE else formatNumber(nav, false, 2)
    }

    /** Price / book: last price / net assets per share. */
    @JvmStatic
    fun formatSjl(stock: Stock): String {
        val nav = netAssetsPerShare(stock)
        if (nav == 0.0 || last(stock) == 0.0) return NONE
        return formatNumber(last(stock) / nav, false, 2)
    }

    private fun netAssetsPerShare(stock: Stock): Double {
        val quote = stock.dynaQuotation
        return if (quote != null && quote.hasNav) quote.nav else stock.nav
    }

    /** The trading state of the stock as shown on the quote pages; "" when it has none. */
    @JvmStatic
    fun formatMarketStatus(stock: Stock?): String = when (stock?.status ?: 0) {
        Status.TypeInst_Trade_Ing, Status.TypeInst_Trade_Start, Status.TypeInst_Trade_QuotationOnly -> "盘中"
        Status.TypeInst_Trade_Rest, Status.TypeInst_Trade_IntradayClose -> "午间休市"
        Status.TypeInst_Trade_Close, Status.TypeInst_Trade_NoActiveSession -> "已收盘"
        Status.TypeInst_Trade_OpenAuction, Status.TypeInst_Trade_VolatilityAuction,
        Status.TypeInst_Trade_IntradayAuction, Status.TypeInst_Trade_ClosingAuction -> "集合竞价"
        Status.TypeInst_Trade_PreMarket -> "盘前交易"
        Status.TypeInst_Trade_PostMarket -> "盘后交易"
        Status.TypeInst_Trade_Halted, Status.TypeInst_Trade_Halted_OneHour, Status.TypeInst_Trade_Halted_OneDay,
        Status.TypeInst_Trade_Halted_Continuity, Status.TypeInst_Trade_Halted_Middle,
        Status.TypeInst_Trade_Pause -> "停牌"
        Status.TypeInst_Trade_Halted_HalfDay -> "休市"
        Status.TypeInst_Trade_Initialize, Status.TypeInst_Trade_WaitForStart -> "未开盘"
        Status.TypeInst_Trade_DelistStart -> "退市"
        else -> ""
    }

    // ---- names of the plate detail page ----

    /** Colour of the last price against the previous close. */
    @JvmStatic
    fun getChangeValue(context: Context, stock: Stock?): Int = getChangeColor(context, stock)

    /** The average price. */
    @JvmStatic
    fun formatNetValue(stock: Stock): String = price(stock, stock.dynaQuotation?.avg ?: 0.0)

    @JvmStatic
    fun getNetValueChange(context: Context, stock: Stock?): Int = compareColor(context, stock?.dynaQuotation?.avg ?: 0.0, preClose(stock))

    @JvmStatic
    fun formatHighPrice(stock: Stock): String = formatHightest(stock)

    @JvmStatic
    fun getHighPriceChange(context: Context, stock: Stock?): Int = getHighestColor(context, stock)

    @JvmStatic
    fun formatLowPrice(stock: Stock): String = formatLowest(stock)

    @JvmStatic
    fun getLowPriceChange(context: Context, stock: Stock?): Int = getLowestColor(context, stock)

    /** Turnover in money. */
    @JvmStatic
    fun formatTurnover(stock: Stock): String = formatAmount(stock)

    /** Total market value. */
    @JvmStatic
    fun formatMarketValue(stock: Stock): String = formatTotalMarketPrice(stock)

    /** Traded volume. */
    @JvmStatic
    fun formatVolumeRatio(stock: Stock): String = formatVolumn(stock)

    /** Total shares: the quote's, else the stock's. */
    @JvmStatic
    fun formatTotalShares(stock: Stock): String {
        val total = stock.dynaQuotation?.totStock ?: 0.0
        return big(if (total != 0.0) total else stock.sharesOut)
    }

    /** Shares in free float: the quote's, else the stock's. */
    @JvmStatic
    fun formatFloatShares(stock: Stock): String {
        val float = stock.dynaQuotation?.cirStock ?: 0.0
        return big(if (float != 0.0) float else stock.sharesOutTotalFloat)
    }

    @JvmStatic
    fun getMarketStatus(stock: Stock?): String = formatMarketStatus(stock)

    /** Under 10000 as is (2 decimals), then in 万 and 亿 with 2 decimals; 0 is "--". */
    private fun big(value: Double): String = when {
        value == 0.0 -> NONE
        Math.abs(value) < 10000 -> formatNumber(value, false, 2)
        Math.abs(value) < 100000000 -> formatNumber(value / 10000, false, 2) + "万"
        else -> formatNumber(value / 100000000, false, 2) + "亿"
    }
}
