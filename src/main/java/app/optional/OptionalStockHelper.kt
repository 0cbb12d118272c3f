/*
 * Turns a Stock quote into the display strings and colours of an OptionalListModel row, and offers
 * a few shared helpers around that. createModel builds a new model and hands it to fillModel.
 * fillModel reads dynaQuotation and statistics, falls back to zero prices or "--" text where they
 * are missing, and sends each column through formatVolume, the price formatters and the
 * change-colour helpers. getChangeColor and the highest/lowest colour helpers return colour
 * resource ids, which fillModel resolves to colour values with ColorUtils.getColor. The object
 * also keeps process-wide state (a quote flag and a model cache map) and runAfterDelay, a
 * lifecycle-bound main-thread callback.
 */
package app.optional

import android.content.Context
import androidx.annotation.ColorRes
import androidx.lifecycle.LifecycleOwner
import app.base.arch.ResultObserver
import app.stock.format.StockFormatter
import app.util.DateFormatter
import app.util.DrawableFactory
import app.util.MmkvUtils
import app.util.NumberFormatUtils
import app.util2.StockUtils
import app.ext.ColorUtils
import app.quote.avgchart.AvgChartManager
import app.quote.optional.OptionalHeadStore
import format.NumberFormatUtil
import chart.util2.DecimalUtils
import com.lorneza.data.Stock
import com.hyphenate.im.R
import com.soltetec.newstar.module.quote.quote.data.OptionLabelHead
import com.soltetec.newstar.module.quote.quote.data.OptionalListModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object OptionalStockHelper {
    /**
     * getModelCache returns this same instance, so a change made through one caller is seen by
     * every other caller; this object itself never adds to it.
     */
    private var modelCache: HashMap<String, OptionalListModel> = HashMap()
    /**
     * Process-wide flag, only written by setQuoteEnabled and read by isQuoteEnabled.
     */
    private var quoteEnabled: Boolean = false

    @JvmStatic
    fun setQuoteEnabled(enabled: Boolean) {
        quoteEnabled = enabled
    }

    /**
     * runAfterDelay for Java callers, whose void method references are no () -> Unit.
     */
    @JvmStatic
    fun checkAndRun(owner: LifecycleOwner, block: Runnable) = runAfterDelay(owner) { block.run() }

    /**
     * Cancels every AvgChartManager subscription at once, even when block is null, then waits 500
     * ms and invokes block on the main thread. The timer is bound to owner's lifecycle through
     * AutoDispose, so if that scope ends first the subscription is disposed and block never runs.
     */
    @JvmStatic
    fun runAfterDelay(owner: LifecycleOwner, block: (() -> Unit)?) {
        AvgChartManager.unsubscribeAll()

        //延迟 0.5 s 后在主线程执行
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`<ObservableSubscribeProxy<Long>>(
                        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))
                ).subscribeWith(object : ResultObserver<Long>() {
                    // The timer emits once, so block runs at most once per call.
                    override fun onNext(t: Long) {
                        block?.invoke()
                    }
                })
    }

    @JvmStatic
    fun isQuoteEnabled(): Boolean {
        return quoteEnabled
    }

    @JvmStatic
    fun getModelCache(): HashMap<String, OptionalListModel> {
        return modelCache
    }

    /**
     * Builds the header list from the cached heads on each call, using a new OptionalHeadStore.
     * Only heads that are not gone and are label type are kept. The two-screen percent head then
     * goes right after the first least_price head, e.g. [name, least_price, volume] becomes [name,
     * least_price, percent, volume]. With no least_price head, nothing is inserted.
     */
    @JvmStatic
    fun getOptionLabels(): List<OptionLabelHead> {
        val optionalHeadStore = OptionalHeadStore()
        val cachedHeadList = optionalHeadStore.loadCachedHeads()
        val headList = cachedHeadList.filter { it.notGone() && it.isLabelType }.toMutableList()
        //在 least_price 列之后插入额外的表头
        val leastPriceIndex = headList.indexOfFirst { "least_price" == it.type }
        if (leastPriceIndex >= 0) {
            val leastPriceLabel = optionalHeadStore.getTwoScreenPercentHead()
            headList.add(leastPriceIndex + 1, leastPriceLabel)
        }
        return headList
    }

    @JvmStatic
    fun readBooleanSetting(key: String, default: Boolean): Boolean {
        // Every setting is read from the same fixed MMKV file name, and default is passed through
        // to getBooleanOrDefault.
        return MmkvUtils.getBooleanOrDefault("optional_quotation_setting_file", key, default)
    }

    @JvmStatic
    fun getHighestPriceColor(context: Context, quotation: Stock): Int {
        val quotationDynamic = quotation.dynaQuotation
        return if (quotationDynamic != null && quotation.statistics != null) {
            val change = (quotationDynamic.highestPrice - quotation.statistics.preClosePrice).toFloat()
            getChangeColor(context, change)
        } else {
            getChangeColor(context, 0f)
        }
    }

    /**
     * Same as getHighestPriceColor but uses the day's low, so a low below the previous close gives
     * green.
     */
    @JvmStatic
    fun getLowestPriceColor(context: Context, quotation: Stock): Int {
        val quotationDynamic = quotation.dynaQuotation
        return if (quotationDynamic != null && quotation.statistics != null) {
            val change = (quotationDynamic.lowestPrice - quotation.statistics.preClosePrice).toFloat()
            getChangeColor(context, change)
        } else {
            getChangeColor(context, 0f)
        }
    }

    /**
     * Scales change by 1000 and truncates toward zero, so only moves of at least 0.001 either way
     * count. For example, 0.0009 gives 0 and the neutral dark text, 0.001 gives 1 and red, and
     * -0.002 gives -2 and green. Huge values clamp to the Int range and keep their sign, and NaN
     * converts to 0. The result is a resource id, not a resolved colour.
     */
    @ColorRes
    @JvmStatic
    fun getChangeColor(context: Context, change: Float): Int {
        return when ((change * 1000f).toInt()) {
            in 1..Int.MAX_VALUE -> {
                R.color.common_quote_red
            }
            in Int.MIN_VALUE..-1 -> {
                R.color.common_quote_green
            }
            else -> {
                R.color.common_text_deep_black
            }
        }
    }

    @JvmStatic
    fun getResourceId(context: Context, name: String, className: String): Int {
        // className is passed as the resource type, such as "drawable", and the lookup is in this
        // app's package; Android returns 0 when nothing matches.
        return context.resources.getIdentifier(name, className, context.packageName)
    }

    /**
     * US, Hong Kong, HS index, US index and futures volumes stay in shares with suffix 股; all
     * others are divided by 100 into lots with suffix 手. The scaled value then picks a unit: below
     * 1e4 with no decimals, below 1e8 in 万 (1e4), below 1e12 in 亿 (1e8), otherwise in 万亿 (1e12),
     * each with two decimals. For example, 1,234,567 in another market becomes 12,345.67 lots,
     * about 1.23万手.
     */
    @JvmStatic
    fun formatVolume(volume: Long, exChange: String, marketCode: String): String {
        var v = volume.toFloat()
        val suffix = if (StockFormatter.isUs(exChange) || StockFormatter.isHk(exChange) || StockFormatter.isHsIndex(exChange) || StockUtils.isUsIndexCode(marketCode) || StockFormatter.isFutures(exChange)) {
            "股"
        } else {
            v /= 100
            "手"
        }
        val ret: String
        when {
            v < 1e4f -> {
                ret = DecimalUtils.formatScale(v.toDouble(), 0) + suffix
            }
            v < 1e8f -> {
                ret = DecimalUtils.formatScale((v / 10000).toDouble(), 2) + "万" + suffix
            }
            v < 1e12f -> {
                ret = DecimalUtils.formatScale((v / 100000000).toDouble(), 2) + "亿" + suffix
            }
            else -> {
                ret = DecimalUtils.formatScale((v / 1e12f).toDouble(), 2) + "万亿" + suffix
            }
        }
        return ret
    }

    /**
     * 格式化价格
     */
    @JvmStatic
    fun formatOptionalPrice(data: Stock): String {
        // Uses the stock's own decimalDigits, whereas fillModel's non-futures columns use
        // StockUtils.getMarketRank.
        return format.NumberFormatUtils.formatNum(data.optionalPrice, false, data.decimalDigits)
    }

    /**
     * 格式化开盘价
     */
    @JvmStatic
    fun formatOpenPrice(data: Stock): String {
        // Without statistics it formats 0.0 with three decimals instead of the stock's digits.
        return data.statistics?.let {
            format.NumberFormatUtils.formatNum(it.openPrice, false, data.decimalDigits)
        } ?: format.NumberFormatUtils.formatNum(0.0, false, 3)
    }

    /**
     * 根据个股数据创建列表模型
     */
    @JvmStatic
    fun createModel(context: Context, item: Stock): OptionalListModel {
        // Always returns a new model; to reuse an existing one, call fillModel directly.
        val model = OptionalListModel()
        fillModel(context, model, item)
        return model
    }

    /**
     * 用个股数据填充模型
     */
    @JvmStatic
    fun fillModel(context: Context, model: OptionalListModel, item: Stock) {
        // A delisted stock gets a text string in place of the change percent, and its percent
        // badge, percent text and price turn grey. The other columns are still filled from the
        // quote.
        val isDelist = isDelistStatus(item.status)
        val future = item.isFuExchange()
        val defaultColor = ColorUtils.getColor(context, R.color.common_text_deep_black)
        // Stamps a zero or negative createTime with the current time on the caller's Stock before
        // copying, so both the copied stock and optionalDay carry that date; this mutates item.
        if (item.createTime <= 0) {
            item.createTime = System.currentTimeMillis()
        }
        // Copies into the model's existing stock object rather than replacing it.
        model.stock.copy(item)
        // Without dynaQuotation all three prices are 0.0, and without statistics the previous
        // close is 0.0. Later columns check the null cases themselves where "--" is wanted.
        val price = item.dynaQuotation?.let {
            Triple(it.highestPrice, it.lowestPrice, it.lastPrice)
        } ?: Triple(0.0, 0.0, 0.0)
        val (highestPrice, lowestPrice, lastPrice) = price
        val preClosePrice = item.statistics?.preClosePrice ?: 0.0
        //涨跌幅
        val upDownPercent = if (isDelist) {
            context.getString(com.nortevio.silver.R.string.text_optional_stock_delist)
        } else {
            format.NumberFormatUtils.formatUpDownPercent(lastPrice.toFloat(), preClosePrice.toFloat(), 2)
        }
        model.upDownPercent = upDownPercent
        model.upDownPercentBg = if (isDelist) {
            DrawableFactory.createCodeAccountDrawable(context, 4, ColorUtils.getColor(context, com.nortevio.silver.R.color.ggt_stock_gray_bg_color))
        } else {
            DrawableFactory.createCodeAccountDrawable(context, 4, StockFormatter.getStockChangeColor(context, item))
        }
        // The two-screen percent reuses the same text; only its colour is set separately.
        model.upDownPercentTwoSc = model.upDownPercent
        model.upDownPercentTwoScColor = if (isDelist) {
            ColorUtils.getColor(context, com.nortevio.silver.R.color.ggt_stock_gray_stop_text_price_color)
        } else {
            StockFormatter.getStockChangeColor(context, item)
        }
        //价格
        val leastPrice = if (future) {
            app.stockformat.NumberFormatUtils.formatLeastPrice(item)
        } else {
            format.NumberFormatUtils.formatNum(lastPrice, false, StockUtils.getMarketRank(item))
        }
        model.leastPrice = leastPrice
        model.leastPriceColor = if (isDelist) {
            ColorUtils.getColor(context, com.nortevio.silver.R.color.ggt_stock_gray_stop_text_price_color)
        } else {
            StockFormatter.getStockChangeColor(context, item)
        }
        //涨跌值
        val upDownPrice = if (future) {
            app.stockformat.NumberFormatUtils.formatUpDownPrice(item)
        } else {
            val decimalsDigits = StockUtils.getMarketRank(item)
            NumberFormatUtil.formatChange(lastPrice.toFloat(), preClosePrice.toFloat(), decimalsDigits)
        }
        model.upDownPrice = upDownPrice
        //涨跌幅
        val changeRate = NumberFormatUtil.calculateChangeRate(lastPrice.toFloat(), preClosePrice.toFloat())
        model.upDownPriceColor = StockFormatter.getChangeColor(context, changeRate.toDouble())
        //5分钟涨速
        val hasFiveMinIncrease = item.dynaQuotation?.kindsUpdown != null && item.dynaQuotation.kindsUpdown.hasFiveMinsUpdown()
        model.hasFiveMinIncrease = hasFiveMinIncrease
        model.fiveMinIncrease = if (model.hasFiveMinIncrease) {
            // The fraction is scaled to a percent, e.g. 0.0123 becomes 1.23 before the percent
            // sign is added.
            val fiveMinUpdown100 = item.dynaQuotation?.kindsUpdown?.fiveMinsUpdown?.times(100)
                    ?: 0.0
            NumberFormatUtil.formatNumber(fiveMinUpdown100, true, 2).let {
                StockFormatter.appendPercent(it)
            }
        } else {
            "--"
        }

        model.fiveMinIncreaseColor = if (model.hasFiveMinIncrease) {
            StockFormatter.getChangeColor(context, item.dynaQuotation?.kindsUpdown?.fiveMinsUpdown ?: 0.0)
        } else {
            defaultColor
        }
        //成交量
        model.volume = if (item.dynaQuotation != null) {
            formatVolume(item.dynaQuotation.volume, item.exchange, item.marketCode)
        } else {
            "--"
        }
        //现手
        model.hasOnHand = item.dynaQuotation?.hasLastTradeVol == true
        model.onHand = if (model.hasOnHand) {
            NumberFormatUtils.formatAdaptive((item.dynaQuotation?.lastTradeVol!! / 100).toDouble(), 0)
        } else {
            "--"
        }
        //最高价, 期货使用不同的格式化方案
        model.highest = if (future) {
            app.stockformat.NumberFormatUtils.formatHighest(item)
        } else {
            if (item.dynaQuotation != null) {
                val decimalsDigits = StockUtils.getMarketRank(item)
                NumberFormatUtils.formatFixed(highestPrice, decimalsDigits)
            } else {
                "--"
            }
        }
        // getHighestPriceColor returns a resource id, so it is resolved here; with no quote, the
        // neutral id is resolved instead.
        model.highestColor = ColorUtils.getColor(context, if (item.dynaQuotation != null) getHighestPriceColor(context, item) else R.color.common_text_deep_black)
        //最低价
        model.lowest = if (future) {
            // Futures use the stock's decimalDigits and NumberFormatUtil.EMPTY when there is no
            // quote, unlike the highest column.
            item.dynaQuotation?.lowestPrice?.let { NumberFormatUtil.formatPrice(it, false, item.decimalDigits) } ?: NumberFormatUtil.EMPTY
        } else {
            if (item.dynaQuotation != null) {
                val decimalsDigits = StockUtils.getMarketRank(item)
                NumberFormatUtils.formatFixed(lowestPrice, decimalsDigits)
            } else {
                "--"
            }
        }
        model.lowestColor = ColorUtils.getColor(context, if (item.dynaQuotation != null) getLowestPriceColor(context, item) else R.color.common_text_deep_black)

        // Each has-flag below is false whenever dynamic is null, which lets the following branches
        // read item.dynaQuotation fields directly.
        val dynamic = item.dynaQuotation
        //委比
        model.hasCommittee = dynamic?.hasCommittee ?: false
        model.committee = if (model.hasCommittee) {
            // committee is a fraction: 0.2534 becomes 25.34 before the percent sign is added, and
            // the colour uses the same scaled value.
            val committee = item.dynaQuotation.committee * 100
            val formatValue = NumberFormatUtil.formatNumber(committee, true, 2)
            StockFormatter.appendPercent(formatValue)
        } else {
            "--"
        }
        model.committeeColor = if (model.hasCommittee) {
            StockFormatter.getChangeColor(context, item.dynaQuotation.committee * 100)
        } else {
            defaultColor
        }
        //量比
        model.hasQuantity = dynamic?.hasRatio == true
        model.quantity = if (model.hasQuantity) {
            NumberFormatUtil.formatNumber(item.dynaQuotation.ratio, true, 2)
        } else {
            "--"
        }
        model.quantityColor = if (model.hasQuantity) {
            // The ratio colour comes from getFloatColor rather than from a change colour.
            StockFormatter.getFloatColor(context, item.dynaQuotation.ratio.toFloat())
        } else {
            defaultColor
        }
        //振幅
        model.amplitude = NumberFormatUtil.getAmplitude(highestPrice.toFloat(), lowestPrice.toFloat(), preClosePrice.toFloat(), 2)
        //市盈率
        model.hasPeRadio = dynamic?.hasPeRatio ?: false
        // A negative ratio shows the loss text 亏损 in green, zero shows as a number in the neutral
        // colour, and a positive ratio is red.
        model.peRadio = if (model.hasPeRadio) {
            item.dynaQuotation.peRatio.let {
                when {
                    it < 0 -> {
                        "亏损"
                    }
                    else -> {
                        NumberFormatUtils.formatFixed(it, 2)
                    }
                }
            }
        } else {
            "--"
        }
        model.peRadioColor = ColorUtils.getColor(context, when {
            model.hasPeRadio && item.dynaQuotation.peRatio > 0 -> {
                R.color.common_quote_red
            }
            model.hasPeRadio && item.dynaQuotation.peRatio < 0 -> {
                R.color.common_quote_green
            }
            else -> {
                R.color.common_text_deep_black
            }
        })
        //净值
        model.hasNav = dynamic?.hasNav ?: false
        model.nav = if (model.hasNav) {
            NumberFormatUtils.formatFixed(item.dynaQuotation.nav, 2)
        } else {
            "--"
        }
        //总市值
        model.totalMarketValue = dynamic?.let {
            NumberFormatUtils.formatAdaptive(it.totValue, 2)
        } ?: "--"
        //流动市值
        model.hasLiquid = dynamic?.hasCirValue
                ?: false
        model.liquid = if (model.hasLiquid) {
            NumberFormatUtils.formatAdaptive(item.dynaQuotation.cirValue, 2)
        } else {
            "--"
        }
        //加自选日期
        model.optionalDay = DateFormatter.formatDateSafe(item.createTime)

        //今日开盘
        model.todayOpen = if (future) {
            formatOpenPrice(item)
        } else {
            if (item.statistics != null) {
                val decimalsDigits = StockUtils.getMarketRank(item)
                NumberFormatUtils.formatFixed(item.statistics.openPrice, decimalsDigits)
            } else {
                "--"
            }
        }
        // Double.compareTo yields exactly 1, -1 or 0, so an open above the previous close is red,
        // below is green and equal is neutral. Without statistics the default colour is used.
        model.todayOpenColor = item.statistics?.let {
            val openPrice = it.openPrice
            ColorUtils.getColor(
                    context, when (openPrice.compareTo(preClosePrice)) {
                1 -> {
                    R.color.common_quote_red
                }
                -1 -> {
                    R.color.common_quote_green
                }
                else -> {
                    R.color.common_text_deep_black
                }
            }
            )
        } ?: defaultColor
        //自选价
        model.optionalPrice = if (future) {
            formatOptionalPrice(item)
        } else {
            val optionPrice = item.optionalPrice
            // Only a positive optional price is shown; zero or negative gives "--".
            if (optionPrice > 0) {
                val decimalsDigits = StockUtils.getMarketRank(item)
                NumberFormatUtils.formatFixed(optionPrice, decimalsDigits)
            } else {
                "--"
            }
        }
        //自选收益
        model.optionIncome = item.optionalPrice.let {
            if (it > 0.0) {
                //现价/自选价格-1
                var value = ((lastPrice - it) / it) * 100
                value = NumberFormatUtils.roundHalfUp(value, 2)
                StockFormatter.formatPercent2(value, true)
            } else {
                "--"
            }
        }
        model.optionalIncomeColor = item.optionalPrice.let {
            if (it > 0.0) {
                //现价/自选价格-1
                var value = ((lastPrice - it) / it) * 100
                value = NumberFormatUtils.roundHalfUp(value, 2)
                StockFormatter.getColorValue(context, value)
            } else {
                defaultColor
            }
        }
    }

    /**
     * True for exactly six status codes; fillModel uses it to switch the percent, badge and price
     * colours to the delisted look.
     */
    @JvmStatic
    fun isDelistStatus(status: Int): Boolean {
        return status == 17
                || status == 16
                || status == 20
                || status == 18
                || status == 21
                || status == 6

    }
}
