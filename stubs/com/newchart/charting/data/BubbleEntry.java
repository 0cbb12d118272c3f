// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): an x/y value
// with a bubble size.
package com.newchart.charting.data;

public class BubbleEntry extends Entry {
    private float mSize = 0f;

    public BubbleEntry(int xIndex, float val, float size) {
        super(val, xIndex);
        this.mSize = size;
    }

    public BubbleEntry(int xIndex, float val, float size, Object data) {
        super(val, xIndex, data);
        this.mSize = size;
    }

    @Override
    public BubbleEntry copy() {
        return new BubbleEntry(getXIndex(), getY(), mSize, getData());
    }

    public float getSize() { return mSize; }
    public void setSize(float size) { this.mSize = size; }
}
