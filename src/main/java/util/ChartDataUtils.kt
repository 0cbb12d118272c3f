package util

import com.lorneza.data.fq.BfqInfo
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QuoteData

/**
 * Marks of share-capital changes (不复权 points) on the K-line: recordBfq keeps the indexes of the
 * bars whose trade day has a change, for daily and longer K-lines; any other line type clears them.
 */
object ChartDataUtils {

    private val bfqIndexes = mutableListOf<Int>()

    fun recordBfq(infos: List<BfqInfo>?, quotes: List<QuoteData>?, lineType: LineType?) {
        synchronized(bfqIndexes) {
            bfqIndexes.clear()
            if (infos.isNullOrEmpty() || quotes.isNullOrEmpty() || lineType == null) return
            if (!LineType.isKlineType(lineType) || LineType.isKlineK1mK5mK15mK30mK60mType(lineType)) return
            val days = infos.map { dayOf(it.time) }.toSet()
            quotes.forEachIndexed { index, quote ->
                val date = quote.tradeDate ?: return@forEachIndexed
                if (dayOf(date.millis) in days) bfqIndexes.add(index)
            }
        }
    }

    fun getBfqIndexes(): List<Int> = synchronized(bfqIndexes) { bfqIndexes.toList() }

    private fun dayOf(millis: Long): Long {
        val offset = java.util.TimeZone.getDefault().getOffset(millis)
        return (millis + offset) / 86_400_000L
    }
}
