/*
 * Draws bar chart data sets on a canvas, colouring each bar by whether its entry's value is above
 * zero, and writes value labels and icons at the bar ends. On API 21 and later, filled bars get
 * rounded top corners. initBuffers sizes one BarBuffer per data set. drawDataSet fills that buffer
 * with value-space rectangles, converts them to pixels with the axis transformer and draws them.
 * drawValues then reads the same pixel buffers to place labels. The animator's X phase limits how
 * many entries are drawn, and its Y phase scales the heights.
 */
package app.chart.bar2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;

import java.util.List;

import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;

import app.util.DpUtil;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Description: 对BarChart进行微调
 *
 */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {

    /**
     * Source of bar data, transformers and chart flags; each draw pass reads it again.
     */
    public com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart;
    /**
     * the rect object that is used for drawing the bar shadows
     */
    public RectF barRect = new RectF();

    /**
     * One buffer per data set, in data-set order, sized by initBuffers from the set count and
     * entry counts at the time it ran.
     */
    public com.github.mikephil.charting.buffer.BarBuffer[] bufferBars;

    /**
     * paint used to draw the bar shadows
     */
    public Paint barPaint;
    public Paint borderPaint;

    /**
     * 2dp converted to pixels in the constructor.
     */
    public float cornerRadius;
    // top corners rounded, bottom corners square
    public final float[] defaultCornerRadii = new float[8];
    /**
     * Points at defaultCornerRadii itself, so writing into this array also changes the defaults.
     */
    public float[] cornerRadii;

    public Path roundPath = new Path();

    public BarChartRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        cornerRadius = DpUtil.dpToPx(2.0F);
        // Path.addRoundRect reads an x and y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Slots 0–3 are therefore the two top corners, and slots 4–7
        // the bottom ones.
        defaultCornerRadii[0] = cornerRadius;
        defaultCornerRadii[1] = cornerRadius;
        defaultCornerRadii[2] = cornerRadius;
        defaultCornerRadii[3] = cornerRadius;
        defaultCornerRadii[4] = 0f;
        defaultCornerRadii[5] = 0f;
        defaultCornerRadii[6] = 0f;
        defaultCornerRadii[7] = 0f;
        cornerRadii = defaultCornerRadii;
    }

    @Override
    public void drawData(Canvas canvas) {
        // With no bar data nothing is drawn. Hidden sets are skipped but still consume index i, so
        // buffer i stays paired with set i.
        ChartData barData = chart.getBarData();
        if (barData != null) {
            for (int i = 0; i < barData.getDataSetCount(); i++) {
                // The cast expects each set in the chart to be this BarDataSet type.
                com.github.mikephil.charting.data.BarDataSet set = (com.github.mikephil.charting.data.BarDataSet) barData.getDataSetByIndex(i);
                if (set.isVisible()) {
                    drawDataSet(canvas, set, i);
                }
            }
        }
    }


    /**
     * Draws one data set: optional full-height shadows first, then every bar from
     * bufferBars[index]. initBuffers() must already have sized that buffer for this set.
     */
    public void drawDataSet(Canvas canvas, com.github.mikephil.charting.data.BarDataSet dataSet, int index) {
        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
        // The data set stores the border width in dp. The pixel value is also used below to inset
        // outlined bars on both sides.
        float strokeLineWidth = Utils.convertDpToPixel(dataSet.getBarBorderWidth());
        mRenderPaint.setStrokeWidth(strokeLineWidth);
        dataSet.getBarBorderWidth();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        // draw the bar shadow before the values
        if (chart.isDrawBarShadowEnabled()) {
            barPaint.setColor(dataSet.getBarShadowColor());
            // Half the bar width in x-axis units, so each shadow spans x minus to x plus this
            // value.
            float barWidth = chart.getBarData().getBarWidth() / 2f;
            int i = 0,
                    count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount());
            for (; i < count; i++) {
                float x = dataSet.getEntryForIndex(i).getX();
                barRect.left = x - barWidth;
                barRect.right = x + barWidth;
                trans.rectValueToPixel(barRect);
                // Entries are visited in x order: one ending left of the viewport is skipped, and
                // the first one starting right of it ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right))
                    continue;
                if (!mViewPortHandler.isInBoundsRight(barRect.left))
                    break;
                // The shadow spans the full content height whatever the value.
                barRect.top = mViewPortHandler.contentTop();
                barRect.bottom = mViewPortHandler.contentBottom();
                canvas.drawRect(barRect, barPaint);
            }
        }
        // initialize the buffer
        com.github.mikephil.charting.buffer.BarBuffer buffer = bufferBars[index];
        // Phases, inversion and width are set before feed, which turns the entries into rectangles
        // in value units.
        buffer.setPhases(phaseX,phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(chart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(chart.getBarData().getBarWidth());
        buffer.feed(dataSet);

        // Converts the rectangles in place to pixel coordinates.
        trans.pointValuesToPixel(buffer.buffer);
        final boolean isSingleColor = dataSet.getColors().size() == 1;
        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }
        // The buffer holds four values per bar, read as left, top, right, bottom. A stacked entry
        // holds one such bar per stack value, so entryIndex follows the entry that owns slot j.
        int entryIndex = -1;
        int entryEnd = 0;
        for (int j = 0; j < buffer.size(); j += 4) {
            // Advances entryIndex until slot j falls inside that entry's run. With stacks of 3
            // values, entry 0 covers slots 0–11, so j = 12 moves to entry 1.
            while (j >= entryEnd) {
                entryIndex++;
                float[] yVals = dataSet.getEntryForIndex(entryIndex).getYVals();
                entryEnd += dataSet.isStacked() && yVals != null ? 4 * yVals.length : 4;
            }
            // The left-bound check uses the right edge (j+2) and the right-bound check the left
            // edge (j), so partly visible bars are still drawn.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;
            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }
            BarEntry barEntry = dataSet.getEntryForIndex(entryIndex);
            // The colour depends on the entry's y, not on the stack segment. Above zero it uses
            // the entry's own colour or else the set's increase colour. Zero or below uses the
            // entry colour or else the decrease colour.
            if (barEntry.getY()>0){
                //涨
                if (barEntry.getColor()!=null){
                    mRenderPaint.setColor(barEntry.getColor());
                }else {
                    mRenderPaint.setColor(dataSet.getIncreaseColor());
                }
            }else {
                //跌
                if (barEntry.getColor()!=null){
                    mRenderPaint.setColor(barEntry.getColor());
                }else {
                    mRenderPaint.setColor(dataSet.getDecreaseColor());
                }
            }
            // Each entry chooses fill or outline on the shared paint.
            mRenderPaint.setStyle(barEntry.getPaintStyle());
            if (barEntry.getPaintStyle()== Paint.Style.FILL) {
                //画填充
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    roundPath.reset();
                    roundPath.addRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadii, Path.Direction.CW);
                    roundPath.close();
                    canvas.drawPath(roundPath, mRenderPaint);
                } else {
                    canvas.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
                }
            }else {
                //画线
                canvas.drawRect(buffer.buffer[j]+strokeLineWidth, buffer.buffer[j + 1], buffer.buffer[j + 2]-strokeLineWidth, buffer.buffer[j + 3], mRenderPaint);
            }
        }
    }

    /**
     * Writes each visible set's values at the bar ends, reusing the pixel buffers that drawDataSet
     * left in bufferBars, so the labels line up with bars drawn in the same pass.
     */
    @Override
    public void drawValues(Canvas c) {
        // if values are drawn
        if (isDrawingValuesAllowed(chart)) {
            List<com.github.mikephil.charting.data.BarDataSet> dataSets = chart.getBarData().getDataSets();
            final float valueOffsetPlus = Utils.convertDpToPixel(4.5f);
            float posOffset = 0f;
            float negOffset = 0f;
            boolean drawValueAboveBar = chart.isDrawValueAboveBarEnabled();
            for (int i = 0; i < chart.getBarData().getDataSetCount(); i++) {
                com.github.mikephil.charting.data.BarDataSet dataSet = dataSets.get(i);
                if (!shouldDrawValues(dataSet)) {
                    continue;
                }
                applyValueTextStyle(dataSet);
                boolean isInverted = chart.isInverted(dataSet.getAxisDependency());
                // calculate the correct offset depending on the draw position of the value
                float valueTextHeight = Utils.calcTextHeight(mValuePaint, "8");
                // With labels above the bar and a text height of 10, posOffset is −4.5 (above the
                // top) and negOffset is 14.5 (below the bottom). On an inverted axis these become
                // −5.5 and −24.5.
                posOffset = (drawValueAboveBar ? -(valueOffsetPlus) : (valueTextHeight + valueOffsetPlus));
                negOffset = (drawValueAboveBar ? (valueTextHeight + valueOffsetPlus) : -(valueOffsetPlus));
                if (isInverted) {
                    posOffset = -posOffset - valueTextHeight;
                    negOffset = -negOffset - valueTextHeight;
                }
                com.github.mikephil.charting.buffer.BarBuffer buffer = bufferBars[i];
                final float phaseY = mAnimator.getPhaseY();
                // if only single values are drawn (sum)
                MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);
                if (!dataSet.isStacked()) {
                    // The bound is the buffer length in floats scaled by phaseX, and j/4 is the
                    // entry index. For example, 5 entries (20 floats) at phaseX 0.5 visit j = 0, 4
                    // and 8.
                    for (int j = 0; j < buffer.buffer.length * mAnimator.getPhaseX(); j += 4) {
                        float x = (buffer.buffer[j]+buffer.buffer[j+2])/2;
                        if (!mViewPortHandler.isInBoundsRight(x)) {
                            break;
                        }
                        int index = j/4;
                        BarEntry barEntry = dataSet.getEntryForIndex(index);
                        // Visibility is checked at the end where the label goes: the bar top (j+1)
                        // for values at or above zero, the bottom (j+3) for negatives.
                        if (!mViewPortHandler.isInBoundsY(buffer.buffer[j+ (barEntry.getY()>=0?1:3)]) || !mViewPortHandler.isInBoundsLeft(x)) {
                            continue;
                        }
                        float val = barEntry.getY();
                        if (dataSet.isDrawValuesEnabled()) {
                            drawValue(c, dataSet.getValueFormatter(), val, barEntry, i, x, val >= 0 ? (buffer.buffer[j + 1] + posOffset) : (buffer.buffer[j + 3] + negOffset), dataSet.getValueTextColor(index));
                        }

                        if (barEntry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                            Drawable icon = barEntry.getIcon();
                            float px = x;
                            float py = val >= 0 ? (buffer.buffer[j + 1] + posOffset) : (buffer.buffer[j + 3] + negOffset);
                            px += iconsOffset.x;
                            py += iconsOffset.y;
                            Utils.drawImage(
                                    c, icon, (int) px, (int) py,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                        }
                    }
                } else {
                    // if we have stacks
                    Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
                    // bufferIndex moves in step with entries: 4 floats for an unstacked entry, or
                    // 4 per stack value. It is advanced at the end of the loop.
                    int bufferIndex = 0;
                    int index = 0;
                    while (index < dataSet.getEntryCount() * mAnimator.getPhaseX()) {
                        BarEntry e = dataSet.getEntryForIndex(index);
                        float x = (buffer.buffer[bufferIndex]+buffer.buffer[bufferIndex+2])/2f;
                        int color = dataSet.getValueTextColor(index);
                        float[] vals = e.getYVals();
                        if (vals == null) {
                            if (!mViewPortHandler.isInBoundsRight(x)) {
                                break;
                            }
                            if (!mViewPortHandler.isInBoundsY(buffer.buffer[bufferIndex + (e.getY() >= 0 ? 1 : 3)])
                                    || !mViewPortHandler.isInBoundsLeft(x)) {
                                // Both counters advance here because continue skips the shared
                                // update at the end of the loop.
                                bufferIndex += 4;
                                index++;
                                continue;
                            }
                            if (dataSet.isDrawValuesEnabled()) {
                                drawValue(c, dataSet.getValueFormatter(), e.getY(), e, i, x, buffer.buffer[bufferIndex + 1] + (e.getY() >= 0 ? posOffset : negOffset), color);
                            }
                            if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                                Drawable icon = e.getIcon();
                                float px = x;
                                float py = buffer.buffer[bufferIndex + 1] + (e.getY() >= 0 ? posOffset : negOffset);
                                px += iconsOffset.x;
                                py += iconsOffset.y;
                                Utils.drawImage(
                                        c, icon, (int) px, (int) py,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                            }
                        } else {
                            // Only the y slots are filled; the x slots stay 0, and only y is read
                            // after the transform.
                            float[] transformed = new float[vals.length * 2];
                            // Negative segments are placed upward from minus the negative sum. For
                            // values [3, −2, 5, −1] with a negative sum of 3, the label y values
                            // come out as 3, −3, 8 and −1.
                            float negY = -e.getNegativeSum();
                            float posY = 0.0f;
                            int k = 0;
                            for (int idx = 0; idx < transformed.length; k++, idx += 2) {
                                float value = vals[k];
                                float y;
                                if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                                    // Take care of the situation of a 0.0 value, which overlaps a non-zero bar
                                    y = value;
                                } else if (value >= 0.0f) {
                                    posY += value;
                                    y = posY;
                                } else {
                                    y = negY;
                                    negY -= value;
                                }
                                // Scaled by phaseY so the labels follow the animated bar heights.
                                transformed[idx + 1] = y * phaseY;
                            }
                            trans.pointValuesToPixel(transformed);

                            for (int idx = 0; idx < transformed.length; idx = idx + 2) {
                                float val = vals[idx/2];
                                // Uses the final posY and negY left by the loop above, not
                                // per-segment values. A zero segment takes the negative offset
                                // when negY ended at 0 and posY is above 0.
                                boolean isNegative = (val == 0.0 && negY == 0.0 && posY > 0.0) || val < 0.0;
                                float y = transformed[idx + 1] + (isNegative ? negOffset : posOffset);
                                if (!mViewPortHandler.isInBoundsRight(x)) {
                                    break;
                                }
                                if (!mViewPortHandler.isInBoundsY(y) || !mViewPortHandler.isInBoundsLeft(x)) {
                                    continue;
                                }
                                if (dataSet.isDrawValuesEnabled()) {
                                    drawValue(c, dataSet.getValueFormatter(), vals[idx/2], e, i, x, y, color);
                                }
                                if (e.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                                    Drawable icon = e.getIcon();
                                    float px = x;
                                    float py = y;
                                    px += iconsOffset.x;
                                    py += iconsOffset.y;
                                    Utils.drawImage(
                                            c, icon, (int) px, (int) py,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
                                }
                            }
                        }
                        // Skips past this entry's rectangles: 4 floats, or 4 per stack value.
                        bufferIndex = vals == null ? bufferIndex + 4 : bufferIndex + 4 * vals.length;
                        index++;
                    }
                }
                MPPointF.recycleInstance(iconsOffset);
            }
        }
    }

    @Override
    public void initBuffers() {
        ChartData chartData = chart.getBarData();
        if (chartData==null)
            return;
        bufferBars = new com.github.mikephil.charting.buffer.BarBuffer[chartData.getDataSetCount()];
        for (int i = 0; i < bufferBars.length; i++) {
            com.github.mikephil.charting.data.BarDataSet set = (com.github.mikephil.charting.data.BarDataSet) chartData.getDataSetByIndex(i);
            // Holds 4 floats per rectangle: entries × 4, multiplied by the stack size for stacked
            // sets. For example, 10 entries stacked 3 deep give 120 floats.
            bufferBars[i] = new com.github.mikephil.charting.buffer.BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    chartData.getDataSetCount(), set.isStacked());
        }
    }


    @Override
    public void drawExtras(Canvas canvas) {
    }

    // This renderer marks no highlighted bar.
    @Override
    public void drawHighlighted(Canvas canvas, com.github.mikephil.charting.highlight.Highlight[] indices) {
    }

}
