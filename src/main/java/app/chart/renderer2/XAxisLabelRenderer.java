/*
 * Draws X axis labels and vertical grid lines from a supplied list of tagged values instead of
 * computed entries. Each value's tag is its x pixel, and its value is the text. Call setLabels
 * before rendering. An empty list draws no labels, and fewer than two values draw no grid lines.
 * The label row position depends on the axis position setting.
 */
package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.newchart.charting.renderer.XAxisRenderer;

import chart.model.TaggedValue;

import java.util.ArrayList;
import java.util.List;

public class XAxisLabelRenderer extends XAxisRenderer{


    /**
     * This list is replaced by reference in setLabels. It must not be null when rendering.
     */
    public List<TaggedValue> labels = new ArrayList<>();

    public XAxisLabelRenderer(com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler, com.newchart.charting.components.XAxis xAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void computeAxis(float minVal, List<String> labels) {
        super.computeAxis(minVal, labels);
    }

    @Override
    public void drawLabels(Canvas c, float fixedPosition) {
        // The first label is left-aligned and the last is right-aligned, so the end labels extend
        // inward from their x. The rest are centred. A single label is left-aligned.
        for (int j = 0; j < labels.size(); j++) {
            if (j == 0) {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            } else if (j == labels.size() - 1) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            }
            c.drawText(labels.get(j).getValue(), labels.get(j).getTag(), fixedPosition, mAxisLabelPaint);
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }

        if (labels.isEmpty()) {
            return;
        }

        // An offset of 2dp separates the labels from the content edge for the top and inside
        // positions.
        float xoffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(2f);
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());

        if (mXAxis.getPosition() == com.newchart.charting.components.XAxis.XAxisPosition.TOP) {
            drawLabels(c, mViewPortHandler.contentTop() - xoffset);
        } else if (mXAxis.getPosition() == com.newchart.charting.components.XAxis.XAxisPosition.BOTTOM) {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.mLabelRotatedHeight);
        } else if (mXAxis.getPosition() == com.newchart.charting.components.XAxis.XAxisPosition.BOTTOM_INSIDE) {
            drawLabels(c, mViewPortHandler.contentBottom() - xoffset);
        } else if (mXAxis.getPosition() == com.newchart.charting.components.XAxis.XAxisPosition.TOP_INSIDE) {
            drawLabels(c, mViewPortHandler.contentTop() + xoffset + mXAxis.mLabelRotatedHeight);
        } else { // BOTH SIDED
            drawLabels(c, mViewPortHandler.contentTop() - xoffset);
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.mLabelRotatedHeight + xoffset * 1.6f);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled() || labels.size() < 2) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (TaggedValue taggedValue : labels) {
            // Only enabled values get a grid line, but every value, enabled or not, gets a label.
            if (taggedValue.isEnabled()) {
                c.drawLine(taggedValue.getTag(), mViewPortHandler.contentTop(), taggedValue.getTag(), mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    public void setLabels(List<TaggedValue> labels) {
        this.labels = labels;
    }
}
