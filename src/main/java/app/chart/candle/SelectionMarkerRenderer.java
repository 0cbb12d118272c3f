/*
 * Draws a highlight and a labelled marker over one candle, or over a run of candles, of a
 * candlestick chart, using the index range and pattern type held in a QuoteData. Calling
 * drawSelection first fills the optional selection background and shades either the single open
 * candle or the whole start-to-open range. That call stores the entry and pixel bounds in fields,
 * which drawMarkers later reads to place the label. Prices are multiplied by scale before being
 * turned into pixels through the shared Transformer.
 */
package app.chart.candle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.vacharting.data.CandleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.nortevio.stock.chart.model.QuoteData;
import com.github.mikephil.vacharting.data.CandleEntry;

public class SelectionMarkerRenderer {
    public Paint paint = new Paint();

    public Canvas canvas;

    public boolean selected;

    public ViewPortHandler viewPort;

    public Transformer transformer;

    public float scale;

    public QuoteData quote;

    public CandleDataSet dataSet;

    /**
     * Set only by drawOpen and read by drawMarkers; null until drawOpen has run.
     */
    public CandleEntry openEntry;

    /**
     * Pixel box of the open candle as left, top, right, bottom, filled in place by the
     * transformer.
     */
    public float[] openBounds;

    public CandleEntry openCandle;

    /**
     * Pixel box covering every candle from startIndex to openIndex, in the same order as
     * openBounds; set only by drawRange.
     */
    public float[] rangeBounds;

    public final float dp(float dp) {
        return Utils.convertDpToPixel(dp);
    }

    /**
     * Shades the span from startIndex to openIndex, where the x extent runs half a unit past each
     * end candle. For example, startIndex 3 and openIndex 5 at x 3 and 5 give an x range of 2.5 to
     * 5.5 before conversion.
     */
    public final void drawRange(QuoteData data, Canvas c, CandleDataSet set) {
        openCandle = set.getEntryForIndex(data.openIndex);
        CandleEntry startCandle = set.getEntryForIndex(data.startIndex);
        // The seed values are only a starting point, because the loop below visits both end
        // candles and widens them as needed.
        rangeBounds = new float[]{
                startCandle.getX() - 0.5f,
                openCandle.getHigh() * scale,
                openCandle.getX() + 0.5f,
                startCandle.getLow() * scale,
        };
        // widen the bounds to the highest high and lowest low between start and open
        for (int i = data.startIndex; i <= data.openIndex; i++) {
            if (set.getEntryForIndex(i).getHigh() * scale > rangeBounds[1]) {
                rangeBounds[1] = set.getEntryForIndex(i).getHigh() * scale;
            }
            if (set.getEntryForIndex(i).getLow() * scale < rangeBounds[3]) {
                rangeBounds[3] = set.getEntryForIndex(i).getLow() * scale;
            }
        }
        // Converts both (x, y) pairs in place, so from here on the array holds pixel coordinates
        // rather than scaled prices.
        transformer.pointValuesToPixel(rangeBounds);

        paint.setColor(Color.parseColor("#FDEBEB"));
        RectF rangeRect = null;
        // Pattern type "1" gets a tight 2dp vertical margin, and every other type gets 10dp, which
        // matches the smaller dot marker versus the taller pointer.
        if ("1".equals(data.patternType)) {
            rangeRect = new RectF(rangeBounds[0],
                    rangeBounds[1] - dp(2),
                    rangeBounds[2],
                    rangeBounds[3] + dp(2));
        } else {
            rangeRect = new RectF(rangeBounds[0],
                    rangeBounds[1] - dp(10),
                    rangeBounds[2],
                    rangeBounds[3] + dp(10));
        }
        c.drawRect(rangeRect, paint);
    }

    /**
     * Single-candle version of drawRange, used when the open and start indices coincide, with the
     * same margins per pattern type.
     */
    public final void drawOpen(QuoteData data, Canvas c, CandleDataSet set) {
        openEntry = set.getEntryForIndex(data.openIndex);
        openBounds = new float[]{
                openEntry.getX() - 0.5f,
                openEntry.getHigh() * scale,
                openEntry.getX() + 0.5f,
                openEntry.getLow() * scale
        };
        transformer.pointValuesToPixel(openBounds);

        paint.setColor(Color.parseColor("#FDEBEB"));
        RectF openRect = null;
        if ("1".equals(data.patternType)) {
            openRect = new RectF(openBounds[0], openBounds[1] - dp(2), openBounds[2], openBounds[3] + dp(2));
        } else {
            openRect = new RectF(openBounds[0], openBounds[1] - dp(10), openBounds[2], openBounds[3] + dp(10));
        }
        c.drawRect(openRect, paint);
    }

