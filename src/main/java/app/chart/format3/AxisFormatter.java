/*
 * Contract for axis label formatting. The default getFormattedValue passes the chart's axis
 * callback straight to formatAxisLabel, so implementers write only formatAxisLabel.
 */
package app.chart.format3;

import com.newchart.charting.components.AxisBase;
import com.newchart.charting.formatter.IAxisValueFormatter;

/**
 * 坐标数据格式化
 */
public interface AxisFormatter extends IAxisValueFormatter {

    public String formatAxisLabel(float value, AxisBase axisBase);

    @Override
    default String getFormattedValue(float value, AxisBase axis) {
        return formatAxisLabel(value, axis);
    }

}
