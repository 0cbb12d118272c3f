/*
 * Formats prices, signed values and percentages for quote display. Each helper first picks a
 * fallback for zero, missing or nonpositive input, either the placeholder "- -" or a zero string,
 * and otherwise leaves the digits to DecimalUtils.formatScale, adding "+" and "%" where needed.
 * The stock helpers read lastPrice from dynaQuotation and preClosePrice from statistics and pass
 * them to the numeric helpers. The Zero variants differ only in showing zero strings instead of
 * the placeholder.
 */
package pattern.select

import com.lorneza.data.Stock
import chart.util2.DecimalUtils

/**
 * 报价格式化工具，统一行情展示中的数值、涨跌和百分比格式。
 */

fun formatNumber(target: Double, zeroAsNoData: Boolean, scale: Int): String {
    // Zero is replaced only when zeroAsNoData is false; with true, 0.0 is formatted like any other
    // value.
    if (!zeroAsNoData && target == 0.0) {
        return "- -"
    }
    return DecimalUtils.formatScale(target, scale)
}

fun formatSignedNumber(target: Double, zeroAsNoData: Boolean, scale: Int): String {
    if (!zeroAsNoData && target == 0.0) {
        return "- -"
    }
    var temp = DecimalUtils.formatScale(target, scale)
    // Only strictly positive values get "+"; zero and negative values keep the text formatScale
    // returns.
    temp = if (target > 0.0) {
        "+$temp"
    } else {
        temp
    }
    return temp
}

fun formatPercentValue(target: Double, zeroAsNoData: Boolean, scale: Int): String {
    // Unlike formatNumber, a zero here becomes "0.00%" whatever the scale.
    if (!zeroAsNoData && target == 0.0) {
        return "0.00%"
    }
    return DecimalUtils.formatScale(target, scale) + "%"
}

fun formatNumberZero(target: Double, zeroAsNoData: Boolean, scale: Int): String {
    if (!zeroAsNoData && target == 0.0) {
        return "0.00"
    }
    return DecimalUtils.formatScale(target, scale)
}

fun formatSignedNumberZero(target: Double, zeroAsNoData: Boolean, scale: Int): String {
    if (!zeroAsNoData && target == 0.0) {
        return "0.00"
    }
    var temp = DecimalUtils.formatScale(target, scale)
    temp = if (target > 0.0) {
        "+$temp"
    } else {
        temp
    }
    return temp
}

fun formatPercentFloat(target: Float, scale: Int): String {
    // Zero always gives the placeholder; there is no flag to turn this off.
    if (target == 0f) {
        return "- -"
    }
    // The value is rounded before the sign test, so the "+" follows the rounded value rather than
    // the raw float.
    val tempTarget = DecimalUtils.roundScale(target.toDouble(), scale).toFloat()
    val formatValue = DecimalUtils.formatScale(tempTarget.toDouble(), scale)
    val percentText = StringBuilder()
    if (tempTarget > 0) {
        percentText.append("+")
    }
    percentText.append(formatValue)
    percentText.append("%")
    return percentText.toString()
}

fun stockChangePercent(stock: Stock?, scaleNum: Int): String {
    if (stock?.dynaQuotation == null || stock.statistics == null)
        return "- -"
    return changePercent(
        stock.dynaQuotation.lastPrice.toFloat(),
        stock.statistics.preClosePrice.toFloat(),
        scaleNum
    )
}

fun stockPrice(stock: Stock?, scaleNum: Int, isShowPlus: Boolean): String {
    // statistics must be present too even though only lastPrice is read; false is passed so a zero
    // price shows the placeholder.
    if (stock?.dynaQuotation == null || stock.statistics == null)
        return "- -"

    return if (isShowPlus) {
        formatSignedNumber(stock.dynaQuotation.lastPrice, false, scaleNum)
    } else {
        formatNumber(stock.dynaQuotation.lastPrice, false, scaleNum)
    }
}

fun stockChangePercentZero(stock: Stock?, scaleNum: Int): String {
    if (stock?.dynaQuotation == null || stock.statistics == null)
        return "0.00%"

    return changePercentZero(
        stock.dynaQuotation.lastPrice.toFloat(),
        stock.statistics.preClosePrice.toFloat(),
        scaleNum
    )
}

fun stockPriceZero(stock: Stock?, scaleNum: Int, isShowPlus: Boolean): String {
    if (stock?.dynaQuotation == null || stock.statistics == null)
        return "0.00"

    return if (isShowPlus) {
        formatSignedNumberZero(stock.dynaQuotation.lastPrice, false, scaleNum)
    } else {
        formatNumberZero(stock.dynaQuotation.lastPrice, false, scaleNum)
    }
}

fun changePercent(lastPrice: Float, preClosePrice: Float, scaleNum: Int): String {
    // Without two positive prices no change can be computed, so the placeholder is returned.
    if (lastPrice <= 0 || preClosePrice <= 0)
        return "- -"

    // Both prices are rounded to three places first. Example: last 10.5 and previous close 10.0
    // give (0.5 / 10.0) * 100 = 5.0, formatted at scaleNum and prefixed with "+" because last
    // exceeds the previous close.
    val tempLastPrice = DecimalUtils.roundScale(lastPrice.toDouble(), 3).toFloat()
    val tempPreClosePrice = DecimalUtils.roundScale(preClosePrice.toDouble(), 3).toFloat()

    val changePriceScale =
        DecimalUtils.formatScale(
            ((tempLastPrice - tempPreClosePrice) / tempPreClosePrice * 100).toDouble(),
            scaleNum
        )

    val percentText = StringBuilder()
    // The sign comes from the rounded prices, so an equal pair gets no "+".
    if (tempLastPrice > tempPreClosePrice) {
        percentText.append("+")
    }
    percentText.append(changePriceScale).append("%")
    return percentText.toString()
}

fun changePercentZero(lastPrice: Float, preClosePrice: Float, scaleNum: Int): String {

    // Same computation as changePercent; only the fallback for nonpositive prices differs.
    if (lastPrice <= 0 || preClosePrice <= 0)
        return "0.00%"

    val tempLastPrice = DecimalUtils.roundScale(lastPrice.toDouble(), 3).toFloat()
    val tempPreClosePrice = DecimalUtils.roundScale(preClosePrice.toDouble(), 3).toFloat()

    val changePriceScale =
        DecimalUtils.formatScale(
            ((tempLastPrice - tempPreClosePrice) / tempPreClosePrice * 100).toDouble(),
            scaleNum
        )

    val percentText = StringBuilder()
    if (tempLastPrice > tempPreClosePrice) {
        percentText.append("+")
    }
    percentText.append(changePriceScale).append("%")
    return percentText.toString()
}
