/*
 * Draws horizontal grid lines across the content area at the Y axis's interior entry values,
 * instead of an axis line. It uses the axis grid colour, width and dash effect, and draws only
 * when both grid lines and the axis are enabled.
 */
package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Path;

import com.newchart.charting.renderer.YAxisRenderer;

/**
 * 轴线绘制
 */

public class AxisLineRenderer extends YAxisRenderer{

    public AxisLineRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, com.newchart.charting.components.YAxis yAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (mYAxis.isDrawGridLinesEnabled() && mYAxis.isEnabled()) {

            float[] pos = new float[2];

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            final Path linePath = new Path();

            // The loop starts at 1 and skips count - 1, so the first and last entries get no line.
            // With 5 entries, lines are drawn at entries 1, 2 and 3 only.
            for (int i = 1, count = mYAxis.mEntryCount; i < count; i++) {
                if (i != count - 1) {
                    pos[1] = mYAxis.mEntries[i];
                    // The position is converted in place and only pos[1] is read. Resetting the
                    // path after each draw stops earlier segments from being drawn again.
                    mTrans.pointValuesToPixel(pos);
                    linePath.moveTo(mViewPortHandler.contentLeft(), pos[1]);
                    linePath.lineTo(mViewPortHandler.contentRight(), pos[1]);
                    c.drawPath(linePath, mGridPaint);
                    linePath.reset();
                }
            }

        }
    }
}
