// Stand-in for MPAndroidChart 3.x as forked by the app (com.github.PhilJay:MPAndroidChart, JitPack only): writes
// the high/low value of a candle set beside its candle, optionally joined to it by a short horizontal line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class HighLowLabelRenderer {
    protected final Paint paint;
    private final float gap = Utils.convertDpToPixel(2f);

    /** Draws with the given paint (its typeface and size); the colour is set by setTextColor. */
    public HighLowLabelRenderer(Paint paint) {
        this.paint = paint;
    }

    /** With its own anti-aliased 10dp paint. */
    public HighLowLabelRenderer() {
        this(new Paint(Paint.ANTI_ALIAS_FLAG));
        paint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** The text starting at x, its bottom gap above y. */
    public void drawTextAbove(Canvas c, String text, float x, float y) {
        draw(c, text, x, y - gap - paint.getFontMetrics().descent, Paint.Align.LEFT);
    }

    /** The text starting at x, its top gap below y. */
    public void drawTextBelow(Canvas c, String text, float x, float y) {
        draw(c, text, x, y + gap - paint.getFontMetrics().ascent, Paint.Align.LEFT);
    }

    /** A line from x/y to x + line (negative: to the left), the text above its end, away from the candle. */
    public void drawTextAboveWithLine(Canvas c, String text, float x, float y, float line) {
        drawLine(c, x, y, line);
        draw(c, text, x + line, y - gap - paint.getFontMetrics().descent, line < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    /** A line from x/y to x + line (negative: to the left), the text below its end, away from the candle. */
    public void drawTextBelowWithLine(Canvas c, String text, float x, float y, float line) {
        drawLine(c, x, y, line);
        draw(c, text, x + line, y + gap - paint.getFontMetrics().ascent, line < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    private void drawLine(Canvas c, float x, float y, float line) {
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        c.drawLine(x, y, x + line, y, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }

    private void draw(Canvas c, String text, float x, float baseline, Paint.Align align) {
        Paint.Align old = paint.getTextAlign();
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        c.drawText(text, x, baseline, paint);
        paint.setTextAlign(old);
        paint.setStyle(style);
    }
}
