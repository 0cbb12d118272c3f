/*
 * Maps RirBean lists to three series and picks a bar style for each bean from its stickline flags.
 */
package app.chart.indicator

import com.nortevio.stock.chart.model.IndexLineData
import com.nortevio.stock.vachart.model.RirBarStyleBean
import com.nortevio.stock.vachart.model.RirBean
import app.indicator.presets.RirPresets

class RirIndex : BaseIndexProvider<RirBean>(RirPresets()) {

	companion object {
		@JvmStatic
		fun resolveBarStyle(bean: RirBean?): RirBarStyleBean {
			if (bean == null) {
				return RirBarStyleBean(false, RirPresets.redColor())
			}
			// Flags are checked in this order and the first equal to 1 wins; e.g. sticklineMagenta
			// 1 with sticklineRed0 1 gives magenta with false. A null bean or no set flag gives
			// red with false.
			return when {
				bean.sticklineMagenta == 1 -> RirBarStyleBean(false, RirPresets.magentaColor())
				bean.sticklineRed0 == 1 -> RirBarStyleBean(true, RirPresets.redColor())
				bean.sticklineRed1 == 1 -> RirBarStyleBean(false, RirPresets.redColor())
				bean.sticklineGreen0 == 1 -> RirBarStyleBean(false, RirPresets.greenColor())
				bean.sticklineGreen1 == 1 -> RirBarStyleBean(true, RirPresets.greenColor())
				else -> RirBarStyleBean(false, RirPresets.redColor())
			}
		}
	}

	override fun buildIndexLines(dataSetName: String?, data: List<RirBean>?, checkStart: Int, checkEnd: Int): List<IndexLineData> {
		// Equal checkStart and checkEnd, null data or an empty list give an empty list.
		if (checkStart != checkEnd && data != null && data.isNotEmpty() && data.first() is RirBean) {
			val size = data.size
			val difValues = FloatArray(size)
			val deaValues = FloatArray(size)
			val macdValues = FloatArray(size)

			data.forEachIndexed { index, rir ->
				difValues[index] = rir.dif ?: Float.NaN
				deaValues[index] = rir.dea ?: Float.NaN
				macdValues[index] = rir.macd ?: Float.NaN
			}

			val result = ArrayList<IndexLineData>(3)
			result.add(IndexLineData(indexConfig.labels[0], difValues, indexConfig.colors[0]))
			result.add(IndexLineData(indexConfig.labels[1], deaValues, indexConfig.colors[1]))
			result.add(IndexLineData(indexConfig.labels[2], macdValues, indexConfig.colors[2], true, "RIR"))
			return result
		}
		return ArrayList()
	}
}
