/*
 * Picks display colors and market label icons for stock data. The change and comparison helpers
 * map above, below or equal onto three colors, withAlpha rewrites a color's alpha byte, and
 * labelIconForStock tests exchange checks in a fixed order.
 */
@file:JvmName("StockColorKt")

package app.util2

import android.content.Context
import android.graphics.Color
import app.ext.ColorUtils
import chart.util.DecimalMath
import com.nortevio.silver.R
import com.lorneza.data.Stock

/** 按涨跌返回对应的颜色 value */
fun stockChangeColor(context: Context, change: Double): Int {
    return when {
        change > 0 -> ColorUtils.getColor(context, R.color.ggt_stock_red_color)
        change < 0 -> ColorUtils.getColor(context, R.color.ggt_stock_green_color)
        else -> ColorUtils.getColor(context, R.color.ggt_stock_box_black_color)
    }
}

/** 为 ARGB 颜色设置透明度 */
fun withAlpha(ratio: Float, colorValue: Int): Int {
    // The ratio is clamped to 0..255, so 0.5 gives 127 and 2.0 gives 255, and the mask drops the
    // old alpha byte.
    val alpha = Math.min(255, Math.max(0, (ratio * 255).toInt()))
    return alpha shl 24 or (colorValue and 0x00FFFFFF)
}

/** 涨跌幅 -> 颜色数值 (红绿灰) */
fun colorForChange(change: Double): Int {
    return when {
        change > 0 -> Color.parseColor("#F23737")
        change < 0 -> Color.parseColor("#00B365")
        else -> Color.parseColor("#999999")
    }
}

/** 两值比较 -> 颜色数值 */
fun colorForComparison(value: Double, compared: Double): Int {
    return when {
        value > compared -> Color.parseColor("#F23737")
        value < compared -> Color.parseColor("#00B365")
        else -> Color.parseColor("#999999")
    }
}

fun colorForChangeNoRed(change: Double): Int {
    return when {
        // Positive and negative changes map to the same color here, and only zero gets a different
        // one.
        change > 0 -> Color.parseColor("#FF1BAA3C")
        change < 0 -> Color.parseColor("#FF1BAA3C")
        else -> Color.parseColor("#FF61697E")
    }
}

/** 对 change 保留2位后取色 */
fun roundedChangeColor(context: Context, change: Double): Int {
    // Because of the rounding, a change that rounds to 0 at two decimals takes the neutral branch.
    val rounded = DecimalMath.round(change, 2)
    return when {
        rounded > 0 -> ColorUtils.getColor(context, R.color.ggt_stock_red_color)
        rounded < 0 -> ColorUtils.getColor(context, R.color.ggt_stock_green_color)
        else -> ColorUtils.getColor(context, R.color.ggt_stock_box_black_color)
    }
}

/** 资讯中用到的股市标识图标 */
fun labelIconForStock(stock: Stock?): Int {
    // A null stock throws NullPointerException here.
    stock!!
    // The first matching check wins, and anything unmatched gets the same icon as the US case.
    return when {
        stock.isFuExchange -> com.hyphenate.im.R.mipmap.ggt_item_label_fu
        stock.isUsExchange || StockUtils.isIndexStock(stock) -> com.hyphenate.im.R.mipmap.ggt_item_label_us
        stock.isHkExchange || StockUtils.isHkIndexCode(stock.marketCode) -> com.hyphenate.im.R.mipmap.ggt_item_label_hk
        stock.isShStock -> com.hyphenate.im.R.mipmap.ggt_item_label_sh
        stock.isSzStock -> com.hyphenate.im.R.mipmap.ggt_item_label_sz
        StockUtils.isBjStock(stock) -> com.hyphenate.im.R.mipmap.ggt_item_label_bj
        else -> com.hyphenate.im.R.mipmap.ggt_item_label_us
    }
}
