/*
 * Turns UpSpaceData records into a visible pressure line, a transparent bar series and a
 * transparent constant line. It also supplies per-bar color, width and a legend for the same data.
 * Bars read their UpSpaceData back from BarEntry.data, and getEntryColor and getEntryBarWidth
 * derive the color and width from the buy-condition and mid-cross flags. Both checks follow the
 * same priority, in which any buy condition outranks the crosses.
 */
package app.chart.indicator

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import app.indicator.presets.UpSpaceConfig
import com.nortevio.stock.chart.model.IndexLineData
import com.nortevio.stock.vachart.model.UpSpaceData
import com.nortevio.stock.vachart.util.BigDecimalUtil
import com.github.mikephil.vacharting.data.BarEntry

class UpSpaceIndexProvider : BaseIndexProvider<UpSpaceData>(UpSpaceConfig()) {

    override fun buildIndexLines(
        code: String?,
        list: List<UpSpaceData>?,
        start: Int,
        end: Int
    ): List<IndexLineData> {
        // start and end only feed this guard; the arrays cover the whole list.
        if (start == end || list.isNullOrEmpty() || list[0] !is UpSpaceData) {
            return arrayListOf()
        }

        // data set up
        val floatArr = FloatArray(list.size)
        val bandArr = FloatArray(list.size)
        val ff1Arr = FloatArray(list.size)

        // bandArr holds the same pressure values as floatArr, but uses 0 instead of NaN where
        // pressure is missing. ff1Arr is -1 at every index.
        list.forEachIndexed { i, it ->
            floatArr[i] = it?.pressure?.toFloat() ?: Float.NaN
            bandArr[i] = it?.pressure?.toFloat() ?: 0f
            ff1Arr[i] = -1f
        }

        // index line set up
        val ret = ArrayList<IndexLineData>()
        ret.add(
            IndexLineData(
                "",
                floatArr,
                UpSpaceConfig.pressureColor,
                false,
                getSeriesType()
            )
        )
        // This entry uses the constructor that takes the series type before the boolean, and it
        // has a transparent color.
        ret.add(
            IndexLineData(
                "",
                bandArr,
                Color.TRANSPARENT,
                getSeriesType(),
                true
            )
        )
        ret.add(
            IndexLineData(
                "transparentLine",
                ff1Arr,
                Color.TRANSPARENT
            )
        )
        return ret
    }

    fun getSeriesType(): String {
        return "UPSPACE"
    }

    companion object {

        /**
         * The first set flag wins, checked from buyConditions3 down to priceCrossMid, and the
         * crosses reuse the buyConditions2 and buyConditions1 colors. For example, buyConditions1
         * = 1 together with lineCrossMid = 1 gives buyConditions1Color, and a record with no flag
         * set gives Color.TRANSPARENT.
         */
        fun getDataColor(data: UpSpaceData): Int {
            return if (data.buyConditions3 == 1) {
                UpSpaceConfig.buyConditions3Color
            } else if (data.buyConditions2 == 1) {
                UpSpaceConfig.buyConditions2Color
            } else if (data.buyConditions1 == 1) {
                UpSpaceConfig.buyConditions1Color
            } else if (data.lineCrossMid == 1) {
                UpSpaceConfig.buyConditions2Color
            } else if (data.priceCrossMid == 1) {
                UpSpaceConfig.buyConditions1Color
            } else {
                Color.TRANSPARENT
            }
        }

        /**
         * Records with no flag set also get the full 0.917 width, even though getDataColor makes
         * them transparent.
         */
        fun getDataBarWidth(data: UpSpaceData): Float {
            // narrow bars only for mid-line crosses without any buy condition
            return if (data.buyConditions3 != 1 && data.buyConditions2 != 1 && data.buyConditions1 != 1 && (data.lineCrossMid == 1 || data.priceCrossMid == 1))
                0.15f else 0.917f
        }

        @JvmStatic
        fun getTitle(): String {
            return "上层空间"
        }

        @JvmStatic
        fun getEntryBarWidth(entry: BarEntry?): Float {
            // A null entry, or data of any other type, yields width 0.
            if (entry?.data is UpSpaceData) {
                return getDataBarWidth(entry.data as UpSpaceData)
            }
            return 0f
        }

        @JvmStatic
        fun getEntryColor(entry: BarEntry?): Int {
            // Returns 0, the same value as Color.TRANSPARENT, when the entry is null or its data
            // is not UpSpaceData.
            if (entry?.data is UpSpaceData) {
                return getDataColor(entry?.data as UpSpaceData)
            }
            return 0
        }

        @JvmStatic
        fun buildText(upSpaceData: UpSpaceData?, context: Context?): SpannableStringBuilder {
            val span = SpannableStringBuilder()

            // Context is not used beyond this check; a null context gives an empty builder.
            if (null == context) {
                return span
            }

            // Values are formatted with two decimals, or shown as "--" when the record or the
            // field is null.
            var subText = "  带宽:${
                upSpaceData?.band?.let {
                    BigDecimalUtil.format(
                        it.toDouble(),
                        "0.00"
                    )
                } ?: "--"
            }"
            span.append(subText)
            // Starting at 0 is the same as span.length - subText.length here, because the builder
            // was empty before this append.
            span.setSpan(ForegroundColorSpan(UpSpaceConfig.bandColor), 0, subText.length, SPAN_EXCLUSIVE_EXCLUSIVE)

            subText = "  上层空间:${
                upSpaceData?.pressure?.let {
                    BigDecimalUtil.format(
                        it.toDouble(),
                        "0.00"
                    )
                } ?: "--"
            }"
            span.append(subText)
            span.setSpan(ForegroundColorSpan(UpSpaceConfig.pressureColor), span.length - subText.length, span.length, SPAN_EXCLUSIVE_EXCLUSIVE)

            subText = "  速率差:${
                upSpaceData?.vdiff?.let {
                    BigDecimalUtil.format(
                        it.toDouble(),
                        "0.00"
                    )
                } ?: "--"
            }"
            span.append(subText)
            // The third segment reuses bandColor, so only the middle segment carries the pressure
            // color.
            span.setSpan(ForegroundColorSpan(UpSpaceConfig.bandColor), span.length - subText.length, span.length, SPAN_EXCLUSIVE_EXCLUSIVE)

            return span
        }
    }
}
