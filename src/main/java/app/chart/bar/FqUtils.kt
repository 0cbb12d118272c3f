package app.chart.bar

import com.lorneza.data.FdzqQuotation
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QuoteData
import com.nortevio.stock.chart.model.QuotationType
import com.nortevio.stock.vachart.util.CategoryHelper
import org.joda.time.DateTime

/**
 * 复权（前复权/后复权）相关：哪些线可以复权，以及行情数据的转换。
 */
object FqUtils {

    /** Daily, weekly and monthly K lines. */
    @JvmStatic
    fun isDayOrAbove(lineType: LineType?): Boolean =
        lineType == LineType.k1d || lineType == LineType.k1w || lineType == LineType.k1M

    /** Adjusted (fq) lines exist for day-or-above K lines of individual stocks, not of indexes. */
    @JvmStatic
    fun isFqSupported(lineType: LineType?, categoryId: String?): Boolean =
        isDayOrAbove(lineType) && CategoryHelper.getQuotationType(categoryId) == QuotationType.INDIVIDUAL

    /** Same as [isFqSupported]. */
    @JvmStatic
    fun supports(lineType: LineType?, categoryId: String?): Boolean = isFqSupported(lineType, categoryId)

    /** Same as [isFqSupported] for a category; no category shows no adjusted line. */
    @JvmStatic
    fun canShowLine(lineType: LineType?, categoryInfo: CategoryInfo?): Boolean =
        categoryInfo != null && isFqSupported(lineType, categoryInfo.id)

    /**
     * Quotation bars as chart data, in order; each bar after the first takes the previous close
     * as its preClose. Null gives an empty list.
     */
    @JvmStatic
    fun fromQuotations(quotations: List<FdzqQuotation>?): MutableList<QuoteData> {
        val result = ArrayList<QuoteData>()
        var last: QuoteData? = null
        for (quotation in quotations ?: emptyList()) {
            val data = QuoteData()
            data.open = quotation.open.toFloat()
            data.high = quotation.high.toFloat()
            data.low = quotation.low.toFloat()
            data.close = quotation.close.toFloat()
            data.avg = quotation.avg.toFloat()
            data.volume = quotation.volumn
            data.totalVolume = quotation.totalVolumn
            // time is in seconds
            data.tradeDate = DateTime(quotation.time * 1000L)
            last?.let { data.preClose = it.close }
            result.add(data)
            last = data
        }
        return result
    }

    /** Same as [fromQuotations]. */
    @JvmStatic
    fun fromFdzqQuotations(quotations: List<FdzqQuotation>?): MutableList<QuoteData> = fromQuotations(quotations)
}
