package app.chart.format3;

import com.newchart.charting.components.AxisBase;

/**
 * 坐标数据格式化
 */
public interface AxisFormatter {

    /**
     * Builds the label text for one axis value.
     */
    public String formatAxisLabel(float value, AxisBase axisBase);

}
