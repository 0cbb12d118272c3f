// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published): points drawn as squares of a
// fixed size.
package com.github.mikephil.vacharting.data;

import java.util.List;

public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> {
    private float mShapeSize = 15f;

    public ScatterDataSet(List<? extends Entry> yVals, String label) {
        super(yVals, label);
    }

    public float getScatterShapeSize() { return mShapeSize; }
}
