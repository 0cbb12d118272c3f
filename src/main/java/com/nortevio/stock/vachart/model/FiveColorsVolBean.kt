/*
 * Turns one five-color volume record into five stacked bar segments for a chart, and formats two
 * of its fields as text labels. The list getter makes one segment per color and zeroes any value
 * already used by an earlier color. It then sorts the segments from highest to lowest, so each one
 * can start at the value just below it. Finally it puts them back in order by priorityLevel, and
 * it rebuilds the whole list from the constructor values on every access.
 */
package com.nortevio.stock.vachart.model

import java.text.DecimalFormat

data class FiveColorsVolBean(
    val market: String? = null,
    val symbol: String? = null,
    val feedTimestamp: Double? = null,
    val tradingDay: Double? = null,
    val ma5: Double? = null,
    val ma10: Double? = null,
    val directBuy: Double? = null,
    val directSale: Double? = null,
    val directProportion: Double? = null,
    val sticklineColorred: Double? = null,
    val sticklineColorgreen: Double? = null,
    val sticklineColorpurple: Double? = null,
    val sticklineColoryellow: Double? = null,
    val sticklineColorblue: Double? = null,
    val volMultiple: Int? = null,
    val volReduce: Int? = null) {

    val fiveColorsCandleBeanList: List<FiveColorsCandleBean>
        get() {
            val sectionVolBeans = ArrayList<FiveColorsCandleBean>()
            // a bar whose value equals one already added is shown as 0
            val highSet = HashSet<Float>()
            // Red goes in first and is never zeroed, while each later color is checked against all
            // raw values before it, so red=5 and green=5 gives green 0.
            val redVol = FiveColorsCandleBean(this.sticklineColorred?.toFloat() ?: 0f, 0f, 0f, 1, this.feedTimestamp)
            sectionVolBeans.add(redVol)
            highSet.add(this.sticklineColorred?.toFloat() ?: 0f)
            val greenVol = FiveColorsCandleBean(if (highSet.contains(this.sticklineColorgreen?.toFloat() ?: 0f)) 0f else this.sticklineColorgreen?.toFloat() ?: 0f, 0f, 0f, 2, this.feedTimestamp)
            sectionVolBeans.add(greenVol)
            // The raw value is recorded, not the possibly zeroed one, so a later duplicate of it
            // is also zeroed.
            highSet.add(this.sticklineColorgreen?.toFloat() ?: 0f)
            val purpleVol = FiveColorsCandleBean(if (highSet.contains(this.sticklineColorpurple?.toFloat() ?: 0f)) 0f else this.sticklineColorpurple?.toFloat() ?: 0f, 0f, 0f, 3, this.feedTimestamp)
            sectionVolBeans.add(purpleVol)
            highSet.add(this.sticklineColorpurple?.toFloat() ?: 0f)
            val yellowVol = FiveColorsCandleBean(if (highSet.contains(this.sticklineColoryellow?.toFloat() ?: 0f)) 0f else this.sticklineColoryellow?.toFloat() ?: 0f, 0f, 0f, 4, this.feedTimestamp)
            sectionVolBeans.add(yellowVol)
            highSet.add(this.sticklineColoryellow?.toFloat() ?: 0f)
            val blueVol = FiveColorsCandleBean(if (highSet.contains(this.sticklineColorblue?.toFloat() ?: 0f)) 0f else this.sticklineColorblue?.toFloat() ?: 0f, 0f, 0f, 5, this.feedTimestamp)
            sectionVolBeans.add(blueVol)
            // each bar spans from the next lower value up to its own value
            val sortedBeans = sectionVolBeans.sortedByDescending { it.originValue }
            var i = 0
            // With values 8, 5, 3, 2, 0 the segments span 5–8, 3–5, 2–3, 0–2 and 0–0.
            for (bean in sortedBeans) {
                if (bean.originValue != null) {
                    bean.endValue = bean.originValue!!
                    // The smallest value has nothing below it, so its segment starts at zero.
                    if (i == sortedBeans.size - 1) {
                        bean.startValue = 0f
                    } else {
                        bean.startValue = sortedBeans[i + 1].originValue!!
                    }
                    bean.startValue.compareTo(0f)
                }
                i++
            }
            // The ranges are already set, so this sort only changes the order to follow
            // priorityLevel.
            return sortedBeans.sortedBy { it.priorityLevel }
        }

    val directProportionString: String
        get() = "主买占比:" + if (directProportion == null) "--" else DecimalFormat("0.00").format(this.directProportion)

    val MA5String: String
        get() = "MA5:" + if (ma5 == null) "--" else DecimalFormat("0.00").format(this.ma5!!.toDouble() / 10000)

}
