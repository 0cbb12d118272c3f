// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published): draws extra marks on a
// candle once the candle renderer has computed its pixel coordinates.
package com.github.mikephil.vacharting.marker;

import android.graphics.Canvas;

import com.github.mikephil.vacharting.data.CandleEntry;

import java.util.Map;

public interface MarkerRenderer {
    boolean isEnabled();

    /** points holds, per candle part, the pixel coordinates just drawn for entry. */
    void draw(CandleEntry entry, Canvas c, Map<CandleDrawMode, float[]> points);
}
