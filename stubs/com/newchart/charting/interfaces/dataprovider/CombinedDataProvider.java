// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): a chart with combined data.
package com.newchart.charting.interfaces.dataprovider;

import com.newchart.charting.data.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider {
    CombinedData getCombinedData();
}
