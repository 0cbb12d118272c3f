/*
 * Y axis renderer that colours labels by their position relative to the middle entry and keeps the
 * edge labels inside the content area. It draws the axis line as interior horizontal grid lines,
 * the same way AxisLineRenderer does. Computing axis values, limit lines, labels and grid lines
 * are passed to the superclass unchanged.
 */
package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Path;


import chart.theme2.ChartTheme;

public class YAxisRenderer extends com.newchart.charting.renderer.YAxisRenderer{

    public YAxisRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, com.newchart.charting.components.YAxis yAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void computeAxis(float yMin, float yMax) {
        super.computeAxis(yMin, yMax);
    }

    @Override
    public void computeAxisValues(float max, float min) {
        super.computeAxisValues(max, min);
    }

    @Override
    public void drawYLabels(Canvas c, float x, float[] positions, float offset) {

        final int from = 0;
        // Labels are drawn for indexes 0 up to mYAxis.mEntryCount - 1.
        final int to = mYAxis.mEntryCount;

        // draw
        int middle = mYAxis.mEntryCount / 2;


        for (int i = from; i < to; i++) {
            String text = mYAxis.getFormattedLabel(i);

            // When mYAxis.isDrawTopYLabelEntryEnabled() is false, the last label is skipped. The return also ends the loop.
            if(!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1)
                return;

            // positions holds interleaved x, y pixel pairs, so entry i's y is at i * 2 + 1.
            float py = positions[i * 2 + 1] + offset;

            // The top label is moved down by 10 + offset when it is too close to the content top.
            // With contentTop 20 and offset 5, a py of 30 (below 35) becomes 45.
            if (i == mYAxis.mEntryCount - 1 && py < mViewPortHandler.contentTop() + offset + 10) {
                py = py + (10 + offset);
            }

            // Shift the label at the bottom edge up so it stays inside the content area
            if (i == 0 && py >= mViewPortHandler.contentHeight()) {
                // ascent is negative and descent positive, so this moves the label up by about
                // half its glyph height. An ascent of -30 and a descent of 8 shift it by -11. The
                // test compares against contentHeight, not contentBottom.
                py = py + (mAxisLabelPaint.ascent() + mAxisLabelPaint.descent()) / 2;
            }

            int color = mYAxis.getTextColor();
            // Entries above the middle index use the up colour, entries below use the down colour,
            // and the middle entry keeps the axis text colour. With 5 entries, the middle is 2, so
            // entries 0 and 1 are down, 2 is default, and 3 and 4 are up.
            if (i > middle) {
                color = ChartTheme.light.quote.upColor;
            } else if (i < middle) {
                color = ChartTheme.light.quote.downColor;
            }

            mAxisLabelPaint.setColor(color);
            c.drawText(text, x, py, mAxisLabelPaint);
        }
    }


    @Override
    public void renderLimitLines(Canvas c) {
        super.renderLimitLines(c);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        super.renderAxisLabels(c);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        // The loop skips the first and last entries, so only interior lines are drawn. Only pos[1]
        // is read after the in-place conversion, and the path is reset after each draw.
        if (mYAxis.isDrawGridLinesEnabled() && mYAxis.isEnabled()) {
            float[] pos = new float[2];

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            final Path linePath = new Path();

            for (int i = 1, count = mYAxis.mEntryCount; i < count; i++) {
                if (i != count - 1) {
                    pos[1] = mYAxis.mEntries[i];
                    mTrans.pointValuesToPixel(pos);
                    linePath.moveTo(mViewPortHandler.contentLeft(), pos[1]);
                    linePath.lineTo(mViewPortHandler.contentRight(), pos[1]);
                    c.drawPath(linePath, mGridPaint);
                    linePath.reset();
                }
            }

        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        super.renderGridLines(c);
    }
}
