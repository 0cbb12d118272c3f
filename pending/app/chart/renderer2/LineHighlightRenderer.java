package app.chart.renderer2;

import android.graphics.Canvas;

import chart.theme2.ChartTheme;
import chart.model.DataPoint;

import com.newchart.charting.data.Entry;
import com.newchart.charting.data.LineDataSet;

/**
 * 支持线图
 */

public class LineHighlightRenderer extends be.j_2{
    public LineHighlightRenderer(zd.e_2 chart, ud.a_2 animator,
                                 ce.f_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
        f.g(ChartTheme.currentTheme.selection.candle);
        f.f(ChartTheme.currentTheme.selection.indicator);
        f.e(ChartTheme.currentTheme.selection.quote);
    }

    @Override
    public void a(zd.b_2 chart, int kChartBarMargin) {
        int visibleStart = chart.getLowestVisibleXIndex();
        int visibleEnd = chart.getHighestVisibleXIndex();
        // The visible range is widened to whole blocks of kChartBarMargin. With a margin of 10, a
        // start of 20 gives offset 10 and b = 10, while a start of 23 gives offset 0 and b = 20.
        int offset = visibleStart % kChartBarMargin == 0 ? kChartBarMargin : 0;
        b = Math.max((visibleStart / kChartBarMargin * kChartBarMargin - offset), 0);
        // The block end is capped at visibleEnd. With a margin of 10, an end of 47 gives min(50,
        // 47) = 47.
        c = Math.min((visibleEnd / kChartBarMargin * kChartBarMargin + kChartBarMargin), visibleEnd);
    }


    @Override
    public void f(Canvas c, yd.c_2[] indices) {
        for (int i = 0; i < indices.length; i++) {
            LineDataSet set = (LineDataSet) h.getLineData().getDataSetByIndex(indices[i].b());

            if (set == null || !set.isHighlightEnabled())
                continue;

            final int xIndex = indices[i].h();
            Entry e = set.getEntryForXIndex(xIndex);

            if (e == null)
                continue;

            // Entries past getXChartMax() scaled by d.a() get no highlight.
            if (xIndex > h.getXChartMax() * d.a())
                continue;

            yd.c_2 high = indices[i];
            // This holds the content width, not the height. Below it is the right edge for the
            // right-hand label.
            float rectHeight = h.getContentRect().width();
            float xDelta = high.f() - high.g();
            float lineHeight = xDelta;

            final float[] pts = new float[]{
                    xIndex, h.getYChartMax(),
                    xIndex, h.getYChartMin()
            };

            // This converts pts from values to pixels in place, so pts[0] is a pixel x from here
            // on.
            h.d(set.getAxisDependency()).i(pts);

            f.b(c, pts);

            if (e.getData() != null && e.getData() instanceof DataPoint) {
                DataPoint point = (DataPoint) e.getData();
                String text = point.time.toString("HH:mm");
                float textWidth = f.d(text);
                float textX = pts[0] - textWidth / 2.0f;
                // Keeps the time label inside [0, a_5.d() - textWidth]. A 40px label centred at x
                // = 10 starts at 0, not -10.
                textX = Math.min(Math.max(0.0f, textX), a_5.d() - textWidth);
                f.a(c, text, textX, a_5.a());
            }

            // The horizontal line and both value labels are drawn only when t(high) accepts the
            // touch.
            if (t(high)) {
                float[] pts2 = new float[] {
                        0.0f, lineHeight,
                        h.getContentRect().width(), lineHeight
                };
                f.b(c, pts2);

                float center = pts[0];
                float[] pos = new float[] {center, lineHeight};
                // Maps the pixel y back to a left-axis value, so each axis can format it as text.
                h.d(com.newchart.charting.components.d_2.a_2.LEFT).h(pos);
                String text = h.d(com.newchart.charting.components.d_2.a_2.LEFT).a(pos[1]);
                f.a(c, text, 0, lineHeight - f.e / 2f);

                String text2 = h.d(com.newchart.charting.components.d_2.a_2.RIGHT).a(pos[1]);
                // Right-aligns the right-axis label against the content width.
                float pricePos = rectHeight - f.d(text2);
                f.a(c, text2, pricePos, lineHeight - f.e / 2f);
            }
        }
    }

    @Override
    public boolean t(yd.c_2 high) {
        float minX = high.g();
        float maxX = high.g() + a_5.b();
        return high.f() >= minX - yd.c_2.l &&
                high.f() <= maxX + yd.c_2.l;

    }
}
