package app.chart.candle;

import components.AxisSettings;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Concrete type that create() always returns. It adds nothing to the base.
 */
public class YAxisRenderer extends YAxisRendererBase {

    public YAxisRenderer(String indexKey, AxisSettings axisSettings, ViewPortHandler viewPortHandler) {
        super(indexKey, axisSettings, viewPortHandler);
    }
}
