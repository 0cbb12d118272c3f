/*
 * Turns pie-slice percentages into labels so that each group of groupSize slices adds up to 100.
 * Every slice except the last is rounded, and the last slice gets whatever is left. index and
 * runningPercent persist between calls, so each instance must serve a single data set, called once
 * per slice in drawing order.
 */
package chart.adapter;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.PercentFormatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Description: 普通大单图饼状图百分比描绘规则
 */

public class PieValueFormatter extends PercentFormatter {

    /**
     * Counts every call ever made; index % groupSize gives the slice's place within its group.
     */
    public int index = 0;
    public int runningPercent = 0;
    public int groupSize = 2;

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String displayText;
        // 每组最后一项取剩余百分比，保证合计为100%
        if (index % groupSize < groupSize - 1) {
            // The value is rounded to a whole percent. E.g. 33% shown first makes the last
            // slice 67%.
            runningPercent += Math.round(value);
            displayText = Math.round(value) +
                    "%";
        } else {
            displayText = (100 - runningPercent) +
                    "%";
            runningPercent = 0;
        }
        index++;
        return displayText;
    }
}
