// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): told when a value
// is highlighted or the highlight is cleared.
package com.github.mikephil.vacharting.listener;

import com.github.mikephil.vacharting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
