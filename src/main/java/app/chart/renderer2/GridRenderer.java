/*
 * Replaces the X axis grid with evenly spaced vertical lines across the content area. The spacing
 * is set by labelCount, and the lines ignore the axis entries. Axis labels still come from the
 * superclass.
 */
package app.chart.renderer2;

import android.graphics.Canvas;

import com.newchart.charting.renderer.XAxisRenderer;

public class GridRenderer extends XAxisRenderer{

    //网格间隔均分个数
    public int labelCount = 5;

    public GridRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, com.newchart.charting.components.XAxis xAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        super.renderAxisLabels(c);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
            return;
        }

        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        // Despite its name, left holds the content width. With a width of 400 and labelCount 5,
        // the margin is 100, and lines fall at contentLeft + 100, +200, +300 and +400. No line is
        // drawn at contentLeft. With labelCount 1, the loop never runs.
        float left = mViewPortHandler.contentRight() - mViewPortHandler.contentLeft();
        float margin = left / (labelCount - 1);
        float lineX = mViewPortHandler.contentLeft();
        for (int j = 1; j < labelCount; j++) {
            lineX = lineX + margin;
            c.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mGridPaint);
        }

    }
}
