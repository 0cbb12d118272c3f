/*
 * Builds a trade-result share view whose title, texts, background and price color follow the sign
 * of a balance, measured to the screen width. formatPrice renders amounts with thousands grouping
 * and two decimals. The portfolio helpers work on HolderData: sumMarketValue totals price ×
 * quantity over positions, totalAssets adds the available and frozen amounts to a market value,
 * and calcProfit subtracts the initial assets from a given total. trackEvent sends an analytics
 * event with an optional single parameter.
 */
@file:JvmName("ShareUtilsKt")

package app.simulate.share

import android.app.Activity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import com.example.lorrorix.R
import com.example.lorrorix.databinding.ViewSimulateShareBinding
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.ext.ColorUtils
import app.ext.NumberUtils
import java.math.BigDecimal
import java.text.DecimalFormat

fun createShareView(context: Activity, balance: BigDecimal?): View {
    val viewBinding = ViewSimulateShareBinding.inflate(LayoutInflater.from(context), null, false)
    // The sign is tested on the float form, with branch order > 0, == 0, then everything else as a
    // loss: 12.5 takes the up branch and -3 takes the down branch.
    val floatValue = NumberUtils.safeFloat(balance?.toFloat())
    when {
        floatValue > 0 -> {
            viewBinding.apply {
                tvTitle.text = "交朋友吗？特别会赚钱那种"
                tvContent.text = "本次交易爆赚"
                viewTopBg.setBackgroundResource(R.mipmap.bg_simulate_share_top_up)
                tvPrice.setTextColor(ColorUtils.getColor(context, R.color.quote_up))
                priceUnit.setTextColor(ColorUtils.getColor(context, R.color.quote_up))
                tvPrice.text = balance.formatPrice()
            }
        }
        floatValue == 0f -> {
            viewBinding.apply {
                tvTitle.text = "佛系炒股，不悲不喜"
                tvContent.text = "本次交易赚"
                viewTopBg.setBackgroundResource(R.mipmap.bg_simulate_share_top_equal)
                tvPrice.setTextColor(ColorUtils.getColor(context, R.color.quote_equal))
                priceUnit.setTextColor(ColorUtils.getColor(context, R.color.quote_equal))
                // A null balance is formatted as zero in this branch.
                tvPrice.text = (balance ?: BigDecimal.ZERO).formatPrice()
            }
        }
        else -> {
            viewBinding.apply {
                tvTitle.text = "小不忍则乱大钱"
                tvContent.text = "本次交易暴亏"
                viewTopBg.setBackgroundResource(R.mipmap.bg_simulate_share_top_down)
                tvPrice.setTextColor(ColorUtils.getColor(context, R.color.quote_down))
                priceUnit.setTextColor(ColorUtils.getColor(context, R.color.quote_down))
                // abs drops the minus sign, so -1234.5 shows as "1,234.50" in the down color.
                tvPrice.text = balance?.abs().formatPrice()
            }
        }
    }
    // The screen width is read from the default display; it becomes the exact width of the view
    // and the first layout's frame.
    val wm = context.windowManager
    val display = wm.defaultDisplay
    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)

    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels
    viewBinding.root.measureAndLayout(screenWidth, screenHeight)

    return viewBinding.root
}

/**
 * The pattern groups thousands and keeps two decimals, so 1234567.891 gives "1,234,567.89" and 5
 * gives "5.00".
 */
fun BigDecimal?.formatPrice(): String {
    val style = ",##0.00"
    val dotFormat = DecimalFormat(style)
    return dotFormat.format(this)
}

/**
 * Takes the same three steps as measureShareView: layout, measure with an exact width and a height
 * of at most 10000, then layout at the measured size.
 */
private fun View.measureAndLayout(screenWidth: Int, screenHeight: Int) {
    layout(0, 0, screenWidth, screenHeight)
    measure(
        View.MeasureSpec.makeMeasureSpec(
            screenWidth,
            View.MeasureSpec.EXACTLY
        ),
        View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST)
    )
    this.layout(
        0, 0, this.measuredWidth,
        this.measuredHeight
    )
}

/**
 * A null holderData or position list gives 0. Example: a position with lastPrice 0.0,
 * preClosePrice 10.0 and holdNum "200" adds 2000.
 */
fun sumMarketValue(holderData: HolderData?): BigDecimal =
    holderData?.allPosition?.fold(BigDecimal(0)) { sum, it ->
        // 最新价为空或为 0 时使用昨收价
        var lastPrice = it.stock?.dynaQuotation?.lastPrice
        // A missing or zero latest price falls back to the previous close; if both are missing,
        // the price counts as 0.0.
        if (lastPrice == null || lastPrice == 0.0) {
            lastPrice = it.stock?.statistics?.preClosePrice
        }
        sum.add(marketValue(lastPrice ?: 0.0, it.holdNum))
    } ?: BigDecimal(0)

fun calcProfit(holderData: HolderData?, total: BigDecimal): BigDecimal {
    val sumInitAssert = when {
        // A null or empty initAssert counts as zero; otherwise BigDecimal(String) parses it and
        // throws NumberFormatException on non-numeric text.
        holderData?.initAssert.isNullOrEmpty() -> BigDecimal.ZERO
        else -> BigDecimal(holderData?.initAssert)
    }

    // Example: a total of 105000 and initAssert "100000" give 5000; a negative result is a loss.
    return total.minus(sumInitAssert)
}

fun totalAssets(holderData: HolderData?, totalMarketValue: BigDecimal): BigDecimal {
    val sumAvailAssert = when {
        holderData?.availAssert.isNullOrEmpty() -> BigDecimal.ZERO
        else -> BigDecimal(holderData?.availAssert)
    }
    val sumFrozenAssert = when {
        holderData?.frozenAssert.isNullOrEmpty() -> BigDecimal.ZERO
        else -> BigDecimal(holderData?.frozenAssert)
    }
    // Example: a market value of 2000, availAssert "98000" and frozenAssert "500" give 100500.
    return totalMarketValue.plus(sumAvailAssert).plus(sumFrozenAssert)
}

/**
 * An empty or null holdNum gives zero whatever the price; otherwise the result is the price ×
 * holdNum.
 */
private fun marketValue(price: Double?, holdNum: String?): BigDecimal? {
    return when {
        TextUtils.isEmpty(holdNum) -> BigDecimal.ZERO
        else -> NumberUtils.safeDouble(price).toBigDecimal().times(BigDecimal(holdNum))
    }
}

/**
 * The parameter is attached only when paramKey is non-null and non-empty, so the default "" or a
 * null key sends the bare event.
 */
fun trackEvent(eventName: String, paramKey: String? = "", paramValue: String? = "") {
    val hasParam = paramKey?.isNotEmpty()
    if (hasParam == true) {
        SensorsDataHelper.SensorsDataBuilder().withElementContent(eventName).withParam(
            paramKey,
            paramValue
        ).track()
    } else {
        SensorsDataHelper.SensorsDataBuilder().withElementContent(eventName).track()
    }
}
