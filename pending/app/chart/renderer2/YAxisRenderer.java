package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Path;

import be.q_2;

import chart.theme2.ChartTheme;

public class YAxisRenderer extends q_2{

    public YAxisRenderer(ce.f_2 viewPortHandler, com.newchart.charting.components.d_2 yAxis, ce.c_2 trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void d(float yMin, float yMax) {
        super.d(yMin, yMax);
    }

    @Override
    public void e(float max, float min) {
        super.e(max, min);
    }

    @Override
    public void f(Canvas c, float x, float[] positions, float offset) {

        final int from = 0;
        // Inside the loop the int i shadows the field i, so the field is reached through this.i.
        final int to = i.u;

        // draw
        int middle = i.u / 2;


        for (int i = from; i < to; i++) {
            String text = this.i.H(i);

            // When this.i.R() is false, the last label is skipped. The return also ends the loop.
            if(!this.i.R() && i >= this.i.u - 1)
                return;

            // positions holds x,y pairs, so the y of label i sits at index 2i+1.
            float py = positions[i * 2 + 1] + offset;

            // A top label within 10px of the top edge moves down by 10 + offset.
            if (i == this.i.u - 1 && py < a_5.A() + offset + 10) {
                py = py + (10 + offset);
            }

            // Shift the label at the bottom edge up so it stays inside the content area
            if (i == 0 && py >= a_5.b()) {
                py = py + (f.ascent() + f.descent()) / 2;
            }

            int color = this.i.a();
            // Labels above the middle take the up colour, those below take the down colour, and
            // the middle keeps the axis colour. With u = 5, labels 3 and 4 are up, 0 and 1 are
            // down, and 2 is plain.
            if (i > middle) {
                color = ChartTheme.currentTheme.quote.up;
            } else if (i < middle) {
                color = ChartTheme.currentTheme.quote.down;
            }

            f.setColor(color);
            c.drawText(text, x, py, f);
        }
    }


    @Override
    public void g(Canvas c) {
        super.g(c);
    }

    @Override
    public void h(Canvas c) {
        super.h(c);
    }

    @Override
    public void i(Canvas c) {
        if (i.s() && i.f()) {
            float[] pos = new float[2];

            e.setColor(i.l());
            e.setStrokeWidth(i.n());
            e.setPathEffect(i.m());

            final Path linePath = new Path();

            for (int i = 1, count = this.i.u; i < count; i++) {
                // Lines are drawn only for entries 1 to count-2, never for the first or last.
                if (i != count - 1) {
                    pos[1] = this.i.t[i];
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

    @Override
    public void j(Canvas c) {
        super.j(c);
    }
}
