// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): a bar, plain or
// stacked (several y values).
package com.github.mikephil.vacharting.data;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mNegativeSum;
    private float mPositiveSum;
    private Range[] mRanges;
    private Integer mColor;
    private Paint.Style mPaintStyle = Paint.Style.FILL;
    private boolean mReverseDrawing = false;
    private float mBarItemWidth = 0f;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    public BarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, calcSum(vals));
        this.mYVals = vals;
        calcPosNegSum();
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, calcSum(vals), data);
        this.mYVals = vals;
        calcPosNegSum();
    }

    @Override
    public BarEntry copy() {
        BarEntry copied = new BarEntry(getX(), getY(), getData());
        copied.setVals(mYVals);
        return copied;
    }

    public float[] getYVals() { return mYVals; }

    public void setVals(float[] vals) {
        setY(calcSum(vals));
        mYVals = vals;
        mRanges = null;
        calcPosNegSum();
    }

    public boolean isStacked() { return mYVals != null; }

    public float getPositiveSum() { return mPositiveSum; }
    public float getNegativeSum() { return mNegativeSum; }

    /** The y ranges of the stack parts (null when not stacked). */
    public Range[] getRanges() {
        if (mYVals == null) return null;
        if (mRanges == null) {
            mRanges = new Range[mYVals.length];
            float negRemain = -getNegativeSum();
            float posRemain = 0f;
            for (int i = 0; i < mRanges.length; i++) {
                float value = mYVals[i];
                if (value < 0) {
                    mRanges[i] = new Range(negRemain, negRemain - value);
                    negRemain -= value;
                } else {
                    mRanges[i] = new Range(posRemain, posRemain + value);
                    posRemain += value;
                }
            }
        }
        return mRanges;
    }

    /** The app's build of the library: this bar's own colour (null: the data set decides). */
    public Integer getColor() { return mColor; }

    public void setColor(int color) { mColor = color; }

    /** The fork: the bar hangs from the top of the content down by |y| instead of rising from 0. */
    public void setReverseDrawing(boolean reverse) { mReverseDrawing = reverse; }
    public boolean isReverseDrawing() { return mReverseDrawing; }

    /** The fork: this bar's own width in x units (0: the data's bar width). */
    public void setBarItemWidth(float width) { mBarItemWidth = width; }
    public float getBarItemWidth() { return mBarItemWidth; }

    /** FILL (default) or STROKE for this bar. */
    public Paint.Style getPaintStyle() { return mPaintStyle; }

    public void setPaintStyle(Paint.Style style) { mPaintStyle = style; }

    private void calcPosNegSum() {
        if (mYVals == null) {
            mNegativeSum = 0;
            mPositiveSum = 0;
            return;
        }
        float sumNeg = 0f, sumPos = 0f;
        for (float f : mYVals) {
            if (f <= 0f) sumNeg += Math.abs(f);
            else sumPos += f;
        }
        mNegativeSum = sumNeg;
        mPositiveSum = sumPos;
    }

    private static float calcSum(float[] vals) {
        if (vals == null) return 0f;
        float sum = 0f;
        for (float f : vals) sum += f;
        return sum;
    }
}
