// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): a chart that has candle data.
package com.github.mikephil.vacharting.interfaces.dataprovider;

import com.github.mikephil.vacharting.data.CandleData;

public interface CandleDataProvider extends BarLineScatterCandleBubbleDataProvider {
    CandleData getCandleData();
}
