/*
 * A plain holder for a view's screen position and size that can be put into an Intent or Bundle.
 * writeToParcel and the Parcel constructor write and read the four ints in the same order, and
 * CREATOR rebuilds an instance from them.
 */
package com.tencent.liteav.demo.play.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a view sat on screen (x, y of its top-left corner) and its size, passed between screens
 * so the next one can animate from it.
 */
public class ViewAttr implements Parcelable {
    public int x;
    public int y;
    public int width;
    public int height;

    public ViewAttr() {
    }

    public ViewAttr(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Must read in exactly the order writeToParcel writes: x, y, width, height. Otherwise the
     * values come back swapped.
     */
    protected ViewAttr(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        // Holds only ints and no file descriptors, so there are no special contents to report.
        return 0;
    }

    /**
     * Parcelable needs this static field to rebuild instances, for example from Intent extras.
     */
    public static final Creator<ViewAttr> CREATOR = new Creator<ViewAttr>() {
        @Override
        public ViewAttr createFromParcel(Parcel in) {
            return new ViewAttr(in);
        }

        @Override
        public ViewAttr[] newArray(int size) {
            return new ViewAttr[size];
        }
    };
}