    /**
     * Draws a dot 5dp beyond the point, a dashed line running from 9dp beyond it to a label box,
     * and the label box itself. The box sits 20–34dp from the top when up is true and 20–34dp from
     * the chart bottom otherwise. The paint argument is used only for the dot.
     */
    public final void drawPointer(Canvas c, Paint paint, float x, float y, boolean up) {
        float[] loc = {
                x,
                y
        };
        transformer.pointValuesToPixel(loc);
        paint.setColor(Color.parseColor("#F54B4B"));
        c.drawCircle(loc[0], up ? loc[1] - dp(5) : loc[1] + dp(5), dp(2), paint);
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        linePaint.setColor(Color.parseColor("#F54B4B"));
        linePaint.setPathEffect(new DashPathEffect(new float[]{dp(3), dp(1)}, 0));
        Path linePath = new Path();
        if (up) {
            linePath.moveTo(loc[0], loc[1] - dp(9));
            linePath.lineTo(loc[0], dp(20));
        } else {
            linePath.moveTo(loc[0], loc[1] + dp(9));
            linePath.lineTo(loc[0], viewPort.getChartHeight() - dp(34));
        }
        c.drawPath(linePath, linePaint);
        // The same paint is reused to fill the label box, so only the style changes here and the
        // colour stays.
        linePaint.setStyle(Style.FILL);

        // The box is 24dp wide and centred on the point, unless the shift below applies.
        float left = loc[0] - dp(12);

        float right = loc[0] + dp(12);
        float top;
        float bottom;
        if (up) {
            top = dp(20);
            bottom = dp(34);
        } else {
            top = viewPort.getChartHeight() - dp(34);
            bottom = viewPort.getChartHeight() - dp(20);
        }

        // shift the label left when it would leave the content area
        if (right > viewPort.getContentRect().right) {
            // Keeps the same 24dp width but leaves only 4dp right of the point, so the box ends
            // 8dp further left.
            left = loc[0] - dp(20);
            right = loc[0] + dp(4);
        }

        RectF rect = new RectF(left, top, right, bottom);
        c.drawRoundRect(rect, dp(1), dp(1), linePaint);
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        // Text size is given in raw pixels, unlike the dp-based geometry around it.
        linePaint.setTextSize(30);
        FontMetrics metrics = linePaint.getFontMetrics();
        // The baseline is centerY minus half the font height minus metrics.top, which vertically
        // centres the glyphs in the box, and then it is nudged up by 0.6dp.
        c.drawText("入选", left + dp(1.5f), rect.centerY() - (metrics.bottom - metrics.top) / 2 - metrics.top - dp(0.6f), linePaint);
    }

    /**
     * Compact marker for pattern type "1": a 1dp dot, a dashed line up to a label box fixed in the
     * top 12dp, and 24px text.
     */
    public final void drawDot(Canvas c, Paint paint, float x, float y) {
        float[] loc = {
                x,
                y
        };
        transformer.pointValuesToPixel(loc);
        paint.setColor(Color.parseColor("#F54B4B"));
        c.drawCircle(loc[0], loc[1] - dp(2), dp(1), paint);
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        linePaint.setColor(Color.parseColor("#F54B4B"));
        linePaint.setPathEffect(new DashPathEffect(new float[]{dp(3), dp(1)}, 0));
        Path linePath = new Path();
        linePath.moveTo(loc[0], loc[1] - dp(6));
        linePath.lineTo(loc[0], dp(12));
        c.drawPath(linePath, linePaint);
        linePaint.setStyle(Style.FILL);

        // A 20dp-wide box centred on the point, which shifts to 16dp left and 4dp right when it
        // would cross the content's right edge.
        float left = loc[0] - dp(10);
        float right = loc[0] + dp(10);

        // shift the label left when it would leave the content area
        if (right > viewPort.getContentRect().right) {
            left = loc[0] - dp(16);
            right = loc[0] + dp(4);
        }

        RectF rect = new RectF(left, 0, right, dp(12));
        c.drawRoundRect(rect, dp(1), dp(1), linePaint);
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        linePaint.setTextSize(24);
        FontMetrics metrics = linePaint.getFontMetrics();
        c.drawText("入选", left + dp(1.5f), rect.centerY() - (metrics.bottom - metrics.top) / 2 - metrics.top - dp(0.6f), linePaint);
    }

    public SelectionMarkerRenderer(QuoteData quote, Canvas canvas,
            CandleDataSet dataSet, boolean selected,
            ViewPortHandler viewPort, Transformer t, float scale) {
        this.quote = quote;
        this.canvas = canvas;
        this.dataSet = dataSet;
        this.selected = selected;
        this.transformer = t;
        this.scale = scale;
        this.viewPort = viewPort;
    }

    /**
     * Must run before drawMarkers, because it fills the entry and bounds fields that drawMarkers
     * reads.
     */
    public void drawSelection() {
        if (selected) {
            paint.setColor(Color.parseColor("#F9F8F8"));
            // The 1dp offsets are applied before contentLeft and contentRight are read, so the
            // background spans the restrained content width over the full chart height.
            viewPort.restrainViewPort(dp(1), dp(1), dp(1), dp(1));
            RectF rect = new RectF(viewPort.contentLeft(), 0f, viewPort.contentRight(), viewPort.getChartHeight());
            canvas.drawRect(rect, paint);
        }
        // A startIndex of -1 means there is nothing to highlight. Equal indices take the
        // single-candle path, and any other value shades the range.
        if (quote.startIndex != -1) {
            if (quote.openIndex == quote.startIndex) {
                drawOpen(quote, canvas, dataSet);
            } else {
                drawRange(quote, canvas, dataSet);
            }
        }
    }

    /**
     * Dot markers always anchor at the candle high. Pointers anchor at the high and point up, or
     * at the low and point down.
     */
    public void drawMarker(QuoteData quote, Canvas c, CandleEntry entry, float[] bounds) {
        if ("1".equals(quote.patternType)) {
            drawDot(c, paint, entry.getX(), entry.getHigh() * scale);
        } else {
            // place the pointer on the side with more free space
            if (bounds[3] > viewPort.getChartHeight() - bounds[1]) {
                drawPointer(c, paint, entry.getX(), entry.getHigh() * scale, true);
            } else {
                drawPointer(c, paint, entry.getX(), entry.getLow() * scale, false);
            }
        }
    }

    /**
     * Picks the same branch as drawSelection, so the entry and bounds it passes are the ones that
     * call stored.
     */
    public void drawMarkers() {
        if (quote.startIndex != -1) {
            if (quote.openIndex == quote.startIndex) {
                drawMarker(quote, canvas, openEntry, openBounds);
            } else {
                drawMarker(quote, canvas, openCandle, rangeBounds);
            }
        }
    }
}
