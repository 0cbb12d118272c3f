// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published): the data of scatter points.
package com.github.mikephil.vacharting.data;

import java.util.List;

public class ScatterData extends BarLineScatterCandleBubbleData<ScatterDataSet> {
    public ScatterData() {
        super();
    }

    public ScatterData(ScatterDataSet... dataSets) {
        super(dataSets);
    }

    public ScatterData(List<? extends ScatterDataSet> dataSets) {
        super(dataSets);
    }
}
