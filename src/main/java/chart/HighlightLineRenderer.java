/*
 * Extends the library line renderer so that each highlight also draws a filled dot on every
 * highlight-enabled line data set, before the usual highlight lines are drawn for the highlight's
 * own data set. The dot is drawn at the entry nearest the highlight's x and y, in that set's
 * color. highlightPaint is a single paint that is recolored before each dot. getLineChart exposes
 * the data provider so CombinedChartRenderer can find which line data this renderer draws.
 */
package chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HighlightLineRenderer extends LineChartRenderer {
    public Paint highlightPaint;
    public HighlightLineRenderer(LineDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart,animator,viewPortHandler);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }


    public final void drawHighlightCircles(Canvas c, LineData lineData,com.github.mikephil.charting.highlight.Highlight high) {
        List<LineDataSet> sets = lineData.getDataSets();
        for(int i = 0;i<sets.size();i++) {
            LineDataSet set = sets.get(i);
            if(set == null ||
                    !set.isHighlightEnabled()) {
                continue;
            }
            // Looks up the entry matching the highlight's x value in this set, using y to choose
            // among entries that share that x.
            Entry e = set.getEntryForXValue(high.getX(),high.getY());
            // isInBoundsX returns false for a null entry and for entries past the current
            // animation phase, so no dot is drawn for them.
            if (!isInBoundsX(e, set))
                continue;

            MPPointD pt = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(
                    e.getX(), e.getY());
            // Radius is 4 passed through Utils.convertDpToPixel, then truncated to an int.
            int pgSize = (int)Utils.convertDpToPixel(4);
            highlightPaint.setColor(set.getColor());
            c.drawCircle(((float) pt.x),((float) pt.y), pgSize,highlightPaint);
        }
    }

    public LineDataProvider getLineChart() {
        return this.mChart;
    }

    @Override
    public void drawHighlighted(Canvas c, com.github.mikephil.charting.highlight.Highlight[] indices) {
        LineData lineData = mChart.getLineData();

        for (com.github.mikephil.charting.highlight.Highlight high : indices) {
            LineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            // Dots are drawn for all data sets before the highlight's own set is checked. They
            // therefore still appear when the set at getDataSetIndex is null or has highlighting
            // disabled, in which case only the lines are skipped.
            drawHighlightCircles(c, lineData,high);
            if (set == null || !set.isHighlightEnabled())
                continue;

            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            // The entry's data values are converted to screen pixels using the transformer for the
            // axis the set depends on.
            MPPointD pt = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(),
                    e.getY());

            float x = (float)pt.x;
            float y = (float)pt.y;
            // When x follows the motion event, x becomes NaN when the touch is outside the content rect.
            if (set.isXHighlightFollowMotionEvent()) {

                if (high.isTouchXInside(mChart.getContentRect()))
                    x = high.getTouchX() - high.getTouchOffsetX();
                else
                    x = Float.NaN;
            }
            // setDraw receives y before the y-follow adjustment below.
            high.setDraw(x, y);
            if (set.isYHighlightFollowMotionEvent()) {

                if (high.isTouchYInside(mChart.getContentRect()))
                    y = high.getTouchY() - high.getTouchOffsetY();
                else
                    y = Float.NaN;
            }
            // x and y may be NaN here when following the touch and the touch falls outside the
            // content rect.
            drawHighlightLines(c, x, y, set);
        }

    }
}
