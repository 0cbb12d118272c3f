// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): the data of a
// line chart.
package com.newchart.charting.data;

import java.util.List;

public class LineData extends BarLineScatterCandleData<LineDataSet> {
    public LineData() {
        super();
    }

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }

    public LineData(List<? extends LineDataSet> dataSets) {
        super(dataSets);
    }
}
