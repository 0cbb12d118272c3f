// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): pie slices and
// the style of their value labels and value lines.
package com.github.mikephil.charting.data;


import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float mSliceSpace = 0f;
    private float mShift = 18f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private int mValueLineColor = 0xff000000;
    private List<Integer> mValueLineColors;
    private float mValueLineWidth = 1.0f;
    private float mValueLinePart1OffsetPercentage = 75.f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private boolean mValueLineVariableLength = true;

    public PieDataSet(List<? extends PieEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected void calcMinMax(PieEntry e) {
        if (e == null) return;
        calcMinMaxY(e);
    }

    /** Space between slices in dp, 0 to 20. */
    public void setSliceSpace(float spaceDp) {
        if (spaceDp > 20) spaceDp = 20f;
        if (spaceDp < 0) spaceDp = 0f;
        mSliceSpace = Utils.convertDpToPixel(spaceDp);
    }

    public float getSliceSpace() { return mSliceSpace; }
    public void setSelectionShift(float shift) { mShift = Utils.convertDpToPixel(shift); }
    public float getSelectionShift() { return mShift; }
    public ValuePosition getXValuePosition() { return mXValuePosition; }
    public void setXValuePosition(ValuePosition p) { mXValuePosition = p; }
    public ValuePosition getYValuePosition() { return mYValuePosition; }
    public void setYValuePosition(ValuePosition p) { mYValuePosition = p; }
    public int getValueLineColor() { return mValueLineColor; }
    public void setValueLineColor(int color) { mValueLineColor = color; }

    /** One value-line colour per slice (cycled); when unset all lines use the value-line colour. */
    public void setValueLineColors(List<Integer> colors) { mValueLineColors = colors; }

    public void setValueLineColors(int... colors) {
        mValueLineColors = new ArrayList<>();
        for (int c : colors) mValueLineColors.add(c);
    }

    public int getValueLineColor(int index) {
        if (mValueLineColors == null || mValueLineColors.isEmpty()) return mValueLineColor;
        return mValueLineColors.get(index % mValueLineColors.size());
    }

    public float getValueLineWidth() { return mValueLineWidth; }
    public void setValueLineWidth(float width) { mValueLineWidth = width; }
    public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }
    public void setValueLinePart1OffsetPercentage(float p) { mValueLinePart1OffsetPercentage = p; }
    public float getValueLinePart1Length() { return mValueLinePart1Length; }
    public void setValueLinePart1Length(float len) { mValueLinePart1Length = len; }
    public float getValueLinePart2Length() { return mValueLinePart2Length; }
    public void setValueLinePart2Length(float len) { mValueLinePart2Length = len; }
    public boolean isValueLineVariableLength() { return mValueLineVariableLength; }
}
