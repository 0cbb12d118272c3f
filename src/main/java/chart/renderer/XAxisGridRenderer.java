/*
 * Draws the X axis from a list of XAxisValue entries set through setXAxisValues(), each giving
 * label text, a pixel position and a grid-line flag. drawLabels() fills the band below y with the
 * candle background, then draws each label 3 dp higher. Each label is aligned left, centered or
 * right by its place in the list. renderGridLines() draws a line at each flagged position. For a
 * three-entry list it adds lines at one and three quarters of the content width.
 */
package chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.util2.DensityUtils;

import com.nortevio.stock.chart.model.XAxisValue;

import java.util.ArrayList;
import java.util.List;

import theme.ChartTheme;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.utils.Transformer;

import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisGridRenderer extends XAxisRenderer {

    /**
     * Starts empty, so nothing is labelled until setXAxisValues() is called; the setter keeps the
     * given list itself.
     */
    public List<XAxisValue> xAxisValues = new ArrayList<>();
    public Paint backgroundPaint;

    public XAxisGridRenderer(ViewPortHandler viewPortHandler, com.github.mikephil.charting.components.XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(ChartTheme.current.candleTheme.background);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawLabels(Canvas c, float y, MPPointF center) {
        drawBackground(c, y);
        y = y - DensityUtils.dpToPx(3);
        float offset = mXAxis.getLabelRotationAngle();

        for (int i = 0; i < xAxisValues.size(); i++) {
            // set text align
            if (i == 0) {
                // The first label is anchored at its left and the last at its right, so both ends
                // extend inward; a single label is left aligned.
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            } else if (i == xAxisValues.size() - 1) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            }

            String text = xAxisValues.get(i).getValue();
            float x = xAxisValues.get(i).getPosition();

            // When isAvoidFirstLastClippingEnabled() is true, an end label that would cross the
            // content edge shifts inward by half its width.
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                if (i == 0) {
                    float width = Utils.calcTextWidth(mAxisLabelPaint, text);
                    // Example: x 5 and width 40 give a left edge of −15, which is below a content
                    // left of 10, so x becomes 25.
                    float x_TextLeft = x - (width / 2);
                    if (x_TextLeft < mViewPortHandler.contentLeft()) {
                        x += (width / 2);
                    }
                } else if (i == xAxisValues.size() - 1) {
                    float width = Utils.calcTextWidth(mAxisLabelPaint, text);
                    float x_TextRight = x + (width / 2);
                    if (x_TextRight > mViewPortHandler.contentRight()) {
                        x -= width / 2;
                    }
                }

            }

            // draw label text
            drawLabel(c, text, x, y, center, offset);

        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) return;
        // With fewer than three values no grid line is drawn, even for flagged entries.
        if (xAxisValues.size() < 3) {
            return;
        }

        // Color, width and dash are read from the axis on every call, so axis changes show on the
        // next draw.
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());

        for (int i = 0; i < xAxisValues.size(); i++) {
            XAxisValue timeLabel = xAxisValues.get(i);
            if (timeLabel.isDrawGridLine()) {
                c.drawLine(timeLabel.getPosition(), this.mViewPortHandler.offsetTop(),
                        timeLabel.getPosition(), this.mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
        // Quarter lines are measured from x 0 using contentWidth(), not from contentLeft().
        // Example: content width 800 gives lines at 200 and 600.
        if (shouldDrawQuarterLines()) {
            c.drawLine(mViewPortHandler.contentWidth() / 4f, this.mViewPortHandler.offsetTop(), mViewPortHandler
                    .contentWidth() / 4f, mViewPortHandler.contentBottom(), mGridPaint);
            c.drawLine(mViewPortHandler.contentWidth() / 4f * 3f, this.mViewPortHandler.offsetTop(), mViewPortHandler
                    .contentWidth() / 4f * 3f, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    /**
     * Quarter lines fill in an intraday axis that only has its open, midday and close labels.
     */
    public boolean shouldDrawQuarterLines() {
        return xAxisValues.size() == 3;
    }

    /**
     * Fills from y to the chart's bottom right corner, behind the labels drawn after it.
     */
    public final void drawBackground(Canvas c, float y) {
        c.drawRect(0, y, this.mViewPortHandler.getChartWidth(), this.mViewPortHandler.getChartHeight(), backgroundPaint);
    }

    public void setXAxisValues(List<XAxisValue> xAxisValues) {
        this.xAxisValues = xAxisValues;
    }
}
