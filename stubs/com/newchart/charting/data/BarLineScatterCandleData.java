// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): data of the x/y
// charts.
package com.newchart.charting.data;

import java.util.List;

public abstract class BarLineScatterCandleData<T extends BarLineScatterCandleBubbleDataSet<? extends Entry>> extends ChartData<T> {
    public BarLineScatterCandleData() {
        super();
    }

    @SafeVarargs
    public BarLineScatterCandleData(T... sets) {
        super(sets);
    }

    public BarLineScatterCandleData(List<? extends T> sets) {
        super(sets);
    }
}
