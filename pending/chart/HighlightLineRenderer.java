package chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

import qa.g_2;

import ra.f_2;

import ta.k_2;

import va.d_2;
import va.i_2;
import va.j_2;

/**
 * Line renderer that also draws a filled circle on highlighted entries, colored like each data
 * set.
 */
public class HighlightLineRenderer extends k_2 {
    public Paint highlightPaint;
    public HighlightLineRenderer(g_2 chart, la.a_2 animator, j_2 viewPortHandler) {
        super(chart,animator,viewPortHandler);

        // Anti-aliasing with FILL_AND_STROKE gives smooth, solid circles.
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }


    /**
     * Marks the entry at the highlight's x in every highlight-enabled set, not only the
     * highlighted set.
     */
    public final void drawHighlightCircles(Canvas c, LineData lineData,pa.d_2 high) {
        List<f_2> sets = lineData.getDataSets();
        for(int i = 0;i<sets.size();i++) {
            f_2 set = sets.get(i);
            if(set == null ||
                    !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.m(),high.o());
            if(!i(e, set))
                continue;

            d_2 pt = p.f(set.getAxisDependency()).h(
                    e.getX(), e.getY());
            // Radius is 4 passed through i_2.f, then truncated to an int.
            int pgSize = (int)i_2.f(4);
            highlightPaint.setColor(set.getColor());
            c.drawCircle(((float) pt.c),((float) pt.d), pgSize,highlightPaint);
        }
    }

    public g_2 getLineChart() {
        return this.p;
    }

    @Override
    public void d(Canvas c, pa.d_2[] indices) {
        LineData lineData = p.getLineData();

        for (pa.d_2 high : indices) {
            f_2 set = lineData.getDataSetByIndex(high.d());
            // Circles are drawn before the set check, so they still appear when this highlight's
            // own set is null or disabled.
            drawHighlightCircles(c, lineData,high);
            if (set == null || !set.isHighlightEnabled())
                continue;

            Entry e = set.getEntryForXValue(high.m(), high.o());

            if (!i(e, set))
                continue;

            d_2 pt = p.f(set.getAxisDependency()).h(e.getX(),
                    e.getY());

            float x = (float)pt.c;
            float y = (float)pt.d;
            // When x follows the motion event, x becomes NaN if q() rejects the content rect.
            if (set.isXHighlightFollowMotionEvent()) {

                if (high.q(p.getContentRect()))
                    x = high.i() - high.g();
                else
                    x = Float.NaN;
            }
            // high.t receives y before the y-follow adjustment below.
            high.t(x, y);
            if (set.isYHighlightFollowMotionEvent()) {

                if (high.r(p.getContentRect()))
                    y = high.j() - high.l();
                else
                    y = Float.NaN;
            }
            l(c, x, y, set);
        }

    }
}
