// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): a chart that has line data.
package com.github.mikephil.vacharting.interfaces.dataprovider;

import com.github.mikephil.vacharting.data.LineData;
import com.github.mikephil.charting.components.YAxis;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {
    LineData getLineData();

    YAxis getAxis(YAxis.AxisDependency dependency);
}
