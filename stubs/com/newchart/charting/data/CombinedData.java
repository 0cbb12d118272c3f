// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): line, bar, candle
// and bubble data drawn in one chart.
package com.newchart.charting.data;

import com.newchart.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CombinedData extends BarLineScatterCandleData<BarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private CandleData mCandleData;
    private BubbleData mBubbleData;

    public CombinedData() {
        super();
    }

    /** The fork's 2.x form: the x labels shared by the sub data. */
    public CombinedData(List<String> xVals) {
        super();
        setXVals(xVals);
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        notifyDataChanged();
    }

    @Override
    protected void calcMinMax() {
        if (mDataSets == null) mDataSets = new ArrayList<>();
        mDataSets.clear();
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mLeftAxisMax = -Float.MAX_VALUE;
        mLeftAxisMin = Float.MAX_VALUE;
        mRightAxisMax = -Float.MAX_VALUE;
        mRightAxisMin = Float.MAX_VALUE;
        for (ChartData data : getAllData()) {
            data.calcMinMax();
            mDataSets.addAll(data.getDataSets());
            if (data.getYMax() > mYMax) mYMax = data.getYMax();
            if (data.getYMin() < mYMin) mYMin = data.getYMin();
            if (data.getXMax() > mXMax) mXMax = data.getXMax();
            if (data.getXMin() < mXMin) mXMin = data.getXMin();
            if (data.mLeftAxisMax > mLeftAxisMax) mLeftAxisMax = data.mLeftAxisMax;
            if (data.mLeftAxisMin < mLeftAxisMin) mLeftAxisMin = data.mLeftAxisMin;
            if (data.mRightAxisMax > mRightAxisMax) mRightAxisMax = data.mRightAxisMax;
            if (data.mRightAxisMin < mRightAxisMin) mRightAxisMin = data.mRightAxisMin;
        }
    }

    public LineData getLineData() { return mLineData; }
    public BarData getBarData() { return mBarData; }
    public CandleData getCandleData() { return mCandleData; }
    public BubbleData getBubbleData() { return mBubbleData; }

    /** The non-null sub data in drawing order: bar, bubble, line, candle. */
    public List<BarLineScatterCandleData> getAllData() {
        List<BarLineScatterCandleData> data = new ArrayList<>();
        if (mLineData != null) data.add(mLineData);
        if (mBarData != null) data.add(mBarData);
        if (mCandleData != null) data.add(mCandleData);
        if (mBubbleData != null) data.add(mBubbleData);
        return data;
    }

    @Override
    public void notifyDataChanged() {
        if (mLineData != null) mLineData.notifyDataChanged();
        if (mBarData != null) mBarData.notifyDataChanged();
        if (mCandleData != null) mCandleData.notifyDataChanged();
        if (mBubbleData != null) mBubbleData.notifyDataChanged();
        calcMinMax();
    }

    /** Highlight's data index is the index into getAllData(). */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        List<BarLineScatterCandleData> all = getAllData();
        if (highlight.getDataIndex() >= all.size() || highlight.getDataIndex() < 0) return null;
        ChartData data = all.get(highlight.getDataIndex());
        if (highlight.getDataSetIndex() >= data.getDataSetCount()) return null;
        List<Entry> entries = data.getDataSetByIndex(highlight.getDataSetIndex()).getEntriesForXValue(highlight.getX());
        for (Entry entry : entries) {
            if (entry.getY() == highlight.getY() || Float.isNaN(highlight.getY())) return entry;
        }
        return null;
    }

    public BarLineScatterCandleBubbleDataSet<? extends Entry> getDataSetByHighlight(Highlight highlight) {
        List<BarLineScatterCandleData> all = getAllData();
        if (highlight.getDataIndex() >= all.size() || highlight.getDataIndex() < 0) return null;
        BarLineScatterCandleData data = all.get(highlight.getDataIndex());
        if (highlight.getDataSetIndex() >= data.getDataSetCount()) return null;
        return (BarLineScatterCandleBubbleDataSet<? extends Entry>) data.getDataSets().get(highlight.getDataSetIndex());
    }

    public int getDataIndex(ChartData data) {
        return getAllData().indexOf(data);
    }

    @Override
    public boolean removeDataSet(BarLineScatterCandleBubbleDataSet<? extends Entry> d) {
        boolean success = false;
        for (ChartData data : getAllData()) {
            success = data.removeDataSet(d);
            if (success) break;
        }
        if (success) calcMinMax();
        return success;
    }

}
