// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): a bar, plain or
// stacked (several y values).
package com.newchart.charting.data;

import android.graphics.Paint;

import com.newchart.charting.highlight.Range;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mNegativeSum;
    private float mPositiveSum;
    private Range[] mRanges;
    private Integer mColor;
    private Paint.Style mPaintStyle = Paint.Style.FILL;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }

    /** A stacked bar. */
    public BarEntry(float[] vals, int xIndex) {
        super(calcSum(vals), xIndex);
        this.mYVals = vals;
        calcPosNegSum();
    }

    public BarEntry(float[] vals, int xIndex, Object data) {
        super(calcSum(vals), xIndex, data);
        this.mYVals = vals;
        calcPosNegSum();
    }

    @Override
    public BarEntry copy() {
        BarEntry copied = new BarEntry(getY(), getXIndex(), getData());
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
