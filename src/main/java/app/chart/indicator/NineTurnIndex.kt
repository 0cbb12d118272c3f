/*
 * Exposes a static name for this indicator but builds no series: buildIndexLines returns a new
 * empty list for any input.
 */
package app.chart.indicator

import com.nortevio.stock.chart.model.IndexLineData
import app.indicator.presets.QuoteDataProvider

class NineTurnIndex : BaseIndexProvider<Any>(QuoteDataProvider()) {
	companion object {
		@JvmStatic
		fun getName(): String = "九转交易"
	}

	override fun buildIndexLines(dataSetName: String?, data: List<Any>?, checkStart: Int, checkEnd: Int): List<IndexLineData> {
		return ArrayList()
	}
}
