/*
 * Text view for quote change figures. It formats a number through StockFormatter after scaling it
 * by a multiple, then colours it as up, down or flat. The init block gives every instance a medium
 * font and 18 dp text. Each setter writes the text and the colour together, and the colour always
 * treats null as zero.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.hyphenate.im.R
import app.ext.ColorUtils
import app.ext.orZero
import app.util.FontLoader
import app.stock.format.StockFormatter

/**
 * 行情百分比TextView
 */
class StockPercentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = FontLoader.loadMediumFont(getContext())
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
    }

    /**
     * Positive picks the up colour, negative the down colour, and zero the equal colour; NaN fails
     * both comparisons and also gets the equal colour.
     */
    fun getChangeColor(context: Context, value: Double): Int {
        return when {
            value > 0 -> ColorUtils.getColor(context, R.color.quote_up)
            value < 0 -> ColorUtils.getColor(context, R.color.quote_down)
            else -> ColorUtils.getColor(context, R.color.quote_equal)
        }
    }

    /**
     * Returns the same colour as getChangeColor for every sign.
     */
    fun getBlackChangeColor(context: Context, value: Double): Int {
        return when {
            value > 0 -> ColorUtils.getColor(context, R.color.quote_up)
            value < 0 -> ColorUtils.getColor(context, R.color.quote_down)
            else -> ColorUtils.getColor(context, R.color.quote_equal)
        }
    }

    /**
     * 按倍数格式化数值并按涨跌设置颜色
     */
    fun setPercentText(value: Double?, multiple: Double = 1.0) {

        text = StockFormatter.formatScaled(value.orZero(), multiple)
        // The colour follows the scaled value: value -0.02 with multiple 100 gives -2.0 and the
        // down colour.
        setTextColor(getChangeColor(context, value.orZero() * multiple))
    }

    /**
     * 对行情中涨跌幅数据进行处理
     */
    fun setSignedPercentText(percentValue: Double?, multiple: Double) {

        // Unlike setPercentText, this passes the raw nullable value with signed=true, so the
        // formatter decides the text for null, while the colour still uses zero for null.
        text = StockFormatter.formatScaled(percentValue, multiple, true)
        setTextColor(getChangeColor(context, percentValue.orZero() * multiple))
    }

    /**
     * 文字取自value，颜色按base的涨跌设置
     */
    fun setPercentTextWithBase(value: Double?, base: Double?, multiple: Double = 1.0) {

        text = StockFormatter.formatScaled(value, multiple, true)
        // The colour comes from base, not value: value 1.5 with base -0.3 shows 1.5 in the down
        // colour.
        setTextColor(getChangeColor(context, base.orZero() * multiple))
    }

    fun setDownColorView(value: Double?) {

        text = StockFormatter.formatScaled(value, signed = false)
        // Any nonzero value, even a positive one, gets the down colour; null and zero get the
        // equal colour.
        setTextColor(if (value != null && value.orZero() != 0.0) {
            ColorUtils.getColor(context, R.color.quote_down)
        } else {
            ColorUtils.getColor(context, R.color.quote_equal)
        })
    }

    fun setupViewBlack(value: Double?) {
        text = StockFormatter.formatScaled(value)
        setTextColor(getBlackChangeColor(context, value.orZero()))
    }
}
