// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): what renderers and
// highlighters ask of a chart.
package com.newchart.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.newchart.charting.data.ChartData;
import com.github.mikephil.charting.utils.MPPointF;

public interface ChartInterface {
    float getXChartMax();

    float getYChartMin();

    float getYChartMax();

    float getMaxHighlightDistance();

    int getWidth();

    int getHeight();

    MPPointF getCenterOffsets();

    RectF getContentRect();

    ChartData getData();

    int getMaxVisibleCount();
}
