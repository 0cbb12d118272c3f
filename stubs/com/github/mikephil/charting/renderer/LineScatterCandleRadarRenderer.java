// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): renderers of
// data sets drawn with highlight cross-hair lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class LineScatterCandleRadarRenderer extends BarLineScatterCandleBubbleRenderer {
    public LineScatterCandleRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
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
