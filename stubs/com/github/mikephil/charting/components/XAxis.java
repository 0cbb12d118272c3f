// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): the x axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class XAxis extends AxisBase {
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    public int mLabelRotatedWidth = 1;
    public int mLabelRotatedHeight = 1;
    protected float mLabelRotationAngle = 0f;
    private boolean mAvoidFirstLastClipping = false;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxis() {
        mYOffset = Utils.convertDpToPixel(4.f);
    }

    public XAxisPosition getPosition() { return mPosition; }
    public void setPosition(XAxisPosition pos) { mPosition = pos; }
    public float getLabelRotationAngle() { return mLabelRotationAngle; }
    public void setLabelRotationAngle(float angle) { mLabelRotationAngle = angle; }
    public void setAvoidFirstLastClipping(boolean enabled) { mAvoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return mAvoidFirstLastClipping; }

    /** The app's chart fork: formats the label under an entry (vacharting entries). */
    public interface EntryValueCallback {
        String getFormattedValue(com.github.mikephil.vacharting.data.Entry entry, AxisBase axis);
    }

    private EntryValueCallback mValueCallback;

    public void setValueCallback(EntryValueCallback callback) {
        mValueCallback = callback;
    }

    public EntryValueCallback getValueCallback() {
        return mValueCallback;
    }

    /** The app's chart fork: formats the label under an entry (charting entries). */
    public interface EntryFormatter {
        String getFormattedValue(com.github.mikephil.charting.data.Entry entry, AxisBase axis);
    }

    private EntryFormatter mEntryFormatter;

    public void setEntryFormatter(EntryFormatter formatter) {
        mEntryFormatter = formatter;
    }

    private int mMaxLabels = 25;

    /** The app's chart fork: at most this many labels; lowers the label count if it is higher. */
    public void setMaxLabels(int max) {
        mMaxLabels = max;
        if (getLabelCount() > max) {
            setLabelCount(max, isForceLabelsEnabled());
        }
    }

    private int mDataCount = 0;

    /** The app's chart fork: the number of entries the x labels are laid out for. */
    public void setDataCount(int dataCount) {
        mDataCount = dataCount;
    }

    public int getDataCount() {
        return mDataCount;
    }
}
