// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): a chart that has line data.
package com.newchart.charting.interfaces.dataprovider;

import com.newchart.charting.data.LineData;
import com.newchart.charting.components.YAxis;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {
    LineData getLineData();

    YAxis getAxis(YAxis.AxisDependency dependency);
}
