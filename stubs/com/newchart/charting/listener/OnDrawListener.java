// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): told about
// entries drawn by finger (kept for setOnDrawListener; the stand-in's touch handling does not draw).
package com.newchart.charting.listener;

import com.newchart.charting.data.DataSet;
import com.newchart.charting.data.Entry;

public interface OnDrawListener {
    void onEntryAdded(Entry entry);

    void onEntryMoved(Entry entry);

    void onDrawFinished(DataSet<?> dataSet);
}
