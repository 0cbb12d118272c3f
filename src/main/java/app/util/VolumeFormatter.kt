package app.util

import com.nortevio.stock.chart.model.QuotationType
import app.format.NumberFormatUtil

/**
 * 成交量格式化工具类
 */
object VolumeFormatter {
    
    /**
     * 格式化成交量：除上证指数外，先将数值除以 100 再进行单位换算
     * @param volume 原始成交量
     * @param market 市场代码
     * @param quotationType 行情类型
     * @return 格式化后的字符串
     */
    @JvmStatic
    fun formatVolume(volume: Double, market: String, quotationType: QuotationType): String {
        // Only Shanghai index volumes skip the divide by 100; every other market and type pair is
        // divided first.
        val volumeInShares = when {
            "sh" == market && quotationType == QuotationType.INDEX -> volume // 上证指数不做转化
            else -> volume / 100.0
        }
        return formatVolumeValue(volumeInShares)
    }
    
    /**
     * 格式化数值为带单位的字符串
     * @param value 数值
     * @return 格式化后的字符串
     */
    @JvmStatic
    fun formatVolumeValue(value: Double): String {
        // Example: 1234567.89 is below 100000000, so it prints 1234567.89 / 10000 with 2 decimals
        // plus 万. Negatives take the plain branch.
        return when {
            value == 0.0 -> "0"
            value < 10000 -> NumberFormatUtil.format(value, false, 0)
            value < 100000000 -> NumberFormatUtil.format(value / 10000, false, 2) + "万"
            else -> NumberFormatUtil.format(value / 100000000, false, 2) + "亿"
        }
    }
}
