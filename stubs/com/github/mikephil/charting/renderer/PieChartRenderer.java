// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): draws the slices (as donut
// segments when the hole is on), the hole, the centre text, value and entry labels (inside, or
// outside with value lines) and the highlighted slices shifted out.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mValueLinePaint;
    private final TextPaint mCenterTextPaint;
    private final Paint mEntryLabelsPaint;
    private final Path mPathBuffer = new Path();
    private final RectF mInnerRectBuffer = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintHole() { return mHolePaint; }
    public TextPaint getPaintCenterText() { return mCenterTextPaint; }
    public Paint getPaintEntryLabels() { return mEntryLabelsPaint; }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        // Slices go straight onto the given canvas, unlike the library, which renders them into an
        // offscreen bitmap that drawExtras then copies onto the canvas.
        PieData pieData = mChart.getData();
        PieDataSet set = pieData == null ? null : pieData.getDataSet();
        if (set != null && set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
    }

    private float holeRadius(float radius) {
        return mChart.isDrawHoleEnabled() && !mChart.isDrawSlicesUnderHoleEnabled() ? radius / 100f * mChart.getHoleRadius() : 0f;
    }

    /** One slice as a path (a wedge, or a ring segment when there is a hole). */
    private Path slicePath(MPPointF center, float radius, float innerRadius, float startAngle, float sweep) {
        Path p = mPathBuffer;
        p.reset();
        RectF outer = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        if (sweep >= 360f) {
            p.addCircle(center.x, center.y, radius, Path.Direction.CW);
            if (innerRadius > 0f) p.addCircle(center.x, center.y, innerRadius, Path.Direction.CCW);
            return p;
        }
        if (innerRadius > 0f) {
            mInnerRectBuffer.set(center.x - innerRadius, center.y - innerRadius, center.x + innerRadius, center.y + innerRadius);
            p.arcTo(outer, startAngle, sweep);
            // The inner arc reuses the outer arc's angles, so a slice gap narrows towards the
            // hole; the library works out the inner gap from the inner radius so the gap keeps an
            // even width.
            p.arcTo(mInnerRectBuffer, startAngle + sweep, -sweep);
        } else {
            p.moveTo(center.x, center.y);
            p.arcTo(outer, startAngle, sweep);
        }
        p.close();
        return p;
    }

    protected void drawDataSet(Canvas c, PieDataSet dataSet) {
        float rotationAngle = mChart.getRotationAngle();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float[] drawAngles = mChart.getDrawAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float innerRadius = holeRadius(radius);
        float angle = 0;
        int visibleAngleCount = 0;
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            if (Math.abs(dataSet.getEntryForIndex(j).getY()) > Utils.FLOAT_EPSILON) visibleAngleCount++;
        }
        // Slice space is dropped here only when at most one slice is non-zero; the library, when
        // the set's automatic disabling of slice spacing is on, also drops it if the gap would be
        // too wide for the smallest slice.
        float sliceSpace = visibleAngleCount <= 1 ? 0.f : dataSet.getSliceSpace();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            float sliceAngle = drawAngles[j];
            PieEntry e = dataSet.getEntryForIndex(j);
            if (Math.abs(e.getY()) > Utils.FLOAT_EPSILON && !mChart.needsHighlight(j)) {
                float gap = sliceSpace <= 0f ? 0f : (float) Math.toDegrees(sliceSpace / radius);
                float start = rotationAngle + (angle + gap / 2f) * phaseY;
                float sweep = Math.max(0f, (sliceAngle - gap) * phaseY);
                if (sweep > 0f) {
                    mRenderPaint.setColor(dataSet.getColor(j));
                    c.drawPath(slicePath(center, radius, innerRadius, start, sweep * phaseX), mRenderPaint);
                }
            }
            angle += sliceAngle * phaseX;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        PieDataSet dataSet = data == null ? null : data.getDataSet();
        if (dataSet == null || dataSet.getEntryCount() == 0) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float labelRadiusOffset = radius / 10f * 3.6f;
        if (mChart.isDrawHoleEnabled()) labelRadiusOffset = (radius - (radius / 100f * mChart.getHoleRadius())) / 2f;
        final float labelRadius = radius - labelRadiusOffset;
        float yValueSum = data.getYValueSum();
        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();
        final boolean drawValues = dataSet.isDrawValuesEnabled();
        if (!drawValues && !drawEntryLabels) return;
        applyValueTextStyle(dataSet);
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        IValueFormatter formatter = dataSet.getValueFormatter();
        PieDataSet.ValuePosition xPos = dataSet.getXValuePosition();
        PieDataSet.ValuePosition yPos = dataSet.getYValuePosition();
        mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));
        final float sliceSpace = dataSet.getSliceSpace();
        // No entry icons are drawn here, unlike the library, which draws each entry's icon when
        // the set has icons enabled.
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            PieEntry entry = dataSet.getEntryForIndex(j);
            float angle = j == 0 ? 0.f : absoluteAngles[j - 1] * phaseX;
            final float sliceAngle = drawAngles[j];
            final float sliceSpaceMiddleAngle = sliceSpace / (Utils.FDEG2RAD * labelRadius);
            final float angleOffset = (sliceAngle - sliceSpaceMiddleAngle / 2.f) / 2.f;
            angle = angle + angleOffset;
            final float transformedAngle = rotationAngle + angle * phaseY;
            float value = mChart.isUsePercentValuesEnabled() ? (yValueSum == 0f ? 0f : entry.getY() / yValueSum * 100f) : entry.getY();
            String entryLabel = entry.getLabel();
            final float sliceXBase = (float) Math.cos(transformedAngle * Utils.FDEG2RAD);
            final float sliceYBase = (float) Math.sin(transformedAngle * Utils.FDEG2RAD);
            final boolean drawXOutside = drawEntryLabels && xPos == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            final boolean drawYOutside = drawValues && yPos == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            final boolean drawXInside = drawEntryLabels && xPos == PieDataSet.ValuePosition.INSIDE_SLICE;
            final boolean drawYInside = drawValues && yPos == PieDataSet.ValuePosition.INSIDE_SLICE;
            if (drawXOutside || drawYOutside) {
                final float valueLineLength1 = dataSet.getValueLinePart1Length();
                final float valueLineLength2 = dataSet.getValueLinePart2Length();
                final float valueLinePart1OffsetPercentage = dataSet.getValueLinePart1OffsetPercentage() / 100.f;
                float line1Radius = mChart.isDrawHoleEnabled()
                        ? (radius - (radius * mChart.getHoleRadius() / 100f)) * valueLinePart1OffsetPercentage + (radius * mChart.getHoleRadius() / 100f)
                        : radius * valueLinePart1OffsetPercentage;
                final float polyline2Width = dataSet.isValueLineVariableLength()
                        ? labelRadius * valueLineLength2 * (float) Math.abs(Math.sin(transformedAngle * Utils.FDEG2RAD))
                        : labelRadius * valueLineLength2;
                final float pt0x = line1Radius * sliceXBase + center.x;
                final float pt0y = line1Radius * sliceYBase + center.y;
                final float pt1x = labelRadius * (1 + valueLineLength1) * sliceXBase + center.x;
                final float pt1y = labelRadius * (1 + valueLineLength1) * sliceYBase + center.y;
                float pt2x, labelPtx;
                final float offset = Utils.convertDpToPixel(5f);
                if (transformedAngle % 360.0 >= 90.0 && transformedAngle % 360.0 <= 270.0) {
                    pt2x = pt1x - polyline2Width;
                    mValuePaint.setTextAlign(Align.RIGHT);
                    if (drawXOutside) mEntryLabelsPaint.setTextAlign(Align.RIGHT);
                    labelPtx = pt2x - offset;
                } else {
                    pt2x = pt1x + polyline2Width;
                    mValuePaint.setTextAlign(Align.LEFT);
                    if (drawXOutside) mEntryLabelsPaint.setTextAlign(Align.LEFT);
                    labelPtx = pt2x + offset;
                }
                final float labelPty = pt1y;
                int lineColor = dataSet.getValueLineColor(j);
                if (lineColor != com.github.mikephil.charting.utils.ColorTemplate.COLOR_NONE) {
                    mValueLinePaint.setColor(lineColor);
                    c.drawLine(pt0x, pt0y, pt1x, pt1y, mValueLinePaint);
                    c.drawLine(pt1x, pt1y, pt2x, pt1y, mValueLinePaint);
                }
                if (drawXOutside && drawYOutside) {
                    drawValue(c, formatter, value, entry, 0, labelPtx, labelPty, dataSet.getValueTextColor(j));
                    if (j < data.getEntryCount() && entryLabel != null) drawEntryLabel(c, entryLabel, labelPtx, labelPty + lineHeight);
                } else if (drawXOutside) {
                    if (j < data.getEntryCount() && entryLabel != null) drawEntryLabel(c, entryLabel, labelPtx, labelPty + lineHeight / 2.f);
                } else {
                    drawValue(c, formatter, value, entry, 0, labelPtx, labelPty + lineHeight / 2f, dataSet.getValueTextColor(j));
                }
            }
            if (drawXInside || drawYInside) {
                float x = labelRadius * sliceXBase + center.x;
                float y = labelRadius * sliceYBase + center.y;
                mValuePaint.setTextAlign(Align.CENTER);
                if (drawXInside && drawYInside) {
                    drawValue(c, formatter, value, entry, 0, x, y, dataSet.getValueTextColor(j));
                    if (j < data.getEntryCount() && entryLabel != null) drawEntryLabel(c, entryLabel, x, y + lineHeight);
                } else if (drawXInside) {
                    if (j < data.getEntryCount() && entryLabel != null) drawEntryLabel(c, entryLabel, x, y + lineHeight / 2f);
                } else {
                    drawValue(c, formatter, value, entry, 0, x, y + lineHeight / 2f, dataSet.getValueTextColor(j));
                }
            }
        }
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    @Override
    public void drawExtras(Canvas c) {
        drawHole(c);
        drawCenterText(c);
    }

    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        float radius = mChart.getRadius();
        float holeRadius = radius * (mChart.getHoleRadius() / 100);
        MPPointF center = mChart.getCenterCircleBox();
        if (Color.alpha(mHolePaint.getColor()) > 0 && mChart.isDrawSlicesUnderHoleEnabled()) {
            c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        }
        if (Color.alpha(mTransparentCirclePaint.getColor()) > 0 && mChart.getTransparentCircleRadius() > mChart.getHoleRadius()) {
            int alpha = mTransparentCirclePaint.getAlpha();
            float secondHoleRadius = radius * (mChart.getTransparentCircleRadius() / 100);
            mTransparentCirclePaint.setAlpha((int) ((float) alpha * mAnimator.getPhaseX() * mAnimator.getPhaseY()));
            Path p = new Path();
            p.addCircle(center.x, center.y, secondHoleRadius, Path.Direction.CW);
            p.addCircle(center.x, center.y, holeRadius, Path.Direction.CCW);
            c.drawPath(p, mTransparentCirclePaint);
            mTransparentCirclePaint.setAlpha(alpha);
        }
        if (Color.alpha(mHolePaint.getColor()) > 0 && !mChart.isDrawSlicesUnderHoleEnabled()) {
            c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        }
    }

    protected void drawCenterText(Canvas c) {
        CharSequence centerText = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || centerText == null || centerText.length() == 0) return;
        MPPointF center = mChart.getCenterCircleBox();
        MPPointF offset = mChart.getCenterTextOffset();
        float x = center.x + offset.x;
        float y = center.y + offset.y;
        float innerRadius = mChart.isDrawHoleEnabled() && !mChart.isDrawSlicesUnderHoleEnabled()
                ? mChart.getRadius() * (mChart.getHoleRadius() / 100f) : mChart.getRadius();
        int width = (int) Math.max(1, Math.ceil(innerRadius * 2f * mChart.getCenterTextRadiusPercent() / 100f));
        StaticLayout layout = new StaticLayout(centerText, 0, centerText.length(), mCenterTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1.f, 0.f, false);
        // The text is not clipped here; the library clips it to the hole's circle, so text taller
        // than the hole is cut off there but not in this stub.
        c.save();
        c.translate(x - width / 2f, y - layout.getHeight() / 2f);
        layout.draw(c);
        c.restore();
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        PieData data = mChart.getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) return;
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float innerRadius = holeRadius(radius);
        for (Highlight high : indices) {
            int index = (int) high.getX();
            if (index < 0 || index >= drawAngles.length || !set.isHighlightEnabled()) continue;
            float angle = index == 0 ? 0.f : absoluteAngles[index - 1] * phaseX;
            float sliceAngle = drawAngles[index];
            float shift = set.getSelectionShift();
            float gap = set.getSliceSpace() <= 0f ? 0f : (float) Math.toDegrees(set.getSliceSpace() / radius);
            mRenderPaint.setColor(set.getColor(index));
            mRenderPaint.setStyle(Paint.Style.FILL);
            c.drawPath(slicePath(center, radius + shift, innerRadius, rotationAngle + (angle + gap / 2f) * phaseY,
                    Math.max(0f, (sliceAngle - gap) * phaseY)), mRenderPaint);
        }
    }
}
