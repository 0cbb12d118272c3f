// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published): the parts of a candle
// whose pixel coordinates the candle renderer hands to a MarkerRenderer.
package com.github.mikephil.vacharting.marker;

public enum CandleDrawMode {
    SHADOW, BODY, RANGE, OPEN, CLOSE
}
