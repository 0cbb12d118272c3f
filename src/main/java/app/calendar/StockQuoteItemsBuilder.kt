/*
 * Turns a Stock's live quotation into the list of labelled, formatted and coloured cells shown as
 * the quote panel. A single pass reads every raw number from dynaQuotation, or zeroes them all
 * when it is absent. It then formats each value and picks its colour while the list is built. The
 * list is positional, so a view that draws the cells by index depends on this order.
 */
package app.calendar

import app.format.NumberFormatUtil
import app.math.MathUtils
import app.quote.StockColorHelper
import app.quote.detail.LanriVanData
import format.NumberFormatUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import text.appendPercent

/**
 * desc: 根据个股行情构建盘口数据列表
 */
object StockQuoteItemsBuilder{
    /**
     * Always returns 20 entries in this fixed order, including four empty LanriVanData()
     * placeholders. A null stock or quotation yields all-zero values.
     */
    fun buildQuoteItems(stock: Stock?): List<LanriVanData> {
        val dynaQuotation = stock?.dynaQuotation
        // The previous close is read from statistics on its own path, so it falls back to 0 even
        // when a quotation exists but statistics is null; the amplitude and average-price colour
        // use it.
        val preClosePrice = stock?.statistics?.preClosePrice?.toFloat() ?: 0f
        val high: Float
        val low: Float
        val netAsset: Double
        val permilleNetAsset: Double
        val volume: Double
        val pes: Double
        val totalMarketValue: Double
        val cirValue: Double
        val avg: Double
        val limitUp: Double
        val limitDown: Double
        val entrustRatio: Float
        var turnoverRate: Double
        val sharesOut: Double
        val peRatio: Double
        val sharesOutFloat: Double // 流通股本
        val afterFiveMinUpDown: Double

        // Every val is assigned in both branches so the list below can read them without null
        // checks.
        if (dynaQuotation != null) {
            volume = dynaQuotation.volume.toDouble() // 成交手
            high = dynaQuotation.highestPrice.toFloat() // 最高价
            low = dynaQuotation.lowestPrice.toFloat() // 最低价
            pes = dynaQuotation.pes // 市盈(静)
            totalMarketValue = dynaQuotation.totValue // 总市值
            cirValue = dynaQuotation.cirValue // 流通值
            netAsset = dynaQuotation.np // 内盘
            permilleNetAsset = dynaQuotation.wp // 外盘
            avg = dynaQuotation.avg// 均价
            limitUp = dynaQuotation.limitUp // 涨停价
            limitDown = dynaQuotation.limitDown // 跌停价
            // The ratio is scaled by 100 for percent display, e.g. committee 0.25 gives 25 and is
            // shown as 25.00 through appendPercent; its sign also picks the colour.
            entrustRatio = (dynaQuotation.committee.toFloat() * 100) // 委比
            turnoverRate = dynaQuotation.turnoverRate
            // A zero turnover rate is treated as missing and derived from volume and floating
            // shares, e.g. volume 5000 and float 1e8 give 5000*10000/1e8 = 0.5. The zero-float
            // check prevents dividing by zero.
            if (turnoverRate == 0.0 && dynaQuotation.sharesOutTotalFloat != 0.0) {
                turnoverRate = volume * 10000 / dynaQuotation.sharesOutTotalFloat
            }
            sharesOutFloat = dynaQuotation.sharesOutTotalFloat // 流通股本
            sharesOut = dynaQuotation.sharesOut // 总股本
            peRatio = dynaQuotation.peRatio
            // A null kindsUpdown gives 0.0; otherwise the five-minute change is scaled by 100,
            // e.g. 0.0123 becomes 1.23.
            afterFiveMinUpDown = dynaQuotation.kindsUpdown?.let { it.fiveMinsUpdown * 100 } ?: 0.0
        } else {
            high = 0.0f
            low = 0.0f
            volume = 0.0
            pes = 0.0
            netAsset = 0.0
            permilleNetAsset = 0.0
            totalMarketValue = 0.0
            cirValue = 0.0
            sharesOut = 0.0
            sharesOutFloat = 0.0
            avg = 0.0
            limitUp = 0.0
            limitDown = 0.0
            entrustRatio = 0.0f
            turnoverRate = 0.0
            peRatio = 0.0
            afterFiveMinUpDown = 0.0
        }
        // The empty LanriVanData() entries hold their grid positions so later cells keep their
        // index.
        return mutableListOf<LanriVanData>().apply {
            add(LanriVanData("涨停",
                NumberFormatUtil.formatNum(limitUp, false,2), R.color.ggt_stock_red_color))
            // Average and previous close both pass through MathUtils.format with 2 before they are
            // compared, so the colour follows their two-decimal forms.
            add(
                LanriVanData("均价",
                NumberFormatUtil.formatNum(avg, true,2) ,
                    StockColorHelper.getColorByDiff(MathUtils.format(avg,2).toFloat(), MathUtils.format(preClosePrice.toDouble(),2).toFloat())))
            add(LanriVanData("跌停",
                NumberFormatUtil.formatNum(limitDown,false,2),R.color.ggt_stock_green_color))
            add(
                LanriVanData("振幅",
                NumberFormatUtil.getAmplitude(high, low, preClosePrice, 2)))
            add(LanriVanData())
            add(LanriVanData())
            add(LanriVanData("5分钟涨速",
                NumberFormatUtil.formatNum(afterFiveMinUpDown,true,2).appendPercent(), StockColorHelper.getColorByValue(afterFiveMinUpDown.toFloat())))
            // Inner and outer volume, like total volume, are divided by 100 before unit
            // formatting, e.g. 250000 becomes 2500.
            add(LanriVanData("内盘",
                NumberFormatUtils.formatNumWithUnitSpecial(netAsset / 100, 2),R.color.ggt_stock_green_color))
            add(LanriVanData("总手", NumberFormatUtils.formatNumWithUnitSpecial(volume / 100.0)))
            add(LanriVanData("外盘",
                NumberFormatUtils.formatNumWithUnitSpecial(permilleNetAsset / 100, 2),com.hyphenate.im.R.color.common_quote_red))
            // The rate is multiplied by 100 for display, so the derived 0.5 above appears as 50.00
            // plus the percent suffix.
            add(
                LanriVanData("换手率",
                NumberFormatUtil.formatNum(turnoverRate * 100,true,2).appendPercent()))
            add(LanriVanData("委比",
                NumberFormatUtil.formatNum(entrustRatio.toDouble(), true, 2).appendPercent(),
                StockColorHelper.getColorByValue(entrustRatio)
            ))
            add(LanriVanData())
            add(LanriVanData())
            add(
                LanriVanData("流通股",
                NumberFormatUtils.formatNumWithUnitSpecial(sharesOutFloat, 2)))
            add(LanriVanData("市盈(静)", NumberFormatUtil.formatNum(pes, true, 2)))
            add(LanriVanData("流通值", NumberFormatUtils.formatNumWithUnitSpecial(cirValue)))
            add(LanriVanData("市盈(动)", NumberFormatUtil.formatNum(peRatio, true, 2)))
            add(LanriVanData("总股本", NumberFormatUtils.formatNumWithUnitSpecial(sharesOut, 2)))
            add(LanriVanData("总市值", NumberFormatUtils.formatNumWithUnitSpecial(totalMarketValue, 2)))
        }
    }
}
