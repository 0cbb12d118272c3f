// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): told about
// entries drawn by finger (kept for setOnDrawListener; the stand-in's touch handling does not draw).
package com.github.mikephil.vacharting.listener;

import com.github.mikephil.vacharting.data.DataSet;
import com.github.mikephil.vacharting.data.Entry;

public interface OnDrawListener {
    void onEntryAdded(Entry entry);

    void onEntryMoved(Entry entry);

    void onDrawFinished(DataSet<?> dataSet);
}
