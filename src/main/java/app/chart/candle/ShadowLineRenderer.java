/*
 * Extends the stock x-axis renderer to draw its labels on a filled band that covers the bottom
 * strip of the chart. The band color is the default theme's candle background, set by setupColor
 * from the constructor. drawLabels paints the band first and then lets the base class draw the
 * labels over it.
 */
package app.chart.candle;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import chart.theme.ChartTheme;
import com.nortevio.stock.vachart.util.DisplayUtils2;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ShadowLineRenderer extends XAxisRenderer {

    public Paint fillPaint = new Paint();

    public ShadowLineRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        setupColor();
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills from 3dp above baseY to the chart bottom with the axis background, then draws the
     * labels with their baseline 5dp above baseY.
     */
    @Override
    public void drawLabels(Canvas c, float baseY, MPPointF centerOffsets) {
        float y = baseY - DisplayUtils2.dpToPx(Resources.getSystem(), 3);
        float labelY = baseY - DisplayUtils2.dpToPx(Resources.getSystem(), 5);
        // The band spans the full chart width and reaches the full chart height, not just the
        // content area.
        c.drawRect(0, y, mViewPortHandler.getChartWidth(), mViewPortHandler.getChartHeight(), this.fillPaint);
        super.drawLabels(c, labelY, centerOffsets);
    }

    /**
     * The theme color is read only here, and the constructor calls this once, so a later theme
     * change shows only after another call.
     */
    public void setupColor() {
        fillPaint.setColor(ChartTheme.defaultTheme.candleStyle.background);
    }
}
