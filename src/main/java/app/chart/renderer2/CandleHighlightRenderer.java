/*
 * Draws the selection crosshair on a candlestick chart. For each highlight, it draws a vertical
 * line spanning the whole Y range at the entry's x index, plus a date label on the bottom edge.
 * When the touch counts as inside, it also draws a horizontal line at the touch offset, with a
 * left-axis value label. Highlight colours come from the light theme and are reapplied for each
 * highlight.
 */
package app.chart.renderer2;

import android.graphics.Canvas;

import chart.theme2.ChartTheme;
import chart.model.DataPoint;

import com.newchart.charting.data.CandleDataSet;
import com.newchart.charting.data.CandleEntry;
import com.newchart.charting.data.DataSet;

public class CandleHighlightRenderer extends com.newchart.charting.renderer.CandleStickChartRenderer{

    public CandleHighlightRenderer(com.newchart.charting.interfaces.dataprovider.CandleDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator,
                                    com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // High/low price text is drawn by PriceLabelRenderer, which clamps labels to the viewport.
        labelRenderer = new PriceLabelRenderer(viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, com.newchart.charting.highlight.Highlight[] indices) {

        if (mChart.getCandleData() == null)
            return;

        for (int i = 0; i < indices.length; i++) {
            int xIndex = (int) indices[i].getX();
            DataSet dataSet = mChart.getData().getDataSetByIndex(indices[i].getDataSetIndex());

            // A missing or non-candle data set stops the whole loop with break, so later
            // highlights are not drawn either.
            if (dataSet == null || !(dataSet instanceof CandleDataSet))
                break;

            CandleDataSet set = (CandleDataSet)dataSet;

            if (!set.isHighlightEnabled())
                continue;

            setHighlightLineColor(ChartTheme.light.selection.color);
            setHighlightTextColor(ChartTheme.light.selection.textColor);
            setHighlightLabelColor(ChartTheme.light.selection.overlayColor);

            CandleEntry e = set.getEntryForXIndex(xIndex);
            if (e == null)
                continue;

            com.newchart.charting.highlight.Highlight high = indices[i];
            float rectHeight = mChart.getContentRect().height();
            float xDelta = high.getTouchY() - high.getDrawY();
            // The touch offset from the draw origin is clamped to [0, content height]. With a
            // height of 400, an offset of 450 gives 400 and -5 gives 0.
            float lineHeight = xDelta > rectHeight ? rectHeight : xDelta < 0 ? 0 : xDelta;

            float min = mChart.getYChartMin();
            float max = mChart.getYChartMax();
            // The pairs (xIndex, max) and (xIndex, min) are converted to pixels in place, giving a
            // vertical line across the full Y range.
            final float[] pts = new float[]{
                    xIndex, max, xIndex, min
            };

            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);

            drawHighlightLine(c, pts);

            if (e.getData() != null && e.getData() instanceof DataPoint) {
                DataPoint point = (DataPoint) e.getData();
                String text = point.time.toString("yyyy/MM/dd");
                float textWidth = measureText(text);
                float textX = pts[0] - textWidth / 2.0f;
                // This keeps the date label inside [0, contentRight - textWidth]. A 60px label
                // centred at x = 20 would start at -10, so it starts at 0.
                textX = Math.min(Math.max(0.0f, textX), mViewPortHandler.contentRight() - textWidth);
                drawHighlightLabel(c, text, textX, mViewPortHandler.contentBottom());
            }

            if (isHighlightTouchInside(high)) {
                float[] pts2 = new float[] {
                        0.0f, lineHeight,
                        mChart.getContentRect().width(), lineHeight
                };
                drawHighlightLine(c, pts2);

                float center = pts[0];
                float[] pos = new float[] {center, lineHeight};
                // The pixel row of the horizontal line is turned back into a left-axis value, and
                // that value is formatted as the label. The label is drawn at x = 0, centred
                // vertically on the line.
                mChart.getTransformer(com.newchart.charting.components.YAxis.AxisDependency.LEFT).pixelsToValue(pos);
                String text = mChart.getTransformer(com.newchart.charting.components.YAxis.AxisDependency.LEFT).getFormattedValue(pos[1]);
                drawHighlightLabel(c, text, 0, lineHeight - textHeight / 2f);
            }

        }


    }
}
