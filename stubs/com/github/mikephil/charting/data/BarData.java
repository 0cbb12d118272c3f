// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): the data of a bar
// chart and the bar width (in x units).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<? extends BarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) { mBarWidth = width; }
    public float getBarWidth() { return mBarWidth; }

    /** Places the bars of equal x of all sets side by side, groups starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int setCount = mDataSets.size();
        // With fewer than two data sets this stub just returns and moves no bar, whereas the real
        // BarData throws a RuntimeException.
        if (setCount <= 1) return;
        BarDataSet max = getMaxEntryCountSet();
        int maxEntryCount = max.getEntryCount();
        float groupSpaceWidthHalf = groupSpace / 2f;
        float barSpaceHalf = barSpace / 2f;
        float barWidthHalf = mBarWidth / 2f;
        float interval = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < maxEntryCount; i++) {
            float start = fromX;
            fromX += groupSpaceWidthHalf;
            for (BarDataSet set : mDataSets) {
                fromX += barSpaceHalf;
                fromX += barWidthHalf;
                if (i < set.getEntryCount()) {
                    BarEntry entry = set.getEntryForIndex(i);
                    if (entry != null) entry.setX(fromX);
                }
                fromX += barWidthHalf;
                fromX += barSpaceHalf;
            }
            fromX += groupSpaceWidthHalf;
            float end = fromX;
            float innerInterval = end - start;
            float diff = interval - innerInterval;
            if (diff > 0 || diff < 0) fromX += diff;
        }
        notifyDataChanged();
    }

    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }
}
