// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): what the x/y charts' renderers ask.
package com.newchart.charting.interfaces.dataprovider;

import com.newchart.charting.components.YAxis;
import com.newchart.charting.data.BarLineScatterCandleData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider extends ChartInterface {
    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);

    float getLowestVisibleX();

    float getHighestVisibleX();

    /** x index of the first entry in view (the fork's 2.x-style x indices). */
    int getLowestVisibleXIndex();

    /** x index of the last entry in view. */
    int getHighestVisibleXIndex();

    @Override
    BarLineScatterCandleData getData();
}
