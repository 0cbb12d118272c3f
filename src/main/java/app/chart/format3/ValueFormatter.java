package app.chart.format3;

import com.newchart.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 数据格式化接口
 */
public interface ValueFormatter {

    /**
     * 格式化数据点标签
     *
     * @param value         数据点数值
     * @param entry         数据实体对象
     * @param viewPortHandler 视图窗口操作对
     */
    public String formatValue(float value, Entry entry, ViewPortHandler viewPortHandler);

}
