// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): renderers of
// data sets drawn with highlight cross-hair lines.
package com.github.mikephil.vacharting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.vacharting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class LineScatterCandleRadarRenderer extends BarLineScatterCandleBubbleRenderer {
    public LineScatterCandleRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        highlightTextPaint.setTextSize(Utils.convertDpToPixel(10f));
        textHeight = Utils.calcTextHeight(highlightTextPaint, "Q") + 2 * mLabelPad;
    }

    // The fork's highlight labels: the value beside the y axis and the time below or above the
    // content, in boxes of the set's highlight label colours (as in the charting stand-in).
    protected Paint highlightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Height in pixels of a highlight label box. */
    protected float textHeight;
    private final float mLabelPad = Utils.convertDpToPixel(2f);
    private final android.graphics.RectF mLabelRect = new android.graphics.RectF();

    /** Width in pixels of a highlight label box for the text. */
    protected float measureText(String text) {
        return highlightTextPaint.measureText(text) + 2 * mLabelPad;
    }

    protected float measureWidth(String text) {
        return measureText(text);
    }

    /** The value label box, its top-left corner at left/top. */
    protected void drawValueText(Canvas c, String text, float left, float top, com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleDataSet<?> set) {
        drawLabelBox(c, text, left, top, set);
    }

    /** The time label box, its top-left corner at left/top. */
    protected void drawHighlightLabel(Canvas c, String text, float left, float top, com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleDataSet<?> set) {
        drawLabelBox(c, text, left, top, set);
    }

    private void drawLabelBox(Canvas c, String text, float left, float top, com.github.mikephil.vacharting.data.BarLineScatterCandleBubbleDataSet<?> set) {
        if (text == null || text.isEmpty()) return;
        mLabelRect.set(left, top, left + measureText(text), top + textHeight);
        Paint.Style style = highlightTextPaint.getStyle();
        highlightTextPaint.setStyle(Paint.Style.FILL);
        highlightTextPaint.setColor(set.getHighlightLabelBgColor());
        c.drawRect(mLabelRect, highlightTextPaint);
        highlightTextPaint.setColor(set.getHighlightLabelColor());
        Paint.FontMetrics fm = highlightTextPaint.getFontMetrics();
        c.drawText(text, mLabelRect.left + mLabelPad, mLabelRect.centerY() - (fm.ascent + fm.descent) / 2f, highlightTextPaint);
        highlightTextPaint.setStyle(style);
    }

    /**
     * Writes a value (the set's high/low decimals and colour) beside the pixel point x/y, on the side
     * towards the content's centre, joined to the point by a short line when the set asks for it.
     */
    protected void drawHighLowValue(Canvas c, LineScatterCandleRadarDataSet<?> set, float value, float x, float y) {
        if (!mViewPortHandler.isInBoundsX(x)) return;
        Paint p = mValuePaint;
        Paint.Align oldAlign = p.getTextAlign();
        int oldColor = p.getColor();
        p.setColor(set.getHighAndLowColor());
        p.setStyle(Paint.Style.FILL);
        String text = String.format(java.util.Locale.US, "%." + Math.max(0, set.getHighAndLowDecimal()) + "f", value);
        boolean toRight = x < mViewPortHandler.getContentRect().centerX();
        float lineLen = set.isDrawHighAndLowLine() ? Utils.convertDpToPixel(10f) : Utils.convertDpToPixel(2f);
        float endX = toRight ? x + lineLen : x - lineLen;
        if (set.isDrawHighAndLowLine()) {
            p.setStrokeWidth(Utils.convertDpToPixel(0.5f));
            c.drawLine(x, y, endX, y, p);
        }
        p.setTextAlign(toRight ? Paint.Align.LEFT : Paint.Align.RIGHT);
        Paint.FontMetrics fm = p.getFontMetrics();
        float textY = y - (fm.ascent + fm.descent) / 2f;
        textY = Math.max(mViewPortHandler.contentTop() - fm.ascent, Math.min(textY, mViewPortHandler.contentBottom() - fm.descent));
        c.drawText(text, toRight ? endX + Utils.convertDpToPixel(2f) : endX - Utils.convertDpToPixel(2f), textY, p);
        p.setTextAlign(oldAlign);
        p.setColor(oldColor);
    }
}
