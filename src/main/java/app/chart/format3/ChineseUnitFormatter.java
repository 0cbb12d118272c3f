/*
 * Formats both axis labels and data point values as counts in 手, 万 or 亿 units, with both
 * interfaces sharing formatChinese.
 */
package app.chart.format3;

import com.newchart.charting.components.AxisBase;
import com.newchart.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 中文量级显示
 */
public class ChineseUnitFormatter implements ValueFormatter, AxisFormatter {

    @Override
    public String formatAxisLabel(float value, AxisBase axisBase) {
        return formatChinese(value);
    }

    @Override
    public String formatValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
        return formatChinese(value);
    }

    /**
     * 格式化为手，万，亿
     */
    public final String formatChinese(final float value) {
        // Any value below 10000, negatives included, is truncated toward zero with no decimals, so
        // 9876.5 gives 9876手.
        if (value < 10000) {
            return (int) value + "手";
        } else if (value < 100000000) {
            // Values are scaled and shown with one decimal: 12345 gives 1.2万, and 250000000 gives
            // 2.5亿.
            return formatOneDecimal(value / 10000) + "万";
        } else {
            return formatOneDecimal(value / 100000000) + "亿";
        }
    }

    /**
     * 保留1位小数
     */
    public final String formatOneDecimal(float orginal) {
        return String.format("%.01f", orginal);
    }

}
