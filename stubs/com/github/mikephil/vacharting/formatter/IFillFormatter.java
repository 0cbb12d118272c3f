// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): where a filled
// line's area ends (a y value).
package com.github.mikephil.vacharting.formatter;

import com.github.mikephil.vacharting.data.LineDataSet;
import com.github.mikephil.vacharting.interfaces.dataprovider.LineDataProvider;

public interface IFillFormatter {
    float getFillLinePosition(LineDataSet dataSet, LineDataProvider dataProvider);
}
