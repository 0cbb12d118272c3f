// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): candles with
// rising, falling and unchanged colours.
package com.newchart.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> {
    private float mShadowWidth = 3f;
    private boolean mShowCandleBar = true;
    private boolean mIsBoll = false;
    private float mBarSpace = 0.1f;
    private boolean mShadowColorSameAsCandle = false;
    protected Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    protected Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    protected int mNeutralColor = ColorTemplate.COLOR_SKIP;
    protected int mIncreasingColor = ColorTemplate.COLOR_SKIP;
    protected int mDecreasingColor = ColorTemplate.COLOR_SKIP;
    protected int mShadowColor = ColorTemplate.COLOR_SKIP;

    public CandleDataSet(List<? extends CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected void calcMinMaxY(CandleEntry e) {
        // Only low is tested against the minimum and only high against the maximum here, unlike
        // MPAndroidChart, which tests both high and low against both bounds; a candle with high 5
        // and low 8 gives min 8 and max 5 in this stub but 5 and 8 in the library.
        if (e.getLow() < mYMin) mYMin = e.getLow();
        if (e.getHigh() > mYMax) mYMax = e.getHigh();
    }

    /** Space on each side of a candle body, 0 to 0.45 of one x step. */
    public void setBarSpace(float space) {
        if (space < 0f) space = 0f;
        if (space > 0.45f) space = 0.45f;
        mBarSpace = space;
    }

    public float getBarSpace() { return mBarSpace; }
    public void setShadowWidth(float width) { mShadowWidth = Utils.convertDpToPixel(width); }
    public float getShadowWidth() { return mShadowWidth; }
    public void setShowCandleBar(boolean showCandleBar) { mShowCandleBar = showCandleBar; }
    public boolean getShowCandleBar() { return mShowCandleBar; }
    public void setNeutralColor(int color) { mNeutralColor = color; }

    /** The fork's name for the neutral (open == close) colour. */
    public void setImmobileColor(int color) { mNeutralColor = color; }

    /** The fork: marks a Bollinger set (drawn as candles without bodies). */
    public void setIsBoll(boolean isBoll) {
        mIsBoll = isBoll;
        if (isBoll) mShowCandleBar = false;
    }

    public boolean isBoll() { return mIsBoll; }
    public int getNeutralColor() { return mNeutralColor; }
    public void setIncreasingColor(int color) { mIncreasingColor = color; }
    public int getIncreasingColor() { return mIncreasingColor; }
    public void setDecreasingColor(int color) { mDecreasingColor = color; }
    public int getDecreasingColor() { return mDecreasingColor; }
    public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }
    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }
    public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }
    public int getShadowColor() { return mShadowColor; }
    public void setShadowColor(int shadowColor) { mShadowColor = shadowColor; }
    public boolean getShadowColorSameAsCandle() { return mShadowColorSameAsCandle; }
    public void setShadowColorSameAsCandle(boolean same) { mShadowColorSameAsCandle = same; }
}
