// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): renderers of
// data sets drawn with highlight cross-hair lines.
package com.newchart.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.newchart.charting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class LineScatterCandleRadarRenderer extends BarLineScatterCandleBubbleRenderer {
    public LineScatterCandleRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mHighlightTextPaint.setTextSize(Utils.convertDpToPixel(10f));
        textHeight = Utils.calcTextHeight(mHighlightTextPaint, "Q") + 2 * mLabelPad;
    }

    // The fork's highlight: cross lines and value/time labels in the selection colours.
    private final Paint mHighlightLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLabelPad = Utils.convertDpToPixel(2f);
    private final android.graphics.RectF mLabelRect = new android.graphics.RectF();
    private int mHighlightTextColor = android.graphics.Color.WHITE;
    private int mHighlightLabelColor = android.graphics.Color.BLACK;
    /** Height in pixels of a highlight label box. */
    protected float textHeight;

    { mHighlightLinePaint.setStyle(Paint.Style.STROKE); mHighlightLinePaint.setStrokeWidth(Utils.convertDpToPixel(0.5f)); }

    public void setHighlightLineColor(int color) { mHighlightLinePaint.setColor(color); }

    public void setHighlightTextColor(int color) { mHighlightTextColor = color; }

    /** Background of the highlight label boxes. */
    public void setHighlightLabelColor(int color) { mHighlightLabelColor = color; }

    /** A highlight line from (pts[0], pts[1]) to (pts[2], pts[3]), pixels. */
    protected void drawHighlightLine(Canvas c, float[] pts) {
        c.drawLine(pts[0], pts[1], pts[2], pts[3], mHighlightLinePaint);
    }

    /** Width in pixels of a highlight label box for the text. */
    protected float measureText(String text) {
        return mHighlightTextPaint.measureText(text) + 2 * mLabelPad;
    }

    /** A highlight label box, its top-left corner at left/top. */
    protected void drawHighlightLabel(Canvas c, String text, float left, float top) {
        if (text == null || text.isEmpty()) return;
        mLabelRect.set(left, top, left + measureText(text), top + textHeight);
        mHighlightTextPaint.setStyle(Paint.Style.FILL);
        mHighlightTextPaint.setColor(mHighlightLabelColor);
        c.drawRect(mLabelRect, mHighlightTextPaint);
        mHighlightTextPaint.setColor(mHighlightTextColor);
        Paint.FontMetrics fm = mHighlightTextPaint.getFontMetrics();
        c.drawText(text, mLabelRect.left + mLabelPad, mLabelRect.centerY() - (fm.ascent + fm.descent) / 2f, mHighlightTextPaint);
    }

    /**
     * The fork: whether the touch of a highlight lies on this chart vertically (its top is the
     * highlight's draw y, in a view of stacked charts), within Highlight.TOUCH_SLOP.
     */
    public boolean isHighlightTouchInside(com.newchart.charting.highlight.Highlight high) {
        float top = high.getDrawY();
        float bottom = top + mViewPortHandler.contentHeight();
        return high.getTouchY() >= top - com.newchart.charting.highlight.Highlight.TOUCH_SLOP
                && high.getTouchY() <= bottom + com.newchart.charting.highlight.Highlight.TOUCH_SLOP;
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
