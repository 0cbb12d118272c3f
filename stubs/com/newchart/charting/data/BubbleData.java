// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): the data of a
// bubble chart.
package com.newchart.charting.data;

import java.util.List;

public class BubbleData extends BarLineScatterCandleData<BubbleDataSet> {
    public BubbleData() {
        super();
    }

    public BubbleData(BubbleDataSet... dataSets) {
        super(dataSets);
    }

    public BubbleData(List<? extends BubbleDataSet> dataSets) {
        super(dataSets);
    }

    public void setHighlightCircleWidth(float width) {
        for (BubbleDataSet set : mDataSets) set.setHighlightCircleWidth(width);
    }
}
