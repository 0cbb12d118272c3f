// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): the bars of one
// data set as left/top/right/bottom values (four floats a bar) for a renderer to transform and draw.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Fills buffer with four floats a bar or stack part: x minus and plus half the bar width, then top
 * and bottom scaled by phaseY, swapped when inverted; for example x 2, width 0.8, y 5 and phaseY
 * 0.5 give 1.6, 2.5, 2.4, 0. feed ends by resetting the write index, so the next feed starts at
 * the front.
 */
public class BarBuffer {
    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex = 0;
    protected int mDataSetCount = 1;
    protected boolean mContainsStacks = false;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    /** size: four times the number of bars (stack parts) the buffer must hold. */
    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }
    public void setDataSet(int index) { mDataSetIndex = index; }
    public void setInverted(boolean inverted) { mInverted = inverted; }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void reset() { index = 0; }

    /** Length of the buffer (four floats a bar). */
    public int size() { return buffer.length; }

    protected void addBar(float left, float top, float right, float bottom) {
        if (index + 3 >= buffer.length) return;
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    /** Fills the buffer from the set's entries (up to phaseX of them). */
    public void feed(BarDataSet data) {
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = mBarWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) continue;
            float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();
            if (!mContainsStacks || vals == null) {
                bar(x, barWidthHalf, y >= 0 ? y : 0, y <= 0 ? y : 0);
            } else {
                float posY = 0f;
                float negY = -e.getNegativeSum();
                for (float value : vals) {
                    float yStart;
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }
                    bar(x, barWidthHalf, Math.max(y, yStart), Math.min(y, yStart));
                }
            }
        }
        reset();
    }

    private void bar(float x, float half, float top, float bottom) {
        if (mInverted) {
            float t = top;
            top = bottom;
            bottom = t;
        }
        addBar(x - half, top * phaseY, x + half, bottom * phaseY);
    }
}
