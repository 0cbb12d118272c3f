/*
 * Draws a line chart's highlight as crosshair lines, a filled dot on each highlight-enabled data
 * set at the highlighted x, and a rounded date tag hanging below the content area for the touched
 * entry. drawHighlighted is the entry point the chart library calls. For each Highlight it
 * resolves the entry, works out pixel positions, draws the lines and the tag, then calls
 * drawHighlightCircles. While it draws the tag, the renderer also passes the entry's long and
 * short values and its trading day to the optional listener. textPaint and textBounds are reused
 * on every draw rather than allocated each time.
 */
package app.chart.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.sina.ggt.httpprovider.data.aisignal.OpinionModelItem;

import java.util.List;

import ai.radar.QuataLiaUtils;
import callback.FilterCallback;
import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class OpinionHighlightRenderer extends LineChartRenderer {

    /**
     * Scratch rectangle that getTextBounds refills on each tag draw; its width and height size the
     * tag background.
     */
    public Rect textBounds = new Rect();
    /**
     * Paints both the tag background and its text, switching colour between the two draws; its
     * typeface is set once in the constructor and carried across the reset in drawTradingDayTag.
     */
    public Paint textPaint = new Paint();
    /**
     * Anti-aliased fill for the highlight dots; its colour is overwritten with each data set's
     * colour just before that set's circle is drawn.
     */
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Inner spacing of the tag in pixels: added once to the tag width and twice to its height.
     */
    public float padding = Utils.convertDpToPixel(4.0F);

    public float textSize = Utils.convertDpToPixel(10.0F);

    /**
     * Tag background colour, parsed once from an ARGB hex string.
     */
    public int highlightColor = Color.parseColor("#c93D7DFF");

    /**
     * Optional receiver of the highlighted entry's values; while null, tags are drawn with no
     * callback.
     */
    public FilterCallback highlightListener;

    /**
     * The context is used only to load the typeface for tag text and is not kept.
     */
    public OpinionHighlightRenderer(Context context, LineDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTypeface(QuataLiaUtils.getDinTypeface(context));
    }

    /**
     * Only entries whose data payload is an OpinionModelItem get a tag; others draw nothing and
     * fire no callback. The entry index decides placement: the first entry puts the tag's left
     * edge at positionX, the last puts its right edge there, and others centre it, so edge tags
     * stay inside the chart.
     */
    public final void drawTradingDayTag(Canvas c, float positionX, LineDataSet set, Entry e) {
        int index = set.getEntryIndex(e);
        Object entryData = e.getData();
        if (entryData instanceof OpinionModelItem) {
            OpinionModelItem item = (OpinionModelItem) entryData;
            String dateString = item.getTradingDay();
            if (highlightListener != null) {
                highlightListener.onValues(item.getCountLong(), item.getCountShort(),
                        item.getCurrentLong(), item.getCurrentShort(), dateString);
            }

            // reset() clears every Paint setting, including the typeface, so the custom font is
            // saved first and restored afterwards.
            Typeface typeface = textPaint.getTypeface();
            textPaint.reset();
            textPaint.setTypeface(typeface);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            Paint.FontMetrics fms = textPaint.getFontMetrics();
            // A null trading day is measured and drawn as an empty string, giving zero-size text
            // bounds and a tag made only of padding.
            textPaint.getTextBounds(dateString == null ? "" : dateString, 0, dateString == null ? 0 : dateString.length(), textBounds);
            int rectWidth = textBounds.width();
            int rectHeight = textBounds.height();
            float top = mViewPortHandler.contentBottom();
            // Baseline offset from the tag top. For font metrics top=-10, bottom=3 and descent=2.5
            // it is 3+10-2.5=10.5 px, which drops the text baseline inside the box.
            float textPaddingTop = fms.bottom + Math.abs(fms.top) - fms.descent;
            float radius = Utils.convertDpToPixel(1.0F);
            if (index == 0) {  //最左边
                textPaint.setColor(highlightColor);
                // First entry: with x=50, text width 40 and padding 8, the box spans 50..98 and
                // the text starts at 54.
                c.drawRoundRect(positionX, top + padding, positionX + rectWidth + padding, top + rectHeight + 2 * padding, radius, radius, textPaint);
                textPaint.setColor(Color.WHITE);
                c.drawText(dateString == null ? "" : dateString, positionX + padding / 2, top + textPaddingTop + 2 * padding + radius, textPaint);
            } else if (index == (set.getEntryCount() - 1)) { //最右边
                textPaint.setColor(highlightColor);
                // Last entry: mirror of the first case, with the box's right edge at positionX and
                // the text starting half a padding inside its left edge.
                c.drawRoundRect(positionX - rectWidth - padding, top + padding, positionX, top + rectHeight + 2 * padding, radius, radius, textPaint);
                textPaint.setColor(Color.WHITE);
                c.drawText(dateString == null ? "" : dateString, positionX - rectWidth - padding + padding / 2, top + textPaddingTop + 2 * padding + radius, textPaint);
            } else {
                textPaint.setColor(highlightColor);
                // Middle entries: with x=200, text width 40 and padding 8, the box spans 176..224
                // and the text starts at 180.
                float halfRectWidth = rectWidth * 1.0f / 2;
                c.drawRoundRect(positionX - halfRectWidth - padding / 2, top + padding, positionX + halfRectWidth + padding / 2, top + rectHeight + 2 * padding, radius, radius, textPaint);
                textPaint.setColor(Color.WHITE);
                c.drawText(dateString == null ? "" : dateString, positionX - halfRectWidth, top + textPaddingTop + 2 * padding + radius, textPaint);
            }
        }
    }

    /**
     * Dots every highlight-enabled set, not just the one the Highlight names, by looking up each
     * set's entry at the highlight's x and y. Sets whose matching entry is outside the visible x
     * range are skipped.
     */
    public final void drawHighlightCircles(Canvas c, LineData lineData, Highlight high) {
        List<LineDataSet> sets = lineData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            if (set == null || !set.isHighlightEnabled())
                continue;

            //通过<High>去查找拿到对应的<Entry>
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (isInBoundsX(e, set)) {
                com.github.mikephil.charting.utils.MPPointD pixels = mChart.getTransformer(
                        set.getAxisDependency()).getPixelForValues(e.getX(), e
                        .getY());

                // A 3dp radius, truncated to whole pixels.
                int circleRadius = (int) Utils.convertDpToPixel(3.0F);
                fillPaint.setColor(set.getColor());
                c.drawCircle(
                        (float) pixels.x, (float) pixels.y,
                        circleRadius, fillPaint);
            }
        }
    }

    public void setHighlightListener(FilterCallback callback) {
        highlightListener = callback;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            LineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set != null && set.isHighlightEnabled()) {
                //通过<High>去查找拿到对应的<Entry>
                Entry e = set.getEntryForXValue(high.getX(), high.getY());
                if (isInBoundsX(e, set)) {
                    com.github.mikephil.charting.utils.MPPointD pixels = mChart.getTransformer(
                            set.getAxisDependency()).getPixelForValues(e.getX(), e
                            .getY());
                    float posX = (float) pixels.x;
                    if (set.isXHighlightFollowMotionEvent()) {
                        if (high.isTouchXInside(mChart.getContentRect())) {
                            posX = high.getTouchX() - high.getTouchOffsetX();
                        } else {
                            posX = Float.NaN;
                        }
                    }

                    float posY = (float) pixels.y;
                    // setDraw runs before the y follow-touch adjustment, so the recorded draw y is
                    // always the entry's own pixel y.
                    high.setDraw(posX, posY);
                    if (set.isYHighlightFollowMotionEvent()) {
                        if (high.isTouchYInside(mChart.getContentRect())) {
                            posY = high.getTouchY() - high.getTouchOffsetY();
                        } else {
                            posY = Float.NaN;
                        }
                    }
                    //高亮线
                    drawHighlightLines(c, posX, posY, set);
                    //高亮帧
                    drawTradingDayTag(c, posX, set, e);
                }
            }
            // Runs for every Highlight, even when its own set is missing or disabled, so other
            // sets can still get dots.
            drawHighlightCircles(c, lineData, high);

        }
    }
}
