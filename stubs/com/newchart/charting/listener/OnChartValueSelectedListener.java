// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): told when a value
// is highlighted or the highlight is cleared.
package com.newchart.charting.listener;

import com.newchart.charting.data.Entry;
import com.newchart.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
