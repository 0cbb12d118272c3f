/*
 * Draws the bubble chart's circles, in-circle labels, icons, a selected-entry marker and highlight
 * rings, and maps taps back to bubbles. drawData runs drawDataSet for each visible set, then
 * drawValuesAndIcons, which ends with drawHighlightedEntry for highlightEntry. Every diameter
 * comes from calcCircleSize, fed a reference equal to the smaller of the content height and the
 * pixel width of one x unit. drawDataSet and drawHighlighted leave that x-unit span in
 * mPixelRange, which drawValuesAndIcons and hitTestCircles read back, so taps are tested against
 * the last drawn layout.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.nortevio.logutil.Logger;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleEntry;

import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.renderer.BubbleChartRenderer;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 北向选股-北向资金图表
 */
public class CircleBubbleRenderer extends BubbleChartRenderer {
    /**
     * The chart itself, as BubbleChartCus passes it; it supplies the data and transformers for
     * every method here.
     */
    public com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider chartProvider;
    /**
     * Called by hitTestCircles on a hit; handleTapEvent does nothing while this is null.
     */
    public OnCircleClickedListener circleClickListener;
    /**
     * Entry that drawHighlightedEntry marks with an icon and text; null means no marker.
     */
    public BubbleEntry highlightEntry;
    /**
     * When true, drawValuesAndIcons centers each label and cuts it to its first two characters if
     * it does not fit its circle.
     */
    public boolean compactLabels = false;
    /**
     * Selects the linear branch of calcCircleSize, which also needs the set's max and min sizes to
     * differ.
     */
    public boolean sizeScaled = false;
    /**
     * Static scratch rectangle shared by all instances, reused by drawRotatedIcon to read an
     * icon's current bounds.
     */
    public static Rect tempBounds = new Rect();

    public interface OnCircleClickedListener {
        void onCircleClicked(BubbleEntry entry);
    }

    /**
     * Paints the marker's label; the constructor makes it blue, center aligned and 10 dp high.
     */
    public Paint textPaint;
    /**
     * Caps only the sizeScaled branch of calcCircleSize; the other branch caps at Utils.convertDpToPixel(110).
     */
    public float maxCircleSize = Utils.convertDpToPixel(37.5f);
    /**
     * Marker icon size in pixels; drawHighlightedEntry also uses their sum as the distance from
     * the top at which the marker flips.
     */
    public int iconWidth = (int) Utils.convertDpToPixel(10);
    public int iconHeight = (int) Utils.convertDpToPixel(12);
    /**
     * edgeOffset lifts a marker at the negative y minimum; textOffset is the gap between a flipped
     * icon and its label.
     */
    public int edgeOffset = (int) Utils.convertDpToPixel(4);
    public int textOffset = (int) Utils.convertDpToPixel(4);
    /**
     * Indices 0 and 2 hold x values 0 and 1 after transforming to pixels; their difference is the
     * width of one x unit.
     */
    public float[] mPixelRange = new float[4];
    /**
     * Reused per entry for its center point, so drawing a circle allocates nothing.
     */
    public float[] mPointBuffer = new float[2];
    /**
     * Scratch HSV triple used by drawHighlighted to darken a ring's color.
     */
    public float[] mHSVBuffer = new float[3];

