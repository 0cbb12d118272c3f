/*
 * Draws bar-chart highlights as rectangles that cover the full content height. For each highlight
 * it looks up the entry in its data set, computes the bar's vertical extent and horizontal span
 * through the axis transformer, and records the draw position on the highlight. It then stretches
 * the rectangle to the content area's top and bottom before filling it. getChart exposes the data
 * provider so the combined renderer can find which bar data this renderer draws.
 */
package chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarHighlightRenderer extends BarChartRenderer {

  public BarHighlightRenderer(BarDataProvider chart, ChartAnimator animator,
                              ViewPortHandler viewPortHandler) {
    super(chart, animator, viewPortHandler);
  }

  @Override public void drawHighlighted(Canvas c, Highlight[] indices) {
    BarData barData = mChart.getBarData();
    for (Highlight high : indices) {
      BarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

      // Highlights pointing at a missing data set, or at one with highlighting turned off, are
      // skipped.
      if (set == null || !set.isHighlightEnabled())
        continue;

      BarEntry e = set.getEntryForXValue(high.getX(), high.getY());

      // Entries that isInBoundsX rejects for this set are not drawn.
      if (!isInBoundsX(e, set))
        continue;

      Transformer trans = mChart.getTransformer(set.getAxisDependency());

      // The mHighlightPaint is shared by every highlight, so style, color and alpha are reset on each pass.
      // Alpha comes after color because Paint.setColor also replaces the alpha.
      mHighlightPaint.setStyle(Paint.Style.FILL);
      mHighlightPaint.setColor(set.getHighLightColor());
      mHighlightPaint.setAlpha(set.getHighLightAlpha());

      // The stacked path needs both a stack slot on the highlight and a stacked entry; otherwise
      // the bar runs from its value to zero.
      boolean isStack = high.getStackIndex() >= 0 && e.isStacked() ? true : false;

      final float y1;
      final float y2;

      if (isStack) {
        if (mChart.isHighlightFullBarEnabled()) {
          y1 = e.getPositiveSum();
          y2 = -e.getNegativeSum();
        } else {
          Range range = e.getRanges()[high.getStackIndex()];
          y1 = range.from;
          y2 = range.to;
        }
      } else {
        // Example: an entry with y 4 gives a rectangle from 4 down to 0 before the height is
        // widened.
        y1 = e.getY();
        y2 = 0.f;
      }

      // Half the bar width on each side centers the rectangle on the entry's x.
      prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);

      // Recorded before top and bottom are overwritten, so the stored draw position reflects the
      // bar's own extent and not the full height.
      setHighlightDrawPos(high, mBarRect);

      // the highlight always spans the full content height
      mBarRect.top = mViewPortHandler.contentTop();
      mBarRect.bottom = mViewPortHandler.contentBottom();

      c.drawRect(mBarRect, mHighlightPaint);
    }
  }

  public BarDataProvider getChart() {
    return mChart;
  }
}
