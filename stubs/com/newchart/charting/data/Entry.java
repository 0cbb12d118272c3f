// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): an x/y value.
package com.newchart.charting.data;

public class Entry extends BaseEntry {
    private float x = 0f;
    /** The app's build of the library: a colour for this entry, used when useColor is set. */
    public int colorValue;
    public boolean useColor;

    public Entry() {
    }

    /** A value at an x index (the fork's 2.x form: value first). */
    public Entry(float val, int xIndex) {
        super(val);
        this.x = xIndex;
    }

    public Entry(float val, int xIndex, Object data) {
        super(val, data);
        this.x = xIndex;
    }

    public int getXIndex() { return (int) x; }
    public void setXIndex(int xIndex) { this.x = xIndex; }
    public float getVal() { return getY(); }
    public void setVal(float val) { setY(val); }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }

    public Entry copy() {
        return new Entry(getY(), (int) x, getData());
    }

    public boolean equalTo(Entry e) {
        if (e == null) return false;
        if (e.getData() != this.getData()) return false;
        return Math.abs(e.x - this.x) <= 0.00001f && Math.abs(e.getY() - this.getY()) <= 0.00001f;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}