    /**
     * Circles are filled and highlight rings stroked; value text is set left aligned, so callers
     * pass where the text starts.
     */
    public CircleBubbleRenderer(com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider chartProvider, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler, Chart chart) {
        super(chartProvider, animator, viewPortHandler);
        Utils.convertDpToPixel(12.5f);
        Utils.convertDpToPixel(4.0f);
        this.chartProvider = chartProvider;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1.5f));

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //#346af1 蓝色
        textPaint.setColor(Color.rgb(52, 106, 241));
        textPaint.setStrokeWidth(0.9f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.convertDpToPixel(10.0f));

        //绘制文本内容
        mValuePaint.setTextAlign(Paint.Align.LEFT);
    }

    public float getMaxCircleSize() {
        return maxCircleSize;
    }

    public boolean getCompactLabels() {
        return compactLabels;
    }

    public void setSizeScaled(boolean sized) {
        this.sizeScaled = sized;
    }

    /**
     * Takes dp and stores pixels, which getMaxCircleSize returns and calcCircleSize compares
     * against.
     */
    public void setMaxCircleSize(float maxSize) {
        maxCircleSize = Utils.convertDpToPixel(maxSize);
    }

    public void setDimenDp(float dp) {
        Utils.convertDpToPixel(dp);
    }

    public void setCompactLabels(boolean compactLabels) {
        this.compactLabels = compactLabels;
    }

    public void setHighlightEntry(BubbleEntry highlightEntry) {
        this.highlightEntry = highlightEntry;
    }

    public void setCircleClickListener(OnCircleClickedListener listener) {
        circleClickListener = listener;
    }

    /**
     * On release with a listener set, highlightEntry is cleared before the hit test, so the marker
     * stays gone unless something sets a new entry.
     */
    public void handleTapEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (circleClickListener != null) {
                BubbleData chartData = chartProvider.getBubbleData();
                highlightEntry = null;
                if (chartData == null) {
                    return;
                }
                hitTestCircles(event.getX(), event.getY());
            }
        }
    }

    /**
     * drawCount counts drawData calls that had data; on the first one drawDataSet derives
     * sizeScale, which then keeps its value on later frames.
     */
    public int drawCount = 0;
    public float sizeScale = 1f;

    @Override
    public void drawData(Canvas c) {
        BubbleData bubbleData = chartProvider.getBubbleData();
        if (bubbleData == null) {
            return;
        }
        // Incremented before the sets are drawn, so drawDataSet sees 1 on the first pass.
        drawCount++;
        // Circles first, then labels and icons over them; drawValuesAndIcons also reads
        // mPixelRange as these calls leave it.
        for (com.github.mikephil.charting.data.BubbleDataSet set : bubbleData.getDataSets()) {
            if (set.isVisible())
                drawDataSet(c, set);
        }
        //绘制浮标、文本内容、默认图标
        drawValuesAndIcons(c);
    }

    /**
     * Returns a diameter: drawDataSet, d and hitTestCircles halve it, drawValuesAndIcons uses it
     * whole. With sizeScaled and differing sizes it is entrySize * reference * sizeScale capped at
     * maxCircleSize; otherwise reference * sqrt(entrySize / maxSize) when normalizing (1 if
     * maxSize is 0), capped at Utils.convertDpToPixel(110). Example: entry 25, max 100, reference 80 gives 0.5 * 80
     * = 40.
     */
    public float calcCircleSize(float entrySize, float maxSize, float minSize, float reference, boolean normalizeSize) {
        float f;
        Logger.debug("reference" + reference);
        // Linear example: with sizeScale 1/200 from a first reference of 200, entry size 30 gives
        // 30 px at reference 200 and 60 px after a zoom to reference 400, before the cap.
        if (sizeScaled && (maxSize - minSize) != 0) {
            return Math.min(entrySize * reference * sizeScale, getMaxCircleSize());
        } else {
            if (normalizeSize) {
                // A zero max size would divide by zero, so each entry then gets factor 1, the full
                // reference.
                if (maxSize == 0) {
                    entrySize = 1f;
                } else {
                    entrySize = (float) Math.sqrt(entrySize / maxSize);
                }
            }
            f = reference * entrySize;
            if (f > Utils.convertDpToPixel(110.0f)) {
                return Utils.convertDpToPixel(110.0f);
            }
            return f;
        }
    }

    /**
     * Draws the marker icon and the entry's data text at e, which drawValuesAndIcons passes as
     * highlightEntry; e.getData() must be non-null.
     */
    public void drawHighlightedEntry(Canvas c, BubbleEntry e) {
        //浮标内容
        BubbleData bubbleData = chartProvider.getBubbleData();
        if (bubbleData == null || highlightEntry == null) {
            return;
        }
        List<com.github.mikephil.charting.data.BubbleDataSet> dataSets = bubbleData.getDataSets();
        // The point is transformed with the first data set's axis, whatever set the entry came
        // from.
        Transformer trans = chartProvider.getTransformer(dataSets.get(0).getAxisDependency());
        float[] pts = new float[]{e.getX(), e.getY()};

        trans.pointValuesToPixel(pts);
        // A marker point outside the content area draws nothing.
        if (!mViewPortHandler.isInBoundsTop(pts[1])
                || !mViewPortHandler.isInBoundsBottom(pts[1])) {
            return;
        }
        if (!mViewPortHandler.isInBoundsLeft(pts[0])
                || !mViewPortHandler.isInBoundsRight(pts[0])) {
            return;
        }

        float y = e.getY();
        float ptY = pts[1];
        // An entry at the chart's y minimum below zero sits on the bottom edge, so the marker is
        // lifted by edgeOffset.
        if (y == chartProvider.getYChartMin() && y < 0) {
            ptY -= edgeOffset;
        }

        Drawable icon = e.getIcon();
        String label = e.getData().toString();

        // A positive entry whose marker would start within iconHeight + iconWidth (22 dp) of the
        // top flips: icon turned over, label below the point; otherwise icon upright and label
        // above it.
        if (y > 0 && ptY < iconHeight + iconWidth) {
            drawRotatedIcon(c, icon, (int) pts[0], (int) ptY, iconWidth, iconHeight);
            c.drawText(label, pts[0], pts[1] + iconHeight + textOffset, textPaint);
        } else {
            Utils.drawImage(c, icon, (int) pts[0], (int) ptY, iconWidth, iconHeight);
            c.drawText(label, pts[0], pts[1] - iconHeight, textPaint);
        }
    }

    /**
     * Draws one filled circle per entry in the visible x range, colored per index.
     */
    public void drawDataSet(Canvas canvas, com.github.mikephil.charting.data.BubbleDataSet dataSet) {
        if (dataSet.getEntryCount() < 1)
            return;

        Transformer trans = chartProvider.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mXBounds.set(chartProvider, dataSet);

        // Pixel span of one x unit: at 50 px per unit xWidth is 50.
        float[] pts = mPixelRange;
        pts[0] = 0F;
        pts[2] = 1F;
        trans.pointValuesToPixel(pts);
        boolean normalizeSize = dataSet.isNormalizeSizeEnabled();

        float xWidth = Math.abs(pts[2] - pts[0]);
        // Example: content 300 px high and xWidth 50 gives reference 50.
        float reference = Math.min(Math.abs(mViewPortHandler.contentBottom() - mViewPortHandler.contentTop()), xWidth);

        // Only the first frame sets sizeScale, making reference * sizeScale equal 1 then, so
        // linear sizes grow and shrink with later zooms; a reference of exactly 1 leaves it at 1.
        if (drawCount == 1) {
            if (reference != 1f)
                sizeScale = 1 / reference;
        }

        // mXBounds gives the visible index range; the loop includes index min + range.
        for (int index = mXBounds.min; index <= mXBounds.range + mXBounds.min; index++) {

            final BubbleEntry e = dataSet.getEntryForIndex(index);

            mPointBuffer[0] = e.getX();
            // phaseY scales y for the grow-in animation, from 0 up to 1.
            mPointBuffer[1] = e.getY() * phaseY;
            //对应Entry在图表上的位置
            trans.pointValuesToPixel(mPointBuffer);
            // Halved, because drawCircle takes a radius.
            float size = calcCircleSize(e.getSize(), dataSet.getMaxSize(), dataSet.getMinSize(),
                    reference, normalizeSize) / 2;
            // Circles wholly above, below or left of the content are skipped; the first one wholly
            // right of it ends the loop.
            if (!mViewPortHandler.isInBoundsTop(mPointBuffer[1] + size)) {
                continue;
            }

            if (!mViewPortHandler.isInBoundsBottom(mPointBuffer[1] - size)) {
                continue;
            }

            if (!mViewPortHandler.isInBoundsLeft(mPointBuffer[0] + size)) {
                continue;
            }

            if (!mViewPortHandler.isInBoundsRight(mPointBuffer[0] - size)) {
                break;
            }

            int color = dataSet.getColor(index);

            mRenderPaint.setColor(color);
            canvas.drawCircle(mPointBuffer[0], mPointBuffer[1], size, mRenderPaint);
        }
    }


    /**
     * Turns the icon 180 degrees about (ptx + width/2, pty + height/2): the canvas is moved there
     * and rotated, and the icon is drawn in bounds that keep its current left and top and are
     * width wide. save and restoreToCount keep the transform from reaching later drawing.
     */
    public static void drawRotatedIcon(Canvas c, Drawable icon, int ptx, int pty, int width, int height) {
        MPPointF iconMeasureOffset = MPPointF.getInstance();
        iconMeasureOffset.x = ptx + width / 2;
        iconMeasureOffset.y = pty + height / 2;
        icon.copyBounds(tempBounds);
        icon.setBounds(tempBounds.left, tempBounds.top, tempBounds.left + width, tempBounds.top + width);
        int saveState = c.save();
        c.translate(iconMeasureOffset.x, iconMeasureOffset.y);
        c.rotate(180);
        icon.draw(c);

        c.restoreToCount(saveState);
    }

    /**
     * Left empty; labels are drawn by drawValuesAndIcons, called from drawData.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    /**
     * Draws a darker ring around each highlighted entry in view, sized like its circle.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BubbleData bubbleData = chartProvider.getBubbleData();
        float phaseY = mAnimator.getPhaseY();

        for (Highlight high : indices) {

            com.github.mikephil.charting.data.BubbleDataSet set = bubbleData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            final BubbleEntry e = set.getEntryForXValue(high.getX(),
                    high.getY());

            // Skips a highlight whose entry found at that x has a different y.
            if (e.getY() != high.getY())
                continue;

            if (!isInBoundsX(e, set))
                continue;

            Transformer trans = chartProvider.getTransformer(set.getAxisDependency());
            float[] pts = mPixelRange;
            pts[0] = 0F;
            pts[2] = 1F;
            trans.pointValuesToPixel(pts);
            boolean normalizeSize = set.isNormalizeSizeEnabled();

            float xWidth = Math.abs(pts[2] - pts[0]);
            float reference = Math.min(Math.abs(mViewPortHandler.contentBottom() - mViewPortHandler.contentTop()), xWidth);

            mPointBuffer[0] = e.getX();
            mPointBuffer[1] = e.getY() * phaseY;
            trans.pointValuesToPixel(mPointBuffer);
            // The pixel position is stored on the highlight before the bounds checks, so it is set
            // even when the ring is then skipped.
            high.setDraw(mPointBuffer[0], mPointBuffer[1]);

            float size = calcCircleSize(e.getSize(), set.getMaxSize(), set.getMinSize(),
                    reference, normalizeSize) / 2;

            if (!mViewPortHandler.isInBoundsTop(mPointBuffer[1] + size))
                continue;

            if (!mViewPortHandler.isInBoundsBottom(mPointBuffer[1] - size))
                continue;

            if (!mViewPortHandler.isInBoundsLeft(mPointBuffer[0] + size))
                continue;

            // A ring wholly right of the content returns from the method, so later highlights in
            // the array are not drawn.
            if (!mViewPortHandler.isInBoundsRight(mPointBuffer[0] - size))
                return;

            int originalColor = set.getColor((int) e.getX());

            //Get HSV representation of color
            Color.RGBToHSV(Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor), mHSVBuffer);

            // Based on HSV color, create new color with darker V
            mHSVBuffer[2] *= 0.5f;
            // Example: HSV value 0.8 becomes 0.4; hue, saturation and alpha stay as they were.
            int newColor = Color.HSVToColor(Color.alpha(originalColor), mHSVBuffer);

            mHighlightPaint.setColor(newColor);

            mHighlightPaint.setStrokeWidth(set.getHighlightCircleWidth());

            c.drawCircle(mPointBuffer[0], mPointBuffer[1], size,
                    mHighlightPaint);
        }
    }

    /**
     * Draws each visible entry's value text and icon, then the marker for highlightEntry.
     */
    public void drawValuesAndIcons(Canvas c) {
        BubbleData bubbleData = chartProvider.getBubbleData();
        if (bubbleData == null) {
            return;
        }
        List<com.github.mikephil.charting.data.BubbleDataSet> dataSets = bubbleData.getDataSets();
        float[] pts;
        //数值文本高度
        float valueSize = Utils.calcTextHeight(mValuePaint, "1");
        for (int i = 0; i < dataSets.size(); i++) {
            com.github.mikephil.charting.data.BubbleDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1) {
                continue;
            }
            applyValueTextStyle(dataSet);

            //透明度
            float alpha = Math.max(0, Math.min(1f, mAnimator.getPhaseX()));
            float phaseY = mAnimator.getPhaseY();
            mXBounds.set(chartProvider, dataSet);
            Transformer trans = chartProvider.getTransformer(dataSet.getAxisDependency());
            // pts holds x,y pixel pairs for entries mXBounds.min to max, so pair j/2 is entry j/2
            // + mXBounds.min.
            pts = trans.generateTransformedValuesBubble(dataSet, phaseY, mXBounds.min, mXBounds.max);

            // Once phaseX has reached 1, alpha follows phaseY, so labels fade in with the vertical
            // animation.
            if (alpha == 1f) {
                alpha = phaseY;
            }
            //图标偏移量
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            // Offsets are given in dp and converted here; the pooled point is returned after the
            // set.
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);
            for (int j = 0; j < pts.length; j += 2) {
                int color = dataSet.getValueTextColor(j / 2 + mXBounds.min);
                //透明格式的颜色设置
                color = Color.argb(Math.round(255.f * alpha), Color.red(color), Color.green(color), Color.blue(color));
                float x = pts[j];
                float y = pts[j + 1];

                // Read as last left by drawDataSet or drawHighlighted, so drawData() must draw the
                // data sets before this method runs.
                float[] pixelRange = mPixelRange;
                float xWidth = Math.abs(pixelRange[2] - pixelRange[0]);
                float reference = Math.min(Math.abs(mViewPortHandler.contentBottom() - mViewPortHandler.contentTop()),
                        xWidth);
                BubbleEntry entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min);
                // Here the whole diameter, not the radius, is the margin in the bounds tests
                // below, so labels are dropped sooner than drawDataSet drops circles.
                float size = calcCircleSize(entry.getSize(), dataSet.getMaxSize(),
                        dataSet.getMinSize(), reference, dataSet.isNormalizeSizeEnabled());
                if (!mViewPortHandler.isInBoundsTop(y + size))
                    continue;
                if (!mViewPortHandler.isInBoundsBottom(y - size))
                    continue;
                if (!mViewPortHandler.isInBoundsLeft(x + size))
                    continue;
                if (!mViewPortHandler.isInBoundsRight(x - size))
                    break;
                if (dataSet.isDrawValuesEnabled()) {
                    if (getCompactLabels()) {
                        String label = dataSet.getValueFormatter().getFormattedValue(entry.getSize(), entry, i, mViewPortHandler);
                        // An empty label returns from the whole method, so the remaining entries,
                        // sets and the marker are not drawn in this pass.
                        if (TextUtils.isEmpty(label)) {
                            return;
                        }
                        // Example at 2 dp = 4 px: a 30 px label fits a 40 px circle; a 38 px label
                        // shows only its first two characters unless the circle is at the cap.
                        float textWidth = mValuePaint.measureText(label);
                        // The full label is drawn when narrower than the diameter less Utils.convertDpToPixel(2),
                        // or when the circle has reached the maxCircleSize cap.
                        if (textWidth < size - Utils.convertDpToPixel(2)
                                || size >= getMaxCircleSize()) {
                            //圆足够大时绘制完整文本
                            drawValue(c, dataSet.getValueFormatter(), entry.getSize(), entry, i, x - textWidth / 2, y + valueSize * 0.5f, color);
                        } else {
                            //否则只居中绘制前两个字符
                            String dim = label.substring(0, Math.min(2, label.length()));
                            // Half the width and half the text height center the two characters on
                            // the point.
                            float dimWidth = mValuePaint.measureText(dim) / 2;
                            mValuePaint.setColor(color);
                            c.drawText(dim, x - dimWidth, y - 0.5f + Utils.calcTextHeight(mValuePaint, dim) / 2, mValuePaint);
                        }
                    } else {
                        // The paint is left aligned, so this text starts at the center rather than
                        // centering on it.
                        drawValue(c, dataSet.getValueFormatter(), entry.getSize(), entry, i, x, y + valueSize * 0.5f, color);
                    }
                }

                Drawable icon = entry.getIcon();
                // Icons are drawn at their own size, offset from the center, whether or not value
                // text is enabled.
                if (icon != null && dataSet.isDrawIconsEnabled()) {
                    Utils.drawImage(c, icon, (int) (x + iconsOffset.x), (int) (y + iconsOffset.y),
                            icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

                }
            }

            MPPointF.recycleInstance(iconsOffset);
        }
        // Drawn last, so the marker sits over all labels; it returns at once when highlightEntry
        // is null.
        drawHighlightedEntry(c, highlightEntry);
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /**
     * Nothing to allocate; the fixed arrays above serve as buffers.
     */
    @Override
    public void initBuffers() {
    }


    /**
     * Reports the tapped bubble to circleClickListener, which must be non-null, as handleTapEvent
     * checks. Positions come from current transforms, while the reference comes from mPixelRange
     * as last drawn.
     */
    public void hitTestCircles(float x, float y) {
        BubbleData bubbleData = chartProvider.getBubbleData();
        if (bubbleData == null) {
            return;
        }
        List<com.github.mikephil.charting.data.BubbleDataSet> dataSets = bubbleData.getDataSets();
        float[] pts;
        for (int i = 0; i < dataSets.size(); i++) {
            com.github.mikephil.charting.data.BubbleDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1) {
                continue;
            }
            applyValueTextStyle(dataSet);

            float phaseY = mAnimator.getPhaseY();
            mXBounds.set(chartProvider, dataSet);
            Transformer trans = chartProvider.getTransformer(dataSet.getAxisDependency());
            pts = trans.generateTransformedValuesBubble(dataSet, phaseY, mXBounds.min, mXBounds.max);

            for (int j = 0; j < pts.length; j += 2) {
                float containCenterX = pts[j];
                float containCenterY = pts[j + 1];

                float[] pixelRange = mPixelRange;
                float xWidth = Math.abs(pixelRange[2] - pixelRange[0]);
                float reference = Math.min(Math.abs(mViewPortHandler.contentBottom() - mViewPortHandler.contentTop()),
                        xWidth);
                float size = calcCircleSize(dataSet.getEntryForIndex(j / 2 + mXBounds.min).getSize(), dataSet.getMaxSize(),
                        dataSet.getMinSize(), reference, dataSet.isNormalizeSizeEnabled());

                // The test uses the square around the circle, half a diameter each way: center
                // (100,100) with diameter 40 counts a tap at (118,85), outside the circle. The top
                // edge of the square is excluded.
                if (x >= (containCenterX - size / 2) && x <= (containCenterX + size / 2) &&
                        y <= (containCenterY + size / 2) && y > (containCenterY - size / 2)) {
                    circleClickListener.onCircleClicked(dataSet.getEntryForIndex(j / 2 + mXBounds.min));
                    // Ends only this set's loop, so a tap over bubbles of several sets can report
                    // one per set.
                    break;
                }
                // Same right-edge stop as drawing: a bubble whose left edge lies past the right
                // edge, and that is not out of view above, below or to the left, ends this set's
                // scan.
                if (mViewPortHandler.isInBoundsTop(containCenterY + size)
                        && mViewPortHandler.isInBoundsBottom(containCenterY - size)
                        && mViewPortHandler.isInBoundsLeft(containCenterX + size)
                        && !mViewPortHandler.isInBoundsRight(containCenterX - size))
                    break;
            }
        }
    }
}
