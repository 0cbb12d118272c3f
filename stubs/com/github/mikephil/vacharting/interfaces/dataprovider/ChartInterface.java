// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): what renderers and
// highlighters ask of a chart.
package com.github.mikephil.vacharting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.vacharting.data.ChartData;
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
