// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): the data of a
// bubble chart.
package com.github.mikephil.vacharting.data;

import java.util.List;

public class BubbleData extends BarLineScatterCandleBubbleData<BubbleDataSet> {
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
