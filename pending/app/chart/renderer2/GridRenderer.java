package app.chart.renderer2;

import android.graphics.Canvas;

import be.n_2;

public class GridRenderer extends n_2{

    //网格间隔均分个数
    public int labelCount = 5;

    public GridRenderer(ce.f_2 viewPortHandler, com.newchart.charting.components.c_2 xAxis, ce.c_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void h(Canvas c) {
        super.h(c);
    }

    @Override
    public void j(Canvas c) {
        if (!i.s() || !i.f()) {
            return;
        }

        e.setColor(i.l());
        e.setStrokeWidth(i.n());
        e.setPathEffect(i.m());
        float left = a_5.d() - a_5.y();
        // labelCount - 1 equal gaps. A width of 400 with 5 gives 100px gaps and lines at +100
        // through +400, the last on the right edge and none on the left.
        float margin = left / (labelCount - 1);
        float lineX = a_5.y();
        for (int j = 1; j < labelCount; j++) {
            lineX = lineX + margin;
            c.drawLine(lineX, a_5.A(), lineX, a_5.a(), e);
        }

    }
}
