// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): the data of a
// candle chart.
package com.newchart.charting.data;

import java.util.List;

public class CandleData extends BarLineScatterCandleData<CandleDataSet> {
    public CandleData() {
        super();
    }

    public CandleData(CandleDataSet... dataSets) {
        super(dataSets);
    }

    public CandleData(List<? extends CandleDataSet> dataSets) {
        super(dataSets);
    }

    /** The fork's 2.x form: x labels and one data set. */
    public CandleData(List<String> xVals, CandleDataSet dataSet) {
        super(dataSet);
        setXVals(xVals);
    }
}
