package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Path;

import be.q_2;

/**
 * 轴线绘制
 */

public class AxisLineRenderer extends q_2{

    public AxisLineRenderer(ce.f_2 viewPortHandler, com.newchart.charting.components.d_2 yAxis, ce.c_2 trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void i(Canvas c) {
        if (i.s() && i.f()) {

            float[] pos = new float[2];

            e.setColor(i.l());
            e.setStrokeWidth(i.n());
            e.setPathEffect(i.m());

            final Path linePath = new Path();

            // Lines are drawn only for entries 1 to count-2, leaving the first and last without a
            // line.
            for (int i = 1, count = this.i.u; i < count; i++) {
                if (i != count - 1) {
                    pos[1] = this.i.t[i];
                    // Converts the value in pos[1] to a pixel y in place.
                    d.i(pos);
                    linePath.moveTo(a_5.y(), pos[1]);
                    linePath.lineTo(a_5.d(), pos[1]);
                    c.drawPath(linePath, e);
                    // Resetting keeps each drawPath call to one segment.
                    linePath.reset();
                }
            }

        }
    }
}
