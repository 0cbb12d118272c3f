/*
 * Turns a list of FundPlayBean records into four chart lines, one for each fundTrend field, and
 * builds a colored text legend for a single record. The lines and the legend take their colors
 * from the same four FundPlayConfig colors, so each trend's line and its legend segment match. The
 * legend lists the fields in reverse order, with trend4 first. Null beans and null fields become
 * NaN in the lines and "--" in the legend.
 */
package app.chart.indicator

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import app.indicator.presets.FundPlayConfig
import com.nortevio.stock.vachart.model.FundPlayBean
import com.nortevio.stock.chart.model.IndexLineData
import com.nortevio.stock.vachart.util.BigDecimalUtil

class FundPlayIndexProvider : BaseIndexProvider<FundPlayBean>(FundPlayConfig()) {

    override fun buildIndexLines(
        code: String?,
        list: List<FundPlayBean>?,
        start: Int,
        end: Int
    ): List<IndexLineData> {
        // start and end are used only in this guard. When they are equal nothing is built;
        // otherwise the arrays below cover the whole list, not the start..end window.
        if (start == end || list.isNullOrEmpty() || list[0] !is FundPlayBean) {
            return arrayListOf()
        }

        // data set up
        val data1Arr = FloatArray(list.size)
        val data2Arr = FloatArray(list.size)
        val data3Arr = FloatArray(list.size)
        val data4Arr = FloatArray(list.size)

        // Each value keeps its list position, so the four arrays stay aligned with the list and
        // with each other; a null bean or a null trend field leaves NaN at that index.
        list.forEachIndexed { i, it ->
            data1Arr[i] = it?.fundTrend1?.toFloat() ?: Float.NaN
            data2Arr[i] = it?.fundTrend2?.toFloat() ?: Float.NaN
            data3Arr[i] = it?.fundTrend3?.toFloat() ?: Float.NaN
            data4Arr[i] = it?.fundTrend4?.toFloat() ?: Float.NaN
        }

        // index line color set up
        val ret = ArrayList<IndexLineData>()
        ret.add(
            IndexLineData(
                "",
                data1Arr,
                FundPlayConfig.fundTrend1Color,
                false,
                getSeriesType()
            )
        )
        ret.add(
            IndexLineData(
                "",
                data2Arr,
                FundPlayConfig.fundTrend2Color,
                false,
                getSeriesType()
            )
        )
        ret.add(
            IndexLineData(
                "",
                data3Arr,
                FundPlayConfig.fundTrend3Color,
                false,
                getSeriesType()
            )
        )
        ret.add(
            IndexLineData(
                "",
                data4Arr,
                FundPlayConfig.fundTrend4Color,
                false,
                getSeriesType()
            )
        )
        return ret
    }

    /**
     * Constant tag passed to every line this provider builds.
     */
    fun getSeriesType(): String {
        return "FUND_PLAY"
    }

    companion object {

        @JvmStatic
        fun getTitle(): String {
            return "资金博弈"
        }

        @JvmStatic
        fun buildText(fundPlayBean: FundPlayBean?, context: Context?): SpannableStringBuilder {
            val span = SpannableStringBuilder()

            // Context is checked here but never read afterwards; a null context yields an empty
            // builder.
            if (null == context) {
                return span
            }

            // Each segment is two spaces, a label and the value formatted with three decimals, or
            // "--" when the bean or the field is null.
            var subText = "  超户:${
                fundPlayBean?.fundTrend4?.let {
                    BigDecimalUtil.format(
                        it.toDouble(),
                        "0.000"
                    )
                } ?: "--"
            }"
            span.append(subText)
            // The range is taken from the builder's current length, so it covers only the segment
            // just appended: for example, a 9-character first segment spans 0..9 and a 9-character
            // second segment spans 9..18. EXCLUSIVE_EXCLUSIVE keeps text appended later from
            // taking on this color.
            span.setSpan(ForegroundColorSpan(FundPlayConfig.fundTrend4Color), span.length - subText.length, span.length, SPAN_EXCLUSIVE_EXCLUSIVE)

            subText = "  大户:${
                fundPlayBean?.fundTrend3?.let {
                    BigDecimalUtil.format(
                        it.toDouble(),
                        "0.000"
                    )
                } ?: "--"
            }"
            span.append(subText)
            span.setSpan(ForegroundColorSpan(FundPlayConfig.fundTrend3Color), span.length - subText.length, span.length, SPAN_EXCLUSIVE_EXCLUSIVE)

            subText = "  中户:${
                fundPlayBean?.fundTrend2?.let {
                    BigDecimalUtil.format(
                        it.toDouble(),
                        "0.000"
                    )
                } ?: "--"
            }"
            span.append(subText)
            span.setSpan(ForegroundColorSpan(FundPlayConfig.fundTrend2Color), span.length - subText.length, span.length, SPAN_EXCLUSIVE_EXCLUSIVE)

            subText = "  散户:${
                fundPlayBean?.fundTrend1?.let {
                    BigDecimalUtil.format(
                        it.toDouble(),
                        "0.000"
                    )
                } ?: "--"
            }"
            span.append(subText)
            span.setSpan(ForegroundColorSpan(FundPlayConfig.fundTrend1Color), span.length - subText.length, span.length, SPAN_EXCLUSIVE_EXCLUSIVE)

            return span
        }
    }
}
