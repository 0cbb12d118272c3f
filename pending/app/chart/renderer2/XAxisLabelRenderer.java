package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Paint;

import be.n_2;

import chart.model.TaggedValue;

import java.util.ArrayList;
import java.util.List;

public class XAxisLabelRenderer extends n_2{


    /**
     * setLabels replaces this list with the caller's instance, so later changes by the caller show
     * up here.
     */
    public List<TaggedValue> labels = new ArrayList<>();

    public XAxisLabelRenderer(ce.f_2 viewPortHandler, com.newchart.charting.components.c_2 xAxis, ce.c_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void d(float minVal, List<String> labels) {
        super.d(minVal, labels);
    }

    @Override
    public void e(Canvas c, float fixedPosition) {
        for (int j = 0; j < labels.size(); j++) {
            // The first label is left-aligned and the last right-aligned so that both stay inside
            // the chart. A single label counts as first.
            if (j == 0) {
                f.setTextAlign(Paint.Align.LEFT);
            } else if (j == labels.size() - 1) {
                f.setTextAlign(Paint.Align.RIGHT);
            } else {
                f.setTextAlign(Paint.Align.CENTER);
            }
            c.drawText(labels.get(j).getText(), labels.get(j).getPosition(), fixedPosition, f);
        }
    }

    @Override
    public void h(Canvas c) {
        if (!i.f() || !i.t()) {
            return;
        }

        // With no labels nothing is drawn, even if the axis is enabled.
        if (labels.isEmpty()) {
            return;
        }

        float xoffset = ce.e_2.d(2f);
        f.setTypeface(i.c());
        f.setTextSize(i.b());
        f.setColor(i.a());

        if (i.D() == com.newchart.charting.components.c_2.a_2.TOP) {
            e(c, a_5.A() - xoffset);
        } else if (i.D() == com.newchart.charting.components.c_2.a_2.BOTTOM) {
            e(c, a_5.a() + i.u);
        } else if (i.D() == com.newchart.charting.components.c_2.a_2.BOTTOM_INSIDE) {
            e(c, a_5.a() - xoffset);
        } else if (i.D() == com.newchart.charting.components.c_2.a_2.TOP_INSIDE) {
            e(c, a_5.A() + xoffset + i.u);
        } else { // BOTH SIDED
            e(c, a_5.A() - xoffset);
            e(c, a_5.a() + i.u + xoffset * 1.6f);
        }
    }

    @Override
    public void j(Canvas c) {
        // Vertical lines need at least two labels. Only labels with isLineVisible() get one.
        if (!i.s() || !i.f() || labels.size() < 2) {
            return;
        }
        e.setColor(i.l());
        e.setStrokeWidth(i.n());
        e.setPathEffect(i.m());
        for (TaggedValue taggedValue : labels) {
            if (taggedValue.isLineVisible()) {
                c.drawLine(taggedValue.getPosition(), a_5.A(), taggedValue.getPosition(), a_5.a(), e);
            }
        }
    }

    public void setLabels(List<TaggedValue> labels) {
        this.labels = labels;
    }
}
