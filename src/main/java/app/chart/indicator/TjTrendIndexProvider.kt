/*
 * Converts TJTrendBean records into four float series (solid red, solid green, dotted red, dotted
 * green) and wraps them as chart lines. buildSeries fills the series over a window and joins each
 * solid line to its dotted partner wherever one ends and the other begins. buildFullSeries runs it
 * over the whole list, and buildIndexLines depends on the fixed series order to pick labels,
 * colors and the dotted flag.
 */
package app.chart.indicator

import app.indicator.presets.TjTrendConfig
import app.indicator.presets.TjqConfig
import com.nortevio.stock.chart.model.IndexLineData
import com.nortevio.stock.vachart.model.TJTrendBean

class TjTrendIndexProvider : BaseIndexProvider<TJTrendBean>(TjqConfig.getInstance()) {

    /**
     * Requires 0 <= start <= end <= list.size, because subList throws otherwise. A null list gives
     * an empty list rather than four arrays.
     */
    fun buildSeries(start: Int, end: Int, list: List<TJTrendBean>?): List<FloatArray> {
        if (list == null) {
            return ArrayList(4)
        }
        val window = list.subList(start, end)
        val lineRed = FloatArray(window.size)
        val lineGreen = FloatArray(window.size)
        val dotLineRed = FloatArray(window.size)
        val dotLineGreen = FloatArray(window.size)
        for (i in window.indices) {
            val tjTrendBean = window[i]
            if (i != 0) { window[i - 1] }

            if (tjTrendBean == null) {
                lineRed[i] = Float.NaN
                lineGreen[i] = Float.NaN
                dotLineRed[i] = Float.NaN
                dotLineGreen[i] = Float.NaN
            } else {
                // When the solid red value starts after a gap, the previous point takes the dotted
                // red value already stored for i-1, so the two lines meet. For example, lineRed
                // NaN and dotLineRed 10 at i-1, followed by lineRed 12 at i, leave lineRed[i-1] =
                // 10.
                tjTrendBean.lineRed?.let {
                    lineRed[i] = it.toFloat()
                    if (i != 0 && lineRed[i - 1].isNaN()) {
                        lineRed[i - 1] = dotLineRed[i - 1]
                    }
                } ?: let { lineRed[i] = Float.NaN }

                tjTrendBean.lineGreen?.let {
                    lineGreen[i] = it.toFloat()
                    if (i != 0 && lineGreen[i - 1].isNaN()) {
                        lineGreen[i - 1] = dotLineGreen[i - 1]
                    }
                } ?: let { lineGreen[i] = Float.NaN }

                // Dotted lines bridge back to the solid ones in the same way. The solid bridge
                // runs first in this iteration, so the value copied here may be one it has just
                // set; if both are NaN, both stay NaN.
                tjTrendBean.dotLineRed?.let {
                    dotLineRed[i] = it.toFloat()
                    if (i != 0 && dotLineRed[i - 1].isNaN()) {
                        dotLineRed[i - 1] = lineRed[i - 1]
                    }
                } ?: let { dotLineRed[i] = Float.NaN }

                tjTrendBean.dotLineGreen?.let {
                    dotLineGreen[i] = it.toFloat()
                    if (i != 0 && dotLineGreen[i - 1].isNaN()) {
                        dotLineGreen[i - 1] = lineGreen[i - 1]
                    }
                } ?: let { dotLineGreen[i] = Float.NaN }
            }
        }

        // buildIndexLines reads positions 0..3 as lineRed, lineGreen, dotLineRed and dotLineGreen,
        // so this order must not change.
        val ret = ArrayList<FloatArray>()
        ret.add(lineRed)
        ret.add(lineGreen)
        ret.add(dotLineRed)
        ret.add(dotLineGreen)
        return ret
    }

    fun buildFullSeries(list: List<TJTrendBean>?): List<FloatArray> {
        return if (list == null) {
            ArrayList()
        } else {
            buildSeries(0, list.size, list)
        }
    }

    override fun buildIndexLines(
        code: String?,
        list: List<TJTrendBean>?,
        start: Int,
        end: Int
    ): List<IndexLineData> {
        val ret = ArrayList<IndexLineData>(4)

        if (list.isNullOrEmpty()) {
            return ret
        }

        val kBar = list[0]
        if (kBar !is TJTrendBean) {
            return ret
        }

        // start and end are ignored here; the full list is always converted.
        val dataSerial = buildFullSeries(list)

        for (i in dataSerial.indices) {
            if (dataSerial[i] != null) {
                // i > 1 marks the two dotted series. colors[i % 2] gives the red series (0 and 2)
                // the first color and the green series (1 and 3) the second, so labels needs four
                // entries and colors needs two.
                val lineData = IndexLineData(
                    i > 1,
                    TjTrendConfig.getInstance().labels[i],
                    dataSerial[i],
                    TjTrendConfig.getInstance().colors[i % 2]
                )
                ret.add(lineData)
            }
        }
        return ret
    }
}
