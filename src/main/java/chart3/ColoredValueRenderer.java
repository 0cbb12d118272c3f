package chart3;

import android.graphics.Canvas;

import java.util.List;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Label renderer that colors each label from colors, picked by the entry value at that slot.
 */
public class ColoredValueRenderer extends XAxisRenderer {
    public List<Integer> colors;

    public ColoredValueRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.XAxis xAxis, Transformer trans, List<Integer> colors) {
        super(viewPortHandler, xAxis, trans);
        this.colors = colors;
    }

    @Override
    public void drawLabels(Canvas canvas, float y, MPPointF anchor) {
        float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // positions holds interleaved x,y pairs; only even slots are filled, odd slots stay 0.
        int n = mXAxis.mEntryCount * 2;

        float[] positions = new float[n];

        for (int i = 0; i < n; i += 2) {
            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }
        mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < n; i += 2) {

            float x = positions[i];

            if (mViewPortHandler.isInBoundsX(x)) {
                com.github.mikephil.charting.formatter.IAxisValueFormatter formatter = mXAxis.getValueFormatter();

                String label = formatter.getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);

                // The value is truncated to an int index, e.g. 2.7 picks colors.get(2).
                int color = colorAt((int) mXAxis.mEntries[i / 2]);
                mAxisLabelPaint.setColor(color);

                // Only the last of two or more labels is pulled left by half its width, and only
                // when wider than twice mViewPortHandler.offsetRight() and running past mViewPortHandler.getChartWidth(); the first is pushed
                // right by half its width.
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    // avoid clipping of the last
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        if (width > mViewPortHandler.offsetRight() * 2 && x + width > mViewPortHandler.getChartWidth())
                            x -= width / 2;
                    } else if (i == 0) { // avoid clipping of the first

                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }

                drawLabel(canvas, label, x, y, anchor, labelRotationAngleDegrees);
            }
        }

    }

    /**
     * Indexes past either end of colors fall back to mXAxis.getTextColor(); colors must not be null.
     */
    public final int colorAt(int index) {
        if (index >= colors.size()) {
            return mXAxis.getTextColor();
        }

        if (index < 0) {
            return mXAxis.getTextColor();
        }

        return colors.get(index);
    }
}
