// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): where a filled
// line's area ends (a y value).
package com.newchart.charting.formatter;

import com.newchart.charting.data.LineDataSet;
import com.newchart.charting.interfaces.dataprovider.LineDataProvider;

public interface IFillFormatter {
    float getFillLinePosition(LineDataSet dataSet, LineDataProvider dataProvider);
}
