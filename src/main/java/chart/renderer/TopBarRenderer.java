/*
 * Draws X axis labels over a filled band. The band starts 3 dp above the label position and runs
 * to the chart's bottom right corner, and the labels are raised 5 dp before the superclass draws
 * them.
 */
package chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.util2.DensityUtils;

import theme.ChartTheme;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.utils.Transformer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class TopBarRenderer extends XAxisRenderer {
    public Paint fillPaint;

    public TopBarRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        fillPaint = new Paint();
        initFillPaint();
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawLabels(Canvas c, float y, MPPointF center) {
        // The fill is drawn first so the labels drawn after it sit on top.
        float rectTop = y - DensityUtils.dpToPx(3);
        y = y - DensityUtils.dpToPx(5);
        c.drawRect(0, rectTop,
                mViewPortHandler.getChartWidth(),
                mViewPortHandler.getChartHeight(),
                fillPaint);
        super.drawLabels(c, y, center);
    }

    public void initFillPaint() {
        // Reads ChartTheme.current at call time, so calling it again picks up a changed theme.
        fillPaint.setColor(ChartTheme.current.barTheme.background);
    }
}
