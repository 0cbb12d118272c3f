// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): an x/y value
// with a bubble size.
package com.github.mikephil.vacharting.data;

import android.graphics.drawable.Drawable;

public class BubbleEntry extends Entry {
    private float mSize = 0f;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.mSize = size;
    }

    public BubbleEntry(float x, float y, float size, Object data) {
        super(x, y, data);
        this.mSize = size;
    }

    public BubbleEntry(float x, float y, float size, Drawable icon) {
        super(x, y, icon);
        this.mSize = size;
    }

    public BubbleEntry(float x, float y, float size, Drawable icon, Object data) {
        super(x, y, icon, data);
        this.mSize = size;
    }

    @Override
    public BubbleEntry copy() {
        return new BubbleEntry(getX(), getY(), mSize, getData());
    }

    public float getSize() { return mSize; }
    public void setSize(float size) { this.mSize = size; }
}
