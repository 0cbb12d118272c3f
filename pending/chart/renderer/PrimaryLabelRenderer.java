package chart.renderer;

import android.graphics.Canvas;

import chart.util2.FloatUtils;

import theme.ChartTheme;

import renderer.BaseRenderer;

import utils.AxisTransformer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class PrimaryLabelRenderer extends BaseRenderer {


    public PrimaryLabelRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.YAxis yAxis, AxisTransformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void drawYLabels(Canvas c, float x, float[] positions, float offset) {
        // draw
        int from = yAxis.z0() ? 0 : 1;
        int to = yAxis.B0()
                ? yAxis.q
                : yAxis.q - 1;

        int count = yAxis.q;
        // Middle label index. Example: count 5 gives 2.5 and count 4 gives 1.5. Labels below it
        // use upColor and labels above it use accent.
        double center = ( count % 2 == 0 ) ? (count / 2.0 - 0.5) : count / 2.0;

        for (int i = from; i < to; i++) {
            int color;
            if (FloatUtils.floatsEqual(i, (float) center)) {
                color = ChartTheme.current.candleTheme.neutralColor;
            } else {
                color = i < center ? ChartTheme.current.baseTheme.upColor : ChartTheme.current.baseTheme.accent;
            }
            // draw split color text
            labelPaint.setColor(color);
            String text = yAxis.v(i);
            // positions holds x,y pairs, so label i reads its y at index 2i+1.
            float y = positions[i * 2 + 1] + offset;

            if (yAxis.x0()) {
                // With x0() set, a label whose raised position would pass the content top moves
                // down by 2.5 × (offset − e()). One below the content bottom moves up by the same
                // amount.
                float goDown = y - (offset - yAxis.e()) * 2.5F;
                if (goDown < viewPortHandler.contentTop()) {
                    y = y + (offset - yAxis.e()) * 2.5F;
                } else  if(y > viewPortHandler.contentBottom()) {
                    y = goDown;
                }
            }
            c.drawText(text, x, y, labelPaint);
        }
    }
}
