package chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.animation.ChartAnimator;
import dataset.BarDataSet2;
import com.github.mikephil.charting.highlight.Highlight;
import highlight.ValueRange;
import provider.ChartProvider;
import com.github.mikephil.charting.renderer.DataRenderer;
import utils.AxisTransformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarHighlightRenderer extends DataRenderer {

  public BarHighlightRenderer(ChartProvider chart, ChartAnimator animator,
                              ViewPortHandler viewPortHandler) {
    super(chart, animator, viewPortHandler);
  }

  @Override public void drawHighlighted(Canvas c, Highlight[] indices) {
    BarData barData = chart.getBarData();
    for (Highlight high : indices) {
      BarDataSet2 set = barData.getDataSetByIndex(high.getDataSetIndex());

      if (set == null || !set.isHighlightEnabled())
        continue;

      BarEntry e = set.getEntryForXValue(high.getX(), high.getY());

      if (!isInBounds(e, set))
        continue;

      AxisTransformer trans = chart.getTransformer(set.getAxisDependency());

      // The paint is shared by every highlight, so style, color and alpha are reset on each pass.
      // Alpha comes after color because Paint.setColor also replaces the alpha.
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(set.getHighLightColor());
      paint.setAlpha(set.getHighLightAlpha());

      // Stack handling applies only when the highlight names a stack slot and the entry really is
      // stacked. Otherwise the bar runs from 0 to its y value.
      boolean isStack = high.getStackIndex() >= 0 && e.isStacked() ? true : false;

      final float y1;
      final float y2;

      if (isStack) {
        if (chart.isHighlightFullBarEnabled()) {
          // Full-bar mode covers the whole stack, from the positive sum down to the negated
          // negative sum.
          y1 = e.getPositiveSum();
          y2 = -e.getNegativeSum();
        } else {
          ValueRange range = e.getRanges()[high.getStackIndex()];
          y1 = range.from;
          y2 = range.to;
        }
      } else {
        y1 = e.getY();
        y2 = 0.f;
      }

      prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);

      // This runs before top and bottom are overwritten, so it gets the bar's own vertical extent.
      setHighlightDrawPos(high, barRect);

      // the highlight always spans the full content height
      barRect.top = viewPortHandler.contentTop();
      barRect.bottom = viewPortHandler.contentBottom();

      c.drawRect(barRect, paint);
    }
  }

  public ChartProvider getChart() {
    return chart;
  }
}
