// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): data sets of the x/y
// charts: highlight colour and highlight lines. As in the app's build of the library, every x/y data
// set (bars too) has the cross-hair settings, an optional highlight label (the value in a box at the
// left edge) and lines that can follow the touch instead of the value.
package com.newchart.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineScatterCandleBubbleDataSet<T extends Entry> extends DataSet<T> {
    protected int mHighLightColor = Color.rgb(255, 187, 115);
    protected boolean mDrawVerticalHighlightIndicator = true;
    protected boolean mDrawHorizontalHighlightIndicator = true;
    protected float mHighlightLineWidth = 0.5f;
    protected DashPathEffect mHighlightDashPathEffect = null;
    protected boolean mCustomHighLight = false;
    protected boolean mEnableHighlightLabel = true;
    protected int mHighlightLabelColor = Color.WHITE;
    protected Integer mHighlightLabelBgColor = null;
    protected boolean mXHighlightFollowMotionEvent = false;
    protected boolean mYHighlightFollowMotionEvent = false;

    public BarLineScatterCandleBubbleDataSet(List<? extends T> values, String label) {
        super(values, label);
        mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
    }

    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlightIndicator = enabled; }

    public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlightIndicator; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }
    public void setHighlightLineWidth(float width) { mHighlightLineWidth = Utils.convertDpToPixel(width); }
    public float getHighlightLineWidth() { return mHighlightLineWidth; }

    public DashPathEffect getDashPathEffectHighlight() { return mHighlightDashPathEffect; }

    /** Bars: highlight with cross-hair lines (and label) instead of a shaded bar. */
    public void setCustomHighLight(boolean enabled) { mCustomHighLight = enabled; }
    public boolean isCustomHighLight() { return mCustomHighLight; }
    public void setEnableHighlightLabel(boolean enabled) { mEnableHighlightLabel = enabled; }
    public boolean isEnableHighlightLabel() { return mEnableHighlightLabel; }
    public void setHighlightLabelColor(int color) { mHighlightLabelColor = color; }
    public int getHighlightLabelColor() { return mHighlightLabelColor; }
    public void setHighlightLabelBgColor(int color) { mHighlightLabelBgColor = color; }

    /** The label box colour; the highlight colour unless set. */
    public int getHighlightLabelBgColor() { return mHighlightLabelBgColor != null ? mHighlightLabelBgColor : mHighLightColor; }

    public boolean isXHighlightFollowMotionEvent() { return mXHighlightFollowMotionEvent; }
    public void setYHighlightFollowMotionEvent(boolean enabled) { mYHighlightFollowMotionEvent = enabled; }
    public boolean isYHighlightFollowMotionEvent() { return mYHighlightFollowMotionEvent; }
}
