/*
 * Turns timestamps, numbers and ratios into display strings, returning "--" whenever the value is
 * null. Date helpers accept milliseconds or, with isUnitSecond, seconds. Number helpers leave
 * rounding to toFixedString and add a sign, a unit or a percent sign around its result.
 */
package com.nortevio.stock.vachart.util

import com.nortevio.stock.vachart.util.NumberFormatUtils.toFixedString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * 格式化展示数据
 */
object ValueFormatter {
    /**
     * The formatters are shared and use a fixed China locale, so output does not vary with the
     * device locale.
     */
    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val forDayHour = SimpleDateFormat("HH:mm", Locale.CHINA)
    private val dayDate = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    private val forSlash = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
    private val calendar = Calendar.getInstance()

    /**
     * 格式化日期
     * @param timestamp
     * @return yyyy-MM-dd
     */
    fun formatDate(timestamp: Long?, isUnitSecond: Boolean = false): String {
        // Null gives "--", but a formatting exception gives an empty string. Seconds are
        // multiplied by 1000, so 1700000000 is read as 1700000000000 ms.
        return timestamp?.let {
            try {
                dayFormat.format(if (isUnitSecond) timestamp * 1000 else timestamp)
            } catch (e: Exception) {
                ""
            }

        } ?: "--"

    }

    /**
     * 格式化时刻
     * @param timestamp 时间戳
     * @param isUnitSecond 是否是秒为单位
     * @param formatStr 格式化格式
     * @return 按照formatStr格式化后的时刻
     */
    fun formatTimestamp(timestamp: Long?, isUnitSecond: Boolean, formatStr: String): String {
        return timestamp?.let {
            try {
                // A new formatter is built on each call from formatStr, so an invalid pattern
                // throws here and is turned into an empty string.
                SimpleDateFormat(formatStr, Locale.CHINA).format(if (isUnitSecond) timestamp * 1000 else timestamp)
            } catch (e: Exception) {
                ""
            }

        } ?: "--"
    }


    /**
     * 格式化数值
     * @param value 传入值
     * @param scale 保留小数点位数
     * @param isNeedSign 是否显示正负号
     * @return 格式化后的值
     */
    fun formatValue(value: Double?, scale: Int = 0, isNeedSign: Boolean = false): String {
        // Only strictly positive values get "+", so zero prints without a sign.
        var result = "--"
        if (isNeedSign) {
            if (value != null) {
                result = if (value > 0) "+" + toFixedString(value, scale) else toFixedString(value, scale)
            }
        } else {
            if (value != null) {
                result = toFixedString(value, scale)
            }
        }
        return result
    }

    // 按万、亿单位格式化数值
    fun formatLargeNumber(value: Double?, scale: Int): String {
        // Thresholds use the absolute value, so negatives get units too. For example, -25000 with
        // scale 1 is divided down to -2.5 before "万" is appended. Values under 10000 in size get
        // no unit.
        return if (value == null) {
            "--"
        } else if (abs(value) < 100000000 && abs(value) >= 10000) {
            formatValue(value / 10000, scale) + "万"
        } else if (abs(value) < 1000000000000 && abs(value) >= 100000000) {
            formatValue(value / 100000000, scale) + "亿"
        } else if (abs(value) >= 1000000000000) {
            formatValue(value / 1000000000000, scale) + "万亿"
        } else {
            formatValue(value, scale)
        }
    }


    /**
     * Multiplies by 100 before rounding: 0.0123 with scale 2 is formatted from 1.23 and then gets
     * "%". "+" is added only for values above 0, and only when isNeedSign is set.
     */
    fun formatPercent(value: Double?, scale: Int = 0, isNeedSign: Boolean = false): String {
        if(isNeedSign){
            return if(value != null){
                if(value>0){
                    "+" + toFixedString(value * 100,scale) + "%"
                }else{
                    toFixedString(value * 100,scale) + "%"
                }
            }else{
                "--"
            }
        }else{
            return if(value != null){
                toFixedString(value * 100,scale) + "%"
            }else{
                "--"
            }
        }

    }
}
