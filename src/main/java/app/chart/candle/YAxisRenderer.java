/*
 * Concrete subclass that adds nothing; YAxisRendererBase.create returns this type.
 */
package app.chart.candle;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends YAxisRendererBase {

    public YAxisRenderer(String indexKey, YAxis axisSettings, ViewPortHandler viewPortHandler) {
        super(indexKey, axisSettings, viewPortHandler);
    }
}
