/*
 * Line-chart renderer with a custom crosshair and a block-aligned visible range. calcXBounds
 * widens the drawn x range to whole multiples of the bar margin. drawHighlighted draws a vertical
 * line with an HH:mm time label for each highlight. When the touch is inside the band checked by
 * isHighlightTouchInside, it also draws a horizontal line with the value labelled on both the left
 * and right edges. Highlight colours are set once, in the constructor.
 */
package app.chart.renderer2;

import android.graphics.Canvas;

import chart.theme2.ChartTheme;
import chart.model.DataPoint;

import com.newchart.charting.data.Entry;
import com.newchart.charting.data.LineDataSet;

/**
 * 支持线图
 */

public class LineHighlightRenderer extends com.newchart.charting.renderer.LineChartRenderer{
    public LineHighlightRenderer(com.newchart.charting.interfaces.dataprovider.LineDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator,
                                 com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        setHighlightLineColor(ChartTheme.light.selection.color);
        setHighlightTextColor(ChartTheme.light.selection.textColor);
        setHighlightLabelColor(ChartTheme.light.selection.overlayColor);
    }

    @Override
    public void calcXBounds(com.newchart.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider chart, int kChartBarMargin) {
        // The start is rounded down to a multiple of kChartBarMargin. If it is already a multiple,
        // the range goes back one more block. With a margin of 10, a start of 23 gives 20, and a
        // start of 20 gives 10. The result is never below 0. kChartBarMargin must be non-zero.
        int visibleStart = chart.getLowestVisibleXIndex();
        int visibleEnd = chart.getHighestVisibleXIndex();
        int offset = visibleStart % kChartBarMargin == 0 ? kChartBarMargin : 0;
        mMinX = Math.max((visibleStart / kChartBarMargin * kChartBarMargin - offset), 0);
        // The block end is capped at the chart's x maximum. With a margin of 10, an end of 47
        // gives 50.
        mMaxX = Math.min((visibleEnd / kChartBarMargin * kChartBarMargin + kChartBarMargin), (int) chart.getXChartMax());
    }


    @Override
    public void drawHighlighted(Canvas c, com.newchart.charting.highlight.Highlight[] indices) {
        for (int i = 0; i < indices.length; i++) {
            LineDataSet set = mChart.getLineData().getDataSetByIndex(indices[i].getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            final int xIndex = (int) indices[i].getX();
            Entry e = set.getEntryForXIndex(xIndex);

            if (e == null)
                continue;

            // Entries past getXChartMax() scaled by the animator's getPhaseX() get no highlight.
            if (xIndex > mChart.getXChartMax() * mAnimator.getPhaseX())
                continue;

            com.newchart.charting.highlight.Highlight high = indices[i];
            // rectHeight holds the content width. It serves as the right edge for right-aligning
            // the right-axis label.
            float rectHeight = mChart.getContentRect().width();
            float xDelta = high.getTouchY() - high.getDrawY();
            // Unlike the candle renderer, the touch offset is not clamped here.
            float lineHeight = xDelta;

            final float[] pts = new float[]{
                    xIndex, mChart.getYChartMax(),
                    xIndex, mChart.getYChartMin()
            };

            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);

            drawHighlightLine(c, pts);

            if (e.getData() != null && e.getData() instanceof DataPoint) {
                DataPoint point = (DataPoint) e.getData();
                String text = point.time.toString("HH:mm");
                float textWidth = measureText(text);
                float textX = pts[0] - textWidth / 2.0f;
                // Keeps the time label inside [0, mViewPortHandler.contentRight() - textWidth]. A 40px label centred at x
                // = 10 starts at 0, not -10.
                textX = Math.min(Math.max(0.0f, textX), mViewPortHandler.contentRight() - textWidth);
                drawHighlightLabel(c, text, textX, mViewPortHandler.contentBottom());
            }

            // The horizontal line and both value labels are drawn only when
            // isHighlightTouchInside(high) accepts the touch.
            if (isHighlightTouchInside(high)) {
                float[] pts2 = new float[] {
                        0.0f, lineHeight,
                        mChart.getContentRect().width(), lineHeight
                };
                drawHighlightLine(c, pts2);

                float center = pts[0];
                float[] pos = new float[] {center, lineHeight};
                // pos[1] becomes a left-axis value. The same number is then formatted by both the
                // left and the right transformer.
                mChart.getTransformer(com.newchart.charting.components.YAxis.AxisDependency.LEFT).pixelsToValue(pos);
                String text = mChart.getTransformer(com.newchart.charting.components.YAxis.AxisDependency.LEFT).getFormattedValue(pos[1]);
                drawHighlightLabel(c, text, 0, lineHeight - textHeight / 2f);

                String rightText = mChart.getTransformer(com.newchart.charting.components.YAxis.AxisDependency.RIGHT).getFormattedValue(pos[1]);
                // The right label ends at the content width: a width of 400 and a 60px label put
                // it at x = 340.
                float pricePos = rectHeight - measureText(rightText);
                drawHighlightLabel(c, rightText, pricePos, lineHeight - textHeight / 2f);
            }
        }
    }

    /**
     * Despite the minX/maxX names, both bounds are y values. A touch counts as inside when its y
     * lies within [drawY, drawY + contentHeight], widened by TOUCH_SLOP on each side. With drawY
     * 100 and height 500, that band is 100..600 plus slop.
     */
    @Override
    public boolean isHighlightTouchInside(com.newchart.charting.highlight.Highlight high) {
        float minX = high.getDrawY();
        float maxX = high.getDrawY() + mViewPortHandler.contentHeight();
        return high.getTouchY() >= minX - com.newchart.charting.highlight.Highlight.TOUCH_SLOP &&
                high.getTouchY() <= maxX + com.newchart.charting.highlight.Highlight.TOUCH_SLOP;

    }
}
