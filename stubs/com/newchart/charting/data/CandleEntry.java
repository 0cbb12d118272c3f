// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): a candle
// (high, low, open, close); its y is the middle of high and low.
package com.newchart.charting.data;

public class CandleEntry extends Entry {
    private float mShadowHigh = 0f;
    private float mShadowLow = 0f;
    private float mClose = 0f;
    private float mOpen = 0f;
    private long mTime;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        super((shadowH + shadowL) / 2f, xIndex);
        this.mShadowHigh = shadowH;
        this.mShadowLow = shadowL;
        this.mOpen = open;
        this.mClose = close;
    }

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close, Object data) {
        super((shadowH + shadowL) / 2f, xIndex, data);
        this.mShadowHigh = shadowH;
        this.mShadowLow = shadowL;
        this.mOpen = open;
        this.mClose = close;
    }

    /** The fork's form with the candle's time (ms). */
    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close, long time, Object data) {
        this(xIndex, shadowH, shadowL, open, close, data);
        this.mTime = time;
    }

    public long getTime() { return mTime; }
    public void setTime(long time) { mTime = time; }

    @Override
    public float getY() { return super.getY(); }

    @Override
    public CandleEntry copy() {
        return new CandleEntry(getXIndex(), mShadowHigh, mShadowLow, mOpen, mClose, mTime, getData());
    }

    public float getHigh() { return mShadowHigh; }
    public void setHigh(float high) { mShadowHigh = high; }
    public float getLow() { return mShadowLow; }
    public void setLow(float low) { mShadowLow = low; }
    public float getClose() { return mClose; }
    public void setClose(float close) { mClose = close; }
    public float getOpen() { return mOpen; }
    public void setOpen(float open) { mOpen = open; }
}
