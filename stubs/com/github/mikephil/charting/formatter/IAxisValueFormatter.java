// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): formats axis labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
