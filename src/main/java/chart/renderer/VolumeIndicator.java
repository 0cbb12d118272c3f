/*
 * IndicatorBase subclass that adds nothing; IndicatorBase.create() returns this type.
 */
package chart.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class VolumeIndicator extends IndicatorBase {

    public VolumeIndicator(String yAxisName, com.github.mikephil.charting.components.YAxis axis, ViewPortHandler viewPortHandler) {
        super(yAxisName, axis, viewPortHandler);
    }
}
