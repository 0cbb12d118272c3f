/*
 * Draws wrapped text labels in rounded boxes tied to chart points by a vertical line. drawLatest
 * takes the host's label, keeps it only when it falls on the quote's trade day, and passes it to
 * drawIfValid, which builds an anchor from the point array and calls drawLabel. drawLabel sizes
 * the box from the wrapped text, keeps it horizontally inside the content area, and places it
 * above or below the anchor. Every box placed is recorded in upperRects or lowerRects until
 * resetPaint clears them, and a new box is checked only against the last one recorded on its side.
 * A single Paint is shared and restyled for each drawing step.
 */
package chart.aimarker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import chart.core.BaseChart;

import chart.util2.DateUtils2;

public class RadarLabelDrawer {
    /**
     * Sizes are converted from dp to pixels once, when the class loads.
     */
    public static final float textSize = Utils.convertDpToPixel(10.0F);
    public static final float maxLabelWidth = Utils.convertDpToPixel(50.0F);
    public static final float edgeGap = Utils.convertDpToPixel(20.0F);
    public static final float lineWidth = Utils.convertDpToPixel(1.0F);
    public static final float padding = Utils.convertDpToPixel(2.0F);
    public static final float cornerRadius = Utils.convertDpToPixel(2.0F);
    public static final float offset = Utils.convertDpToPixel(1.0F);

    public final Context context;
    public final BaseChart host;
    public final ViewPortHandler viewport;

    public Paint paint;
    /**
     * Boxes placed since the last resetPaint; only the last entry of each list is used for overlap
     * checks.
     */
    public ArrayList<RectF> upperRects = new ArrayList<>();
    public ArrayList<RectF> lowerRects = new ArrayList<>();

    public RadarLabelDrawer(Context context, BaseChart host,
                            Transformer transformer, ViewPortHandler viewport) {
        this.context = context;
        this.host = host;
        this.viewport = viewport;
        this.resetPaint();
    }

    public final void drawLabel(Canvas canvas, float[] anchor, TimedLabel label) {
        RectF box;
        boolean isUpper;

        float yTop = anchor[1];
        // yBot is the space from anchor[2] to the content bottom. Example: bottom 500, anchor[1]
        // 300, anchor[2] 260 gives yBot 240, and since 300 > 240 the box goes above.
        float yBot = viewport.getContentRect().bottom - anchor[2];

        float w = measureWidth(label);
        // Height is one text line's height times the number of wrapped lines, plus three paddings.
        float h = Utils.calcTextHeight(this.paint, label.text) * wrapText(label.text).size() + padding * 3;
        // Despite its name, this is the box width: first-line width plus three paddings.
        float center = w + padding * 3;
        float minX = viewport.getContentRect().left;
        float maxX = viewport.getContentRect().right;
        // When both edges would be crossed, the left-edge case wins.
        boolean isLeft = anchor[0] - center <= minX;
        boolean isRight = anchor[0] + center >= maxX;
        // Near the right edge the box ends just right of the anchor; otherwise it starts just left
        // of it and extends right. Example: width 40, anchor x 390, right edge 400 gives a box
        // from 350 + offset to 390 + offset.
        float left = isLeft ? anchor[0] - offset : isRight ? anchor[0] - center + offset :
                anchor[0] - offset;
        float right = isLeft || !isRight ? left + center : anchor[0] + offset;

        if (yTop > yBot) {
            // label above the anchor, moved further up when it overlaps the previous one
            float top = yTop - edgeGap - h + offset;
            float bot = top + h;
            // On overlap the box moves up by twice its height once, without checking the new spot
            // again.
            if (!upperRects.isEmpty() &&
                    upperRects.get(upperRects.size() - 1).intersects(left, top, right, bot)) {
                top -= h * 2;
                bot -= h * 2;
            }
            box = new RectF(left, top, right, bot);
            upperRects.add(box);
            isUpper = true;
        } else {
            // label below the anchor, moved further down when it overlaps the previous one
            float top = anchor[2] + edgeGap - offset;
            float bot = top + h;
            if (!lowerRects.isEmpty() &&
                    lowerRects.get(lowerRects.size() - 1).intersects(left, top, right, bot)) {
                top += h * 2;
                bot += h * 2;
            }
            box = new RectF(left, top, right, bot);
            lowerRects.add(box);
            isUpper = false;
        }
        drawLabelBox(canvas, anchor, label, box, isUpper);
    }

