/*
 * Turns MainJettonBean values into chart series and display text. buildIndexLines rounds fields to
 * two decimals. It builds two bar series, the second set for reverse drawing, plus three line
 * series in which zero prices become NaN. The companion's topValue and bottomValue are shared by
 * every instance. getBarColor writes them from one entry and reads them straight back, so they
 * hold only the latest entry's values.
 */
package app.chart.indicator

import android.graphics.Color
import com.nortevio.stock.chart.model.IndexLineData
import com.nortevio.stock.vachart.model.MainJettonBean
import com.nortevio.stock.vachart.util.BigDecimalUtil
import com.github.mikephil.vacharting.data.BarEntry
import app.indicator.presets.MainJettonPresets

class MainJettonIndex : BaseIndexProvider<MainJettonBean>(MainJettonPresets()) {

	companion object {
		private var topValue = 0.0f
		private var bottomValue = 0.0f

		/**
		 * 传入的值不保存
		 */
		fun resetBottomValue(bottomValue: Float) {
		}

		/**
		 * 传入的值不保存
		 */
		fun resetTopValue(topValue: Float) {
		}

		fun getTopValue(): Float {
			return topValue
		}

		fun setTopValue(value: Float) {
			topValue = value
		}

		fun getBottomValue(): Float {
			return bottomValue
		}

		fun setBottomValue(value: Float) {
			bottomValue = value
		}

		fun getTitle(): String = "主力吸筹"

		/**
		 * 把 bean 的各项数值拼成展示文本
		 */
		fun buildTooltip(bean: MainJettonBean?): String {
			// A null bean or a null field falls back to 0.0, and each value goes through
			// formatPrice, so a field that formats to "0.00" shows as "-".
			return "吸: ${formatPrice(bean?.bottom?.toDouble() ?: 0.0)}  " +
				"反: ${formatPrice(bean?.launch?.toDouble() ?: 0.0)}  " +
				"加: ${formatPrice(bean?.accelerating?.toDouble() ?: 0.0)}  " +
				"跌: ${formatPrice(bean?.top?.toDouble() ?: 0.0)}  " +
				"成本: ${formatPrice(bean?.costing?.toDouble() ?: 0.0)}  " +
				"抛价: ${formatPrice(bean?.sellPrice?.toDouble() ?: 0.0)}"
		}

		/**
		 * "0.00" 显示为 -
		 */
		fun formatOrDash(text: String): String {
			return if (text == "0.00") "-" else text
		}

		fun roundValue(value: Float): Float {
			val formatted = BigDecimalUtil.format(value, "0.00")
			// A null or unparsable formatted string yields 0f; e.g. 2.5 formats to "2.50" and
			// comes back as 2.5f.
			return (formatted?.let { it.toDoubleOrNull() } ?: 0.0).toFloat()
		}

		fun formatPrice(value: Double): String {
			val formatted = BigDecimalUtil.format(value, "0.00")
			return formatOrDash(formatted)
		}

		fun getBarColor(entry: BarEntry?): Int {
			// Entries without a MainJettonBean payload get the parsed fallback color and leave the
			// shared values unchanged.
			if (entry == null || entry.data !is MainJettonBean) {
				return Color.parseColor("#00000000")
			}
			val bean = entry.data as MainJettonBean
			// Only launch and top are stored: topValue gets rounded launch and bottomValue gets
			// rounded top, while bottom and accelerating are rounded but not kept.
			setTopValue(roundValue(bean.launch ?: 0f))
			resetBottomValue(roundValue(bean.bottom ?: 0f))
			setBottomValue(roundValue(bean.top ?: 0f))
			resetTopValue(roundValue(bean.accelerating ?: 0f))
			// Non-reverse entries test topValue and reverse entries test bottomValue; e.g. a null
			// launch stores 0.0, so a non-reverse entry gets the fallback color.
			return if (!entry.isReverseDrawing) {
				if (getTopValue() > 0.0f) MainJettonPresets.barColor() else MainJettonPresets.barFallbackColor()
			} else {
				if (getBottomValue() > 0.0f) MainJettonPresets.reverseBarColor() else MainJettonPresets.reverseBarFallbackColor()
			}
		}
	}

	override fun buildIndexLines(dataSetName: String?, data: List<MainJettonBean>?, checkStart: Int, checkEnd: Int): List<IndexLineData> {
		// Equal checkStart and checkEnd, null data or an empty list all give an empty list.
		if (checkStart != checkEnd && data != null && data.isNotEmpty() && data[0] is MainJettonBean) {
			val size = data.size
			val newTopPrice = FloatArray(size)
			val newBottomPrice = FloatArray(size)
			val sellLine = FloatArray(size)
			val buyLine = FloatArray(size)
			val closeLine = FloatArray(size)

			// Each bar takes the larger of two rounded fields; e.g. launch 1.25 with bottom 0
			// gives 1.25, and top 0 with accelerating 0.5 gives 0.5 on the reverse bar.
			data.forEachIndexed { index, main ->
				newTopPrice[index] = maxOf(
					roundToTwoDecimals(main?.launch ?: 0f),
					roundToTwoDecimals(main?.bottom ?: 0f)
				)
				newBottomPrice[index] = maxOf(
					roundToTwoDecimals(main?.top ?: 0f),
					roundToTwoDecimals(main?.accelerating ?: 0f)
				)
				// A zero or null price becomes NaN rather than 0; buyLine is filled from sellPrice
				// and sellLine from costing.
				val closeVal = main?.close ?: 0f
				closeLine[index] = if (closeVal != 0f) roundToTwoDecimals(closeVal) else Float.NaN
				val buyVal = main?.sellPrice ?: 0f
				buyLine[index] = if (buyVal != 0f) roundToTwoDecimals(buyVal) else Float.NaN
				val sellVal = main?.costing ?: 0f
				sellLine[index] = if (sellVal != 0f) roundToTwoDecimals(sellVal) else Float.NaN
			}

			// Every series uses labels[0], and colors 0 to 3 are read, so the config needs at
			// least four colors.
			val lines = mutableListOf<IndexLineData>()
			lines.add(
				IndexLineData.Builder()
					.setName(indexConfig.labels[0])
					.setColor(indexConfig.colors[0])
					.setData(newTopPrice)
					.setBarLine(true)
					.setIndexType("MAIN_JETTON")
					.build()
			)
			lines.add(
				IndexLineData.Builder()
					.setName(indexConfig.labels[0])
					.setColor(indexConfig.colors[0])
					.setData(newBottomPrice)
					.setBarLine(true)
					.setReverseDrawing(true)
					.setIndexType("MAIN_JETTON")
					.build()
			)
			lines.add(
				IndexLineData.Builder()
					.setName(indexConfig.labels[0])
					.setColor(indexConfig.colors[3])
					.setData(closeLine)
					.setIndexType("MAIN_JETTON")
					.build()
			)
			lines.add(
				IndexLineData.Builder()
					.setName(indexConfig.labels[0])
					.setColor(indexConfig.colors[2])
					.setData(buyLine)
					.setIndexType("MAIN_JETTON")
					.build()
			)
			lines.add(
				IndexLineData.Builder()
					.setName(indexConfig.labels[0])
					.setColor(indexConfig.colors[1])
					.setData(sellLine)
					.setIndexType("MAIN_JETTON")
					.build()
			)
			return lines
		}
		return ArrayList()
	}

	fun roundToTwoDecimals(value: Float): Float {
		val formatted = BigDecimalUtil.format(value, "0.00")
		return (formatted?.let { it.toDoubleOrNull() } ?: 0.0).toFloat()
	}
}
