package app.chart.renderer2;

import android.graphics.Canvas;

import chart.theme2.ChartTheme;
import chart.model.DataPoint;

import com.newchart.charting.data.CandleDataSet;
import com.newchart.charting.data.CandleEntry;
import com.newchart.charting.data.DataSet;

public class CandleHighlightRenderer extends be.c_2{

    public CandleHighlightRenderer(zd.c_2 chart, ud.a_2 animator,
                                    ce.f_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Replaces m, so price labels are clamped to this viewport.
        m = new PriceLabelRenderer(viewPortHandler);
    }

    @Override
    public void f(Canvas c, yd.c_2[] indices) {

        if (h.getCandleData() == null)
            return;

        for (int i = 0; i < indices.length; i++) {
            int xIndex = indices[i].h();
            DataSet dataSet = h.getData().getDataSetByIndex(indices[i].b());

            // break rather than continue: the first missing or non-candle set stops all remaining
            // highlights.
            if (dataSet == null || !(dataSet instanceof CandleDataSet))
                break;

            CandleDataSet set = (CandleDataSet)dataSet;

            if (!set.isHighlightEnabled())
                continue;

            // Theme colours are applied again for each highlight, so a theme change after
            // construction is picked up.
            f.g(ChartTheme.currentTheme.selection.candle);
            f.f(ChartTheme.currentTheme.selection.indicator);
            f.e(ChartTheme.currentTheme.selection.quote);

            CandleEntry e = set.getEntryForXIndex(xIndex);
            if (e == null)
                continue;

            yd.c_2 high = indices[i];
            float rectHeight = h.getContentRect().height();
            float xDelta = high.f() - high.g();
            // Clamps the line to [0, rectHeight]. With a height of 500, a delta of 620 gives 500
            // and -5 gives 0.
            float lineHeight = xDelta > rectHeight ? rectHeight : xDelta < 0 ? 0 : xDelta;

            float min = h.getYChartMin();
            float max = h.getYChartMax();
            final float[] pts = new float[]{
                    xIndex, max, xIndex, min
            };

            // This converts pts to pixels in place. pts[0] then centres the date label.
            h.d(set.getAxisDependency()).i(pts);

            f.b(c, pts);

            if (e.getData() != null && e.getData() instanceof DataPoint) {
                DataPoint point = (DataPoint) e.getData();
                String text = point.time.toString("yyyy/MM/dd");
                float textWidth = f.d(text);
                float textX = pts[0] - textWidth / 2.0f;
                textX = Math.min(Math.max(0.0f, textX), a_5.d() - textWidth);
                f.a(c, text, textX, a_5.a());
            }

            // Only the left-axis value is drawn here. There is no right-hand label.
            if (l(high)) {
                float[] pts2 = new float[] {
                        0.0f, lineHeight,
                        h.getContentRect().width(), lineHeight
                };
                f.b(c, pts2);

                float center = pts[0];
                float[] pos = new float[] {center, lineHeight};
                h.d(com.newchart.charting.components.d_2.a_2.LEFT).h(pos);
                String text = h.d(com.newchart.charting.components.d_2.a_2.LEFT).a(pos[1]);
                f.a(c, text, 0, lineHeight - f.e / 2f);
            }

        }


    }
}
