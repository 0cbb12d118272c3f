// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): the data of a
// bubble chart.
package com.github.mikephil.charting.data;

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
