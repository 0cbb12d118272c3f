/*
 * Single-method callback delivering count values, current values and a trading day.
 */
package callback

/**
 * 标签筛选回调
 */
interface FilterCallback {
    fun onValues(countLong: Int?, countShort: Int?, currentLong: Int?, currentShort: Int?, tradingDay: String?)
}
