/*
 * Builds a trend line, an invisible helper line and a volume series for TrendHongtuBean records
 * over a start..end window, plus per-bar styles and a legend label. diwei_line arrives at 100
 * times its plotted scale; buildIndexLines and label both divide by 100, so the legend shows the
 * plotted value. Bar colors come from sig when it is 1 to 4, and otherwise from close compared
 * with the previous close.
 */
package app.chart.indicator

import app.indicator.presets.ColorPalette
import app.indicator.presets.TrendColorPalette
import com.nortevio.stock.chart.model.IndexLabel
import com.nortevio.stock.chart.model.IndexLineData
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.vachart.model.TrendHongtuBarStyleBean
import com.nortevio.stock.vachart.model.TrendHongtuBean
import com.nortevio.stock.vachart.util.BigDecimalUtil

class TrendHongtuIndexProvider :
    BaseIndexProvider<TrendHongtuBean>(ColorPalette()) {

    override fun buildIndexLines(
        code: String?,
        list: List<TrendHongtuBean>?,
        start: Int,
        end: Int
    ): List<IndexLineData> {
        val klines = list ?: arrayListOf()
        // A null list is treated as empty. The subList below then requires 0 <= start <= end <=
        // size.
        if (start == end || klines.isEmpty() || klines.firstOrNull() !is TrendHongtuBean) {
            return arrayListOf()
        }

        val subList = klines.subList(start, end)
        val ratio = 100f

        // data prepare
        val fArr = FloatArray(subList.size)
        val ffArr = FloatArray(subList.size)
        val ff1Arr = FloatArray(subList.size)

        // diwei_line is divided by 100, so 45 becomes 0.45. A missing value is NaN on the visible
        // line but -0.01 on the helper line, and volume is kept unscaled.
        subList.forEachIndexed { i, it ->
            fArr[i] = (it.diwei_line?.toFloat() ?: Float.NaN) / ratio
            ff1Arr[i] = (it.diwei_line?.toFloat() ?: -1f) / ratio
            ffArr[i] = it.volume?.toFloat() ?: Float.NaN
        }

        // index line set up
        val ret = ArrayList<IndexLineData>(3)

        ret.add(
            IndexLineData(
                indexConfig.labels[0],
                fArr,
                indexConfig.colors[0]
            )
        )
        // Color 0 makes this line invisible. Its values stay finite at the indexes where the
        // visible line has NaN gaps.
        ret.add(
            IndexLineData("transparentLine", ff1Arr, 0)
        )
        ret.add(
            IndexLineData(
                indexConfig.labels[1],
                ffArr,
                indexConfig.colors[1], true, "TREND_HONGTU"
            )
        )

        return ret
    }

    companion object {

        fun formatValue(value: Double): String {
            return BigDecimalUtil.format(value, "0.00")
        }

        @JvmStatic
        fun isDailyOrMinute(lineType: LineType?): Boolean {
            // Returns true only for the four listed line types; null and any other type give
            // false.
            return lineType == LineType.k1d || lineType == LineType.k15m || lineType == LineType.k30m || lineType == LineType.k60m
        }

        /**
         * Values at or below 0.3 are low, values above 0.5 are high, and 0.3 < x <= 0.5 is mid;
         * for example, 0.45 is mid.
         */
        fun levelColorFloat(diweiLine: Float): Int {
            return when {
                diweiLine <= 0.3f -> ColorPalette.palette.lowLevelColor()
                diweiLine > 0.5f -> ColorPalette.palette.highLevelColor()
                else -> ColorPalette.palette.midLevelColor()
            }
        }

        /**
         * Uses the same bands for a Double. The Float literals are widened to Double, so a value
         * of exactly 0.3 still falls in the low band.
         */
        fun levelColor(diweiLine: Double): Int {
            return when {
                diweiLine <= 0.3f -> ColorPalette.palette.lowLevelColor()
                diweiLine > 0.5f -> ColorPalette.palette.highLevelColor()
                else -> ColorPalette.palette.midLevelColor()
            }
        }

        fun barStyleByChange(bar: TrendHongtuBean): TrendHongtuBarStyleBean {
            // A missing close or preClose counts as 0, and an unchanged price counts as up; for
            // example, close 10 with preClose null is styled as a rise.
            val isUp = ((bar.close?.toFloat() ?: 0f) >= (bar.preClose?.toFloat() ?: 0f))
            return TrendHongtuBarStyleBean(
                true,
                if (isUp) ColorPalette.palette.riseColor() else ColorPalette.palette.fallColor()
            )
        }

        @JvmStatic
        fun barStyle(bar: TrendHongtuBean?): TrendHongtuBarStyleBean {
            // A null bar gets the no-data color with flag false. sig values 1 to 4 pick fixed
            // colors with flag false. A null or any other sig falls back to the change-based
            // style, whose flag is true.
            if (bar == null) {
                return TrendHongtuBarStyleBean(false, TrendColorPalette.noData.barColor())
            }
            if (bar.sig == null) {
                return barStyleByChange(bar)
            }
            return when (bar.sig) {
                1 -> TrendHongtuBarStyleBean(false, ColorPalette.palette.riseColor())
                2 -> TrendHongtuBarStyleBean(false, ColorPalette.palette.signal2Color())
                3 -> TrendHongtuBarStyleBean(false, ColorPalette.palette.signal3Color())
                4 -> TrendHongtuBarStyleBean(false, ColorPalette.palette.fallColor())
                else -> barStyleByChange(bar)
            }
        }

        @JvmStatic
        fun label(bar: TrendHongtuBean?): IndexLabel {
            // Divides by 100 just as buildIndexLines does, so a diwei_line of 45 shows as 0.45 in
            // the mid color. A null bar or field shows "--".
            val diweiLine = bar?.diwei_line?.toFloat()
            if (diweiLine != null) {
                val value = diweiLine.toDouble() / 100
                val diweiLineValue = formatValue(value)
                return IndexLabel(
                    "趋势线:$diweiLineValue",
                    levelColor(value)
                )
            }
            return IndexLabel("趋势线:--", ColorPalette.palette.emptyLabelColor())
        }
    }
}
