package chart.renderer;

import android.graphics.Canvas;

import chart.util2.FloatUtils;

import theme.ChartTheme;

import com.github.mikephil.charting.renderer.YAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class SecondaryLabelRenderer extends YAxisRenderer {

    public SecondaryLabelRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawYLabels(Canvas c, float x, float[] positions, float offset) {
        // draw
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : mYAxis.mEntryCount - 1;
        int count = mYAxis.mEntryCount;
        // Middle label index. Example: count 5 gives 2 and count 4 gives 1.5. Labels below it
        // use upColor and labels above it use accent.
        double center = ( count % 2 == 0 ) ? (count / 2.0 - 0.5) : (count - 1) / 2.0;

        for (int i = from; i < to; i++) {
            int color;
            if (FloatUtils.floatsEqual(i, (float) center)) {
                color = ChartTheme.current.candleTheme.flatColor;
            } else {
                color = i < center ? ChartTheme.current.baseTheme.upColor : ChartTheme.current.baseTheme.accent;
            }

            // draw split color text
            mAxisLabelPaint.setColor(color);
            String text = mYAxis.getFormattedLabel(i);
            // positions holds x,y pairs, so label i reads its y at index 2i+1.
            float y = positions[i * 2 + 1] + offset;

            if (mYAxis.isKeepLabelsInContent()) {
                // With isKeepLabelsInContent() set, a label whose raised position would pass the content top moves
                // down by 2.5 × (offset − getYOffset()). One below the content bottom moves up by the same
                // amount.
                float goDown = y - (offset - mYAxis.getYOffset()) * 2.5F;
                if (goDown < mViewPortHandler.contentTop()) {
                    y = y + (offset - mYAxis.getYOffset()) * 2.5F;
                } else  if(y > mViewPortHandler.contentBottom()) {
                    y = goDown;
                }
            }
            c.drawText(text, x, y, mAxisLabelPaint);
        }
    }
}
