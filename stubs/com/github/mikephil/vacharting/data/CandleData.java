// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): the data of a
// candle chart.
package com.github.mikephil.vacharting.data;

import java.util.List;

public class CandleData extends BarLineScatterCandleBubbleData<CandleDataSet> {
    public CandleData() {
        super();
    }

    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }

    public CandleData(List<? extends CandleDataSet> dataSets) {
        super(dataSets);
    }
}