    /**
     * Anchor holds x from pts[0], the upper y from pts[1] and the lower y from pts[5], so pts
     * needs at least six entries; a null quote gives null.
     */
    public final float[] extractAnchor(QuoteData qd, float[] pts) {
        if (qd != null) {
            return new float[]{pts[0], pts[1], pts[5], 0f};
        }
        return null;
    }

    /**
     * Connector, then background, then text, so the text is painted over the box fill.
     */
    public final void drawLabelBox(Canvas canvas, float[] anchor, TimedLabel bot, RectF box, boolean isUp) {
        float h = Utils.calcTextHeight(this.paint, bot.text);
        int colorId = R.color.ai_radar_long;
        drawConnector(canvas, anchor, box, isUp, colorId);
        drawBackground(canvas, box);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setStrokeWidth(0.9f);
        this.paint.setColor(ContextCompat.getColor(this.context, R.color.ai_radar_white));
        Rect bounds = new Rect();
        this.paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        // Each wrapped line is drawn one line height below the one before it, starting one line
        // height plus padding below the box top.
        float x = box.left + padding / 2.0f + padding;
        float y = box.top + padding + h;
        this.paint.getTextBounds(bot.text, 0, bot.text.length(), bounds);
        List<String> lines = wrapText(bot.text);
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText(lines.get(i), x, y + h * i, this.paint);
        }
    }

    public final void drawBackground(Canvas canvas, RectF box) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(ContextCompat.getColor(this.context, R.color.ai_radar_long));
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, this.paint);
    }

    /**
     * label.text must be non-empty, since the first wrapped line is read; its width is capped at
     * maxLabelWidth.
     */
    public final float measureWidth(TimedLabel label) {
        return Math.min(Utils.calcTextWidth(this.paint, wrapText(label.text).get(0)), maxLabelWidth);
    }

    public final void drawConnector(Canvas canvas, float[] anchor, RectF box, boolean isUp, int colorId) {
        this.paint.setColor(ContextCompat.getColor(this.context, colorId));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(lineWidth);
        // The line runs from anchor[1] up to the box bottom, or from anchor[2] down to the box
        // top.
        if (isUp) {
            canvas.drawLine(anchor[0], anchor[1], anchor[0], box.bottom, this.paint);
        } else {
            canvas.drawLine(anchor[0], anchor[2], anchor[0], box.top, this.paint);
        }
    }

    /**
     * The Paint is created once and kept; clearing the lists makes overlap checks start over.
     */
    public void resetPaint() {
        if (this.paint == null) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setTextSize(textSize);
        }
        upperRects.clear();
        lowerRects.clear();
    }

    public final void drawIfValid(QuoteData qd, float[] pts, TimedLabel bot, Canvas canvas) {
        float[] anchor = extractAnchor(qd, pts);
        // An x of -1 is taken to mean there is no point to draw.
        if (anchor == null || anchor.length == 0 || anchor[0] == -1) return;
        drawLabel(canvas, anchor, bot);
    }

    public void drawLatest(QuoteData qd, float[] pts, Canvas canvas) {
        TimedLabel drawer = host.getRenderer();
        if (drawer == null) return;
        List<TimedLabel> list = new ArrayList<>();
        // qd is read here before any null check, so it must not be null.
        if (DateUtils2.isSameDay(qd.tradeDate, drawer.toDateTime())) {
            list.add(drawer);
        }
        if (!list.isEmpty()) {
            TimedLabel bot = list.get(list.size() - 1);
            drawIfValid(qd, pts, bot, canvas);
        }
    }

    /**
     * Grows a segment one character at a time and cuts it as soon as its width plus half the text
     * size exceeds maxLabelWidth; the character that overflows stays on that line. Example: limit
     * 100 px, text size 20 px, characters 10 px wide: nine characters measure 90, which is not
     * over 90, so the tenth makes 100 and closes the line. Null or empty input gives an empty
     * list.
     */
    public final List<String> wrapText(String raw) {
        List<String> lines = new ArrayList<>();
        if (raw == null || raw.length() == 0) return lines;

        int from = 0;
        int idx = 0;
        while (idx < raw.length()) {
            idx++;
            String seg = raw.substring(from, idx);
            float len = Utils.calcTextWidth(this.paint, seg);
            if (len + textSize / 2 > maxLabelWidth) {
                lines.add(seg);
                from = idx;
            }
        }
        // Adds any remainder shorter than the limit as the last line.
        if (from != raw.length()) {
            lines.add(raw.substring(from));
        }
        return lines;
    }
}
